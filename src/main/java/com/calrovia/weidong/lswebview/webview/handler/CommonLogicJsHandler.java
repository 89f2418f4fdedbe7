/*
 * Handles the four screen-behaviour bridge names: it parses the page's JSON and passes it to the
 * screen delegate, then answers success or parse error; pushViewController also opens the URL
 * through the app router. onShow and onHideOrClose go the other way, calling page handlers with
 * empty data and no callback.
 */
package com.calrovia.weidong.lswebview.webview.handler;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.router.Router;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSBridgeJs;
import com.calrovia.weidong.lswebview.webview.delegate.ICommonLogicDelegate;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsPushConfig;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsRefreshDataForSilentAuto;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsWebViewPullToRefreshData;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Screen-behaviour names of the bridge, and the show / hide events told to the page.
 */
public class CommonLogicJsHandler extends BaseLSBridgeJs {
    /**
     * These strings must match the names the page passes to LSJSBridge.callHandler.
     */
    public static final String REGISTER_WEBVIEW_EVENT_DELEGATE = "registerWebViewEventDelegate";
    public static final String SET_WEBVIEW_PULL_TO_REFRESH = "setWebViewPullToRefresh";
    public static final String PUSH_VIEW_CONTROLLER = "pushViewController";
    public static final String SET_REFRESH_DATA_FOR_SILENT_AUTO = "setRefreshDataForSilentAuto";
    /**
     * Page handler names used by onShow and onHideOrClose; the page must register them itself to
     * receive the events.
     */
    public static final String EVENT_ON_SHOW = "onWebViewShow";
    public static final String EVENT_ON_HIDE_OR_CLOSE = "onWebViewHideOrClose";

    private final ICommonLogicDelegate delegate;

    public CommonLogicJsHandler(LSWebView mLSWebView, ICommonLogicDelegate delegate) {
        super(mLSWebView, delegate);
        this.delegate = delegate;
    }

    @Override
    public void registerHandler(LSWebView mLSWebView) {
        mLSWebView.registerHandler(REGISTER_WEBVIEW_EVENT_DELEGATE, this);
        mLSWebView.registerHandler(SET_WEBVIEW_PULL_TO_REFRESH, this);
        mLSWebView.registerHandler(PUSH_VIEW_CONTROLLER, this);
        mLSWebView.registerHandler(SET_REFRESH_DATA_FOR_SILENT_AUTO, this);
    }

    @Override
    public void handler(String name, String data, CallBackFunction callBackFunction) {
        // Any RuntimeException from parsing or from the delegate is answered as a parse error, and
        // no success is sent.
        try {
            switch (name) {
                case REGISTER_WEBVIEW_EVENT_DELEGATE:
                    // The delegate's boolean is not checked; the answer is success whenever
                    // nothing throws.
                    delegate.handlerRegisterWebViewEventDelegate(JSON.parseObject(data).getString("handlerName"));
                    break;
                case SET_WEBVIEW_PULL_TO_REFRESH:
                    JsWebViewPullToRefreshData refresh = JSON.parseObject(data, JsWebViewPullToRefreshData.class);
                    // A null parse result is answered with a parse error and returns before the
                    // success answer.
                    if (isInvalidObj(refresh, callBackFunction)) return;
                    delegate.handleSetWebViewPullToRefresh(refresh);
                    break;
                case PUSH_VIEW_CONTROLLER:
                    JsPushConfig pushConfig = JSON.parseObject(data, JsPushConfig.class);
                    if (isInvalidObj(pushConfig, callBackFunction)) return;
                    delegate.handlerPushViewControllerDelegate(pushConfig);
                    // The URL is routed whatever the delegate returned; push skips a null or empty
                    // URL.
                    push(pushConfig.getUrl());
                    break;
                case SET_REFRESH_DATA_FOR_SILENT_AUTO:
                    delegate.handleSetRefreshDataForSilentAuto(JSON.parseObject(data, JsRefreshDataForSilentAuto.class));
                    break;
                default:
                    // An unknown name returns without any answer to the page.
                    return;
            }
        } catch (RuntimeException e) {
            callBackParseError(callBackFunction);
            return;
        }
        // Reached only when a case breaks out of the switch without throwing.
        callBackSuccess(callBackFunction);
    }

    private void push(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Router.getInstance().push("lswearable://web?url=" + URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException ignore) {
        }
    }

    public void onShow() {
        // The answer to this call is discarded, since no callback is passed.
        mLSWebView.callHandler(EVENT_ON_SHOW, "", null);
    }

    public void onHideOrClose() {
        mLSWebView.callHandler(EVENT_ON_HIDE_OR_CLOSE, "", null);
    }
}
