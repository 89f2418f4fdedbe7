package com.calrovia.weidong.lswebview.webview.base;

import com.alibaba.fastjson.JSONObject;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.delegate.BaseJsDelegate;
import com.calrovia.weidong.lswebview.webview.jsbridge.BridgeHandler;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

/**
 * A group of bridge names handled natively; it registers them on the web view when made. Answers
 * go to the page as {"code": int, "msg": String}; code 0 is success.
 */
public abstract class BaseLSBridgeJs implements BridgeHandler {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_PARSE_ERROR = -1;

    protected LSWebView mLSWebView;
    protected BaseJsDelegate mJsDelegate;

    public BaseLSBridgeJs(LSWebView mLSWebView, BaseJsDelegate mJsDelegate) {
        this.mLSWebView = mLSWebView;
        this.mJsDelegate = mJsDelegate;
        registerHandler(mLSWebView);
    }

    public abstract void registerHandler(LSWebView mLSWebView);

    protected void callBackFunction(CallBackFunction callBackFunction, int code, String msg) {
        if (callBackFunction == null) {
            return;
        }
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("msg", msg);
        callBackFunction.onCallBack(object.toJSONString());
    }

    protected void callBackSuccess(CallBackFunction callBackFunction) {
        callBackFunction(callBackFunction, CODE_SUCCESS, "success");
    }

    protected void callBackParseError(CallBackFunction callBackFunction) {
        callBackFunction(callBackFunction, CODE_PARSE_ERROR, "data parse error");
    }

    /**
     * A message the page sent that did not parse is answered with a parse error.
     */
    protected boolean isInvalidObj(Object obj, CallBackFunction callBackFunction) {
        if (obj == null) {
            callBackParseError(callBackFunction);
            return true;
        }
        return false;
    }
}
