package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * A navigation-bar button the page sets; tapping it calls the page's handler of that name.
 */
@Data
public class JsButton {
    private String title;
    private String imageUrl;
    private String callbackHandlerName;
}
