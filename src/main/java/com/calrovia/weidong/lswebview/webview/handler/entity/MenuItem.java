package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * One row of the navigation-bar menu.
 */
@Data
public class MenuItem {
    private String title;
    private String imageUrl;
}
