package com.calrovia.weidong.lswebview.webview.jsbridge;

/**
 * Native side of a bridge name the page can call.
 */
public interface BridgeHandler {
    void handler(String handlerName, String data, CallBackFunction callBackFunction);
}
