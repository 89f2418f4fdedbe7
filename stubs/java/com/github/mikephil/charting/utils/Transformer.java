// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served here: only the members the app calls.
package com.github.mikephil.charting.utils;

/** Maps chart values to pixels inside the view port. */
public class Transformer {
    private final ViewPortHandler viewPort;
    float xMin;
    float xMax = 1;
    float yMin;
    float yMax = 1;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void prepareMatrixValuePx(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xMax = xMax == xMin ? xMin + 1 : xMax;
        this.yMin = yMin;
        this.yMax = yMax == yMin ? yMin + 1 : yMax;
    }

    public float pixelX(float x) {
        return viewPort.content.left + (x - xMin) / (xMax - xMin) * viewPort.content.width();
    }

    public float pixelY(float y) {
        return viewPort.content.bottom - (y - yMin) / (yMax - yMin) * viewPort.content.height();
    }

    public float valueX(float px) {
        return xMin + (px - viewPort.content.left) / viewPort.content.width() * (xMax - xMin);
    }
}
