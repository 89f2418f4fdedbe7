package com.calrovia.weidong.lswebview.webview.handler.entity;

import android.graphics.Color;

import lombok.Data;

/**
 * A colour the page sends: red, green, blue 0-255 and alpha 0-1.
 */
@Data
public class JsColor {
    private int r;
    private int g;
    private int b;
    private float a = 1f;

    public int toColor() {
        return Color.argb(Math.round(a * 255), r, g, b);
    }
}
