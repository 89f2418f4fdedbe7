package com.calrovia.weidong.lswebview.webview.delegate;

import com.calrovia.weidong.lswebview.webview.js.NavigationBarJavaScriptInterface;

/**
 * Title-bar changes the page makes through the NavigationBar JavaScript interface (called off the
 * main thread).
 */
public interface ITitleJavaScriptInterDelegate {
    void onJsTitleTextChange(String title);

    void onJsRightTextChange(String rightText);

    void onJsRightImageChange(String image);

    void onJsShowMenuListener(NavigationBarJavaScriptInterface.MenuItems menuItems);
}
