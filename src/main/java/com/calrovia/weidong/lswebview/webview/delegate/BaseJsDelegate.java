package com.calrovia.weidong.lswebview.webview.delegate;

/**
 * The screen side a bridge handler reports to.
 */
public interface BaseJsDelegate {
}
