package com.calrovia.weidong.lswebview.webview.handler.entity;

import lombok.Data;

/**
 * Silent refresh the page asks for: the interval in seconds (0 turns it off).
 */
@Data
public class JsRefreshDataForSilentAuto {
    private int interval;
}
