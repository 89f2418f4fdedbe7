package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * Pull-to-refresh the page sets: on or off, and reload 1 to reload the page on a pull.
 */
@Data
public class JsWebViewPullToRefreshData {
    private boolean enabled;
    private int reload;
}
