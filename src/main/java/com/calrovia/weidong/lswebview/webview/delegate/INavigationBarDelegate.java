/*
 * Callbacks NavigationBarJsHandler makes, one per bridge name; true becomes code 0 "success" in
 * the page's answer, and false becomes code -1 "not applied".
 */
package com.calrovia.weidong.lswebview.webview.delegate;

import com.calrovia.weidong.lswebview.webview.handler.entity.JsButton;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsMenu;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTitle;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTransition;

import java.util.List;

/**
 * Navigation-bar changes the page asks for; each returns whether it was applied.
 */
public interface INavigationBarDelegate extends BaseJsDelegate {
    boolean handlerSetTitle(JsTitle title);

    /**
     * Receives the colour int built from the page's JsColor.
     */
    boolean handlerSetNavigationBarColor(int color);

    /**
     * Receives the page's padding value, or 0 when that key is missing.
     */
    boolean handlerSetWebViewTopPadding(float actualWebViewTopPadding);

    boolean handlerSetNavigationBarTintColorType(boolean isDark);

    boolean handlerSetBarLineHidden(boolean isHidden);

    boolean handlerNavigationBarConfig(boolean setToDefaultWhenOpenLink);

    boolean handlerSetNavigationBarScrollingTransition(JsTransition jsTransition);

    /**
     * The list is null when the page sent no buttons array.
     */
    boolean handlerSetNavigationBarButtons(List<JsButton> jsButtons);

    boolean handlerNavigationBarTitleEvent(List<JsButton> jsButtons);

    boolean handlerShowNavigationBarMenu(JsMenu jsMenu);

    boolean handlerPopViewController();
}
