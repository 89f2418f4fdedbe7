package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * A page the page opens on top, and whether this page refreshes when the user comes back.
 */
@Data
public class JsPushConfig {
    private String url;
    private boolean shouldRefreshWebViewControllerAfterBack;
}
