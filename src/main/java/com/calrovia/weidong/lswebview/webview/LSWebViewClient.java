/*
 * Receives the page and browser events LSWebView forwards from its WebViewClient and
 * WebChromeClient, mostly without the WebView argument; it is only called when one is set.
 */
package com.calrovia.weidong.lswebview.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;

/**
 * Page events of an LSWebView (its WebViewClient and WebChromeClient in one).
 */
public interface LSWebViewClient {
    /**
     * Returning true stops the WebView from loading the URL itself.
     */
    boolean shouldOverrideUrlLoading(String url);

    void onPageStarted(String url, Bitmap favicon);

    void onPageFinished(String url);

    void onReceivedError(int errorCode, String description, String failingUrl);

    void onReceivedTitle(String title);

    /**
     * Returning true marks the console message as handled.
     */
    boolean onConsoleMessage(String message);

    void onShowCustomView(View view, Object callback);

    void onHideCustomView();

    boolean onShowFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams);

    /**
     * Returning null lets the WebView load the resource normally.
     */
    WebResourceResponse shouldInterceptRequest(View view, String url);
}
