package com.calrovia.weidong.lswebview.webview.jsbridge;

/**
 * Answer of the other side of the bridge to one call.
 */
public interface CallBackFunction {
    void onCallBack(Object data);
}
