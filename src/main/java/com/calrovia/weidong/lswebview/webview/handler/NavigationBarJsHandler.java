/*
 * Registers eleven navigation-bar names on the web view and turns each page call into one delegate
 * call. The data is parsed once into a JSONObject for simple fields, while titles, transitions and
 * menus are parsed again from the raw text into their entity classes. The delegate's boolean
 * decides the answer, and any RuntimeException becomes a parse error. clickButton and
 * clickMenuItem go the other way, calling the page handler a button or menu names.
 */
package com.calrovia.weidong.lswebview.webview.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calrovia.weidong.lswebview.webview.LSWebView;
import com.calrovia.weidong.lswebview.webview.base.BaseLSBridgeJs;
import com.calrovia.weidong.lswebview.webview.delegate.INavigationBarDelegate;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsButton;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsColor;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsMenu;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTitle;
import com.calrovia.weidong.lswebview.webview.handler.entity.JsTransition;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

import java.util.List;

/**
 * Navigation-bar names of the bridge. The page's data is JSON; the answer is code 0 when the
 * screen applied it, -1 otherwise.
 */
public class NavigationBarJsHandler extends BaseLSBridgeJs {
    public static final String SET_TITLE = "setTitle";
    public static final String SET_NAVIGATION_BAR_COLOR = "setNavigationBarColor";
    public static final String SET_WEBVIEW_TOP_PADDING = "setWebViewTopPadding";
    public static final String SET_NAVIGATION_BAR_TINT_COLOR_TYPE = "setNavigationBarTintColorType";
    public static final String SET_BAR_LINE_HIDDEN = "setBarLineHidden";
    public static final String NAVIGATION_BAR_CONFIG = "navigationBarConfig";
    public static final String SET_NAVIGATION_BAR_SCROLLING_TRANSITION = "setNavigationBarScrollingTransition";
    public static final String SET_NAVIGATION_BAR_BUTTONS = "setNavigationBarButtons";
    public static final String SET_NAVIGATION_BAR_TITLE_EVENT = "setNavigationBarTitleEvent";
    public static final String SHOW_NAVIGATION_BAR_MENU = "showNavigationBarMenu";
    public static final String POP_VIEW_CONTROLLER = "popViewController";

    /**
     * Only names listed here are registered, so a new constant is unreachable from the page until
     * it is added.
     */
    private static final String[] NAMES = {SET_TITLE, SET_NAVIGATION_BAR_COLOR, SET_WEBVIEW_TOP_PADDING,
            SET_NAVIGATION_BAR_TINT_COLOR_TYPE, SET_BAR_LINE_HIDDEN, NAVIGATION_BAR_CONFIG,
            SET_NAVIGATION_BAR_SCROLLING_TRANSITION, SET_NAVIGATION_BAR_BUTTONS, SET_NAVIGATION_BAR_TITLE_EVENT,
            SHOW_NAVIGATION_BAR_MENU, POP_VIEW_CONTROLLER};

    private final INavigationBarDelegate delegate;

    public NavigationBarJsHandler(LSWebView mLSWebView, INavigationBarDelegate delegate) {
        super(mLSWebView, delegate);
        this.delegate = delegate;
    }

    @Override
    public void registerHandler(LSWebView mLSWebView) {
        // LSWebView keeps one handler per name, so these replace any earlier handler under the
        // same names.
        for (String name : NAMES) {
            mLSWebView.registerHandler(name, this);
        }
    }

    @Override
    public void handler(String name, String data, CallBackFunction callBackFunction) {
        boolean done;
        try {
            // Null or empty data becomes an empty object, so getters return defaults: false for
            // the booleans and 0 for padding.
            JSONObject object = data == null || data.isEmpty() ? new JSONObject() : JSON.parseObject(data);
            // The raw text is passed too because some cases parse it into entity classes.
            done = apply(name, data, object);
        } catch (RuntimeException e) {
            callBackParseError(callBackFunction);
            return;
        }
        // Example: a delegate returning false gives {"code":-1,"msg":"not applied"}, and true
        // gives {"code":0,"msg":"success"}.
        callBackFunction(callBackFunction, done ? CODE_SUCCESS : CODE_PARSE_ERROR, done ? "success" : "not applied");
    }

    private boolean apply(String name, String data, JSONObject object) {
        switch (name) {
            case SET_TITLE:
                return delegate.handlerSetTitle(JSON.parseObject(data, JsTitle.class));
            case SET_NAVIGATION_BAR_COLOR:
                // A missing color key yields null, and calling toColor on it throws, which handler
                // answers as a parse error.
                return delegate.handlerSetNavigationBarColor(object.getObject("color", JsColor.class).toColor());
            case SET_WEBVIEW_TOP_PADDING:
                return delegate.handlerSetWebViewTopPadding(object.getFloatValue("padding"));
            case SET_NAVIGATION_BAR_TINT_COLOR_TYPE:
                return delegate.handlerSetNavigationBarTintColorType(object.getBooleanValue("isDark"));
            case SET_BAR_LINE_HIDDEN:
                return delegate.handlerSetBarLineHidden(object.getBooleanValue("hidden"));
            case NAVIGATION_BAR_CONFIG:
                return delegate.handlerNavigationBarConfig(object.getBooleanValue("setToDefaultWhenOpenLink"));
            case SET_NAVIGATION_BAR_SCROLLING_TRANSITION:
                return delegate.handlerSetNavigationBarScrollingTransition(JSON.parseObject(data, JsTransition.class));
            case SET_NAVIGATION_BAR_BUTTONS:
                return delegate.handlerSetNavigationBarButtons(buttons(object));
            case SET_NAVIGATION_BAR_TITLE_EVENT:
                return delegate.handlerNavigationBarTitleEvent(buttons(object));
            case SHOW_NAVIGATION_BAR_MENU:
                return delegate.handlerShowNavigationBarMenu(JSON.parseObject(data, JsMenu.class));
            case POP_VIEW_CONTROLLER:
                // Takes no data; the answer reflects only whether the screen popped.
                return delegate.handlerPopViewController();
            default:
                // Any name not in the switch is answered with code -1 "not applied".
                return false;
        }
    }

    private List<JsButton> buttons(JSONObject object) {
        // Null when the buttons key is absent; otherwise each array element becomes a JsButton, so
        // two elements give a two-item list.
        return object.getJSONArray("buttons") == null ? null : object.getJSONArray("buttons").toJavaList(JsButton.class);
    }

    /**
     * Tells the page its button was tapped, through the handler the button names.
     */
    public void clickButton(JsButton jsButton) {
        // A null button, or one naming no callback handler, is ignored.
        if (jsButton == null || jsButton.getCallbackHandlerName() == null) {
            return;
        }
        // The whole button goes back to the page as JSON text, and no answer is awaited.
        mLSWebView.callHandler(jsButton.getCallbackHandlerName(), JSON.toJSONString(jsButton), null);
    }

    /**
     * Tells the page which menu row was tapped: {"index": position}.
     */
    public void clickMenuItem(JsMenu jsMenu, int position) {
        if (jsMenu == null || jsMenu.getCallbackHandlerName() == null) {
            return;
        }
        JSONObject object = new JSONObject();
        // Example: position 2 sends {"index":2} to the menu's handler.
        object.put("index", position);
        mLSWebView.callHandler(jsMenu.getCallbackHandlerName(), object.toJSONString(), null);
    }
}
