/*
 * Callbacks CommonLogicJsHandler makes into the screen for its four screen-behaviour bridge names,
 * each receiving the page's parsed data.
 */
package com.calrovia.weidong.lswebview.webview.delegate;

import com.calrovia.weidong.lswebview.webview.handler.entity.JsPushConfig;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsRefreshDataForSilentAuto;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsWebViewPullToRefreshData;

/**
 * Screen behaviour the page sets: its event handler, pull-to-refresh, pushed pages, silent refresh.
 */
public interface ICommonLogicDelegate extends BaseJsDelegate {
    /**
     * Receives the page's handlerName value; the handler ignores the returned boolean.
     */
    boolean handlerRegisterWebViewEventDelegate(String eventHandlerName);

    void handleSetWebViewPullToRefresh(JsWebViewPullToRefreshData webViewPullToRefreshData);

    /**
     * The handler routes the config's URL after this call whatever it returns.
     */
    boolean handlerPushViewControllerDelegate(JsPushConfig pushConfig);

    void handleSetRefreshDataForSilentAuto(JsRefreshDataForSilentAuto refreshDataForSilentAuto);
}
