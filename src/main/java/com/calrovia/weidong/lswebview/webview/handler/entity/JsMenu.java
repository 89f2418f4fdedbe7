package com.calrovia.weidong.lswebview.webview.handler.entity;

import java.util.List;

import lombok.Data;

/**
 * The navigation-bar menu: its rows, the page handler told the row tapped, the right padding in px.
 */
@Data
public class JsMenu {
    private List<MenuItem> menuItems;
    private String callbackHandlerName;
    private int trailingPadding;
}
