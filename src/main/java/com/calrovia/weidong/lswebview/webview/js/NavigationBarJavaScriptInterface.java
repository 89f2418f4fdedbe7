/*
 * Exposes methods the page calls, under the name returned by getInterfaceName, to change the
 * native title bar. Each @JavascriptInterface method forwards its argument to the delegate given
 * through setDelegate and does nothing while none is set. showMenu first parses its JSON into
 * MenuItems. In the other direction, the native side reports a tap on the right text by calling
 * onRightTextClick, which runs script in the page.
 */
package com.calrovia.weidong.lswebview.webview.js;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSJavascriptInterface;
import com.calrovia.weidong.lswebview.webview.delegate.ITitleJavaScriptInterDelegate;
import com.calrovia.weidong.lswebview.webview.handler.entity.MenuItem;

import java.util.List;

import lombok.Data;

/**
 * window.NavigationBar: the page's title-bar calls (title, right text, right image, menu); the
 * right-text tap goes back to the page's window.onRightTextClick().
 */
public class NavigationBarJavaScriptInterface extends BaseLSJavascriptInterface {
    public static final String NAME = "NavigationBar";

    private final Context context;
    private ITitleJavaScriptInterDelegate delegate;

    public NavigationBarJavaScriptInterface(Context context, LSWebView webView) {
        super(webView);
        this.context = context;
    }

    @Override
    public String getInterfaceName() {
        return NAME;
    }

    public void setDelegate(ITitleJavaScriptInterDelegate delegate) {
        this.delegate = delegate;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        if (delegate != null) {
            delegate.onJsTitleTextChange(title);
        }
    }

    @JavascriptInterface
    public void setRightText(String text) {
        if (delegate != null) {
            delegate.onJsRightTextChange(text);
        }
    }

    @JavascriptInterface
    public void setRightImage(String imageUrl) {
        if (delegate != null) {
            delegate.onJsRightImageChange(imageUrl);
        }
    }

    /**
     * menuJson: {"items":[{"title":..,"imageUrl":..}]}
     */
    @JavascriptInterface
    public void showMenu(String menuJson) {
        if (delegate != null) {
            // fastjson fills MenuItems.items from the "items" array through the Lombok setter;
            // null or empty text gives a null object to the delegate, and malformed JSON throws
            // before the delegate is reached.
            delegate.onJsShowMenuListener(JSON.parseObject(menuJson, MenuItems.class));
        }
    }

    public void onRightTextClick() {
        // The && guard makes the script do nothing when the page defines no onRightTextClick; the
        // null callback discards its result. evaluateJavascript must be called on the main thread.
        mWebView.evaluateJavascript("window.onRightTextClick&&window.onRightTextClick();", null);
    }

    /**
     * Only the "items" key is read into this holder; other keys in the menu JSON are ignored.
     */
    @Data
    public static class MenuItems {
        private List<MenuItem> items;
    }
}
