// Stand-in for the Tencent LiteAV SDK's beauty filter (com.tencent.liteav.beauty), not served here (the
// served SDK loads native code): keeps the chosen style and level; no image processing.
package com.tencent.liteav.beauty;

public class TXBeautyManager {

    private int beautyStyle;
    private float beautyLevel;

    public void setBeautyStyle(int beautyStyle) {
        this.beautyStyle = beautyStyle;
    }

    public void setBeautyLevel(float beautyLevel) {
        this.beautyLevel = beautyLevel;
    }
}
