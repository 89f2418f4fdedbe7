/*
 * Handles the page's openThirdWebsite bridge call. It reads the url field from the JSON payload
 * and, if the URL passes a prefix check, hands it to the system as an ACTION_VIEW intent. The page
 * is then answered through the callback with success or an error code.
 */
package com.calrovia.weidong.lswebview.webview.handler;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSBridgeJs;
import com.calrovia.weidong.lswebview.webview.delegate.BaseJsDelegate;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

/**
 * "openThirdWebsite" {"url": ...}: opens another site's page in the system browser.
 */
public class ThirdWebsiteJsHandler extends BaseLSBridgeJs {
    public static final String OPEN_THIRD_WEBSITE = "openThirdWebsite";

    public ThirdWebsiteJsHandler(LSWebView mLSWebView, BaseJsDelegate mJsDelegate) {
        super(mLSWebView, mJsDelegate);
    }

    @Override
    public void registerHandler(LSWebView mLSWebView) {
        mLSWebView.registerHandler(OPEN_THIRD_WEBSITE, this);
    }

    @Override
    public void handler(String name, String data, CallBackFunction callBackFunction) {
        String url;
        // fastjson returns null for null or empty text, so getString then throws a
        // NullPointerException; that and any syntax error are RuntimeExceptions caught here,
        // leaving url null for the check below.
        try {
            url = JSON.parseObject(data).getString("url");
        } catch (RuntimeException e) {
            url = null;
        }
        if (url == null || !url.toLowerCase().startsWith("http")) {
            callBackParseError(callBackFunction);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-Activity context without NEW_TASK throws, and the web
        // view's context is not known to be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mLSWebView.getContext().startActivity(intent);
            callBackSuccess(callBackFunction);
        } catch (RuntimeException e) {
            // ActivityNotFoundException is a RuntimeException; when no app can show the URL, the
            // page gets CODE_PARSE_ERROR with the text "no browser".
            callBackFunction(callBackFunction, CODE_PARSE_ERROR, "no browser");
        }
    }
}
