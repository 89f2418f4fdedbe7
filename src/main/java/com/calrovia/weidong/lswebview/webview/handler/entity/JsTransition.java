package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * Header colour change while the page scrolls: from the current colour to finalColor over scrollDistance dp; isDark is the icon style past half way.
 */
@Data
public class JsTransition {
    private int startColor;
    private JsColor finalColor;
    private double scrollDistance;
    private boolean dark;
}
