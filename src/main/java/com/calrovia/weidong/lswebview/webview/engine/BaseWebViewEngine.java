/*
 * Holds the WebView it serves and writes cookies for a domain into the process-wide CookieManager,
 * either from HttpCookie objects or from raw cookie strings. Both methods enable cookie acceptance
 * first and flush after the batch.
 */
package com.calrovia.weidong.lswebview.webview.engine;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.net.HttpCookie;
import java.util.List;

/**
 * The browser engine behind an LSWebView: the system WebView and its cookie store.
 */
public class BaseWebViewEngine {
    private final WebView webView;

    public BaseWebViewEngine(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void syncCookieToWebView(String domain, List<HttpCookie> cookies) {
        // An empty domain or a null list writes nothing.
        if (TextUtils.isEmpty(domain) || cookies == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (HttpCookie cookie : cookies) {
            // Only name, value and path are written, with path defaulting to / when unset;
            // example: name a, value 1, no path gives a=1;path=/.
            cookieManager.setCookie(domain, cookie.getName() + "=" + cookie.getValue() + ";path="
                    + (cookie.getPath() == null ? "/" : cookie.getPath()));
        }
        // flush writes the in-memory cookies to persistent storage.
        cookieManager.flush();
    }

    public void setCookie(String domain, List<String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each string is passed unchanged, so it must already be a cookie line such as a=1;path=/.
        for (String cookie : cookies) {
            cookieManager.setCookie(domain, cookie);
        }
        cookieManager.flush();
    }
}
