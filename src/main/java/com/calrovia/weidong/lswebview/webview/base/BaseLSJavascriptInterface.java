/*
 * Base for objects exposed to the page under a name each subclass picks; bindWebView and
 * unbindWebView add and remove that object on the stored LSWebView.
 */
package com.calrovia.weidong.lswebview.webview.base;

import android.annotation.SuppressLint;

import com.calrovia.weidong.lswebview.webview.LSWebView;

/**
 * An object the page reaches as window.&lt;name&gt; while bound.
 */
public abstract class BaseLSJavascriptInterface {
    protected LSWebView mWebView;

    public BaseLSJavascriptInterface(LSWebView webView) {
        mWebView = webView;
    }

    public abstract String getInterfaceName();

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void bindWebView() {
        mWebView.addJavascriptInterface(this, getInterfaceName());
    }

    /**
     * getInterfaceName is called again here, so it must return the same name it returned when
     * bound.
     */
    public void unbindWebView() {
        mWebView.removeJavascriptInterface(getInterfaceName());
    }
}
