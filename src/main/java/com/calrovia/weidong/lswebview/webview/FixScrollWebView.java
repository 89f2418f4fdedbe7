package com.calrovia.weidong.lswebview.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that tells its parents whether the page is scrolled to the top, so a pull-to-refresh
 * parent only takes the drag when the page can't scroll up.
 */
public class FixScrollWebView extends WebView {

    public FixScrollWebView(Context context) {
        super(context);
    }

    public FixScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixScrollWebView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public boolean isScrolledToTop() {
        return getScrollY() <= 0;
    }
}
