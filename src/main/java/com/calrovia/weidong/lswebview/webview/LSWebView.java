/*
 * Messages in both directions arrive on a WebView background thread through NativeBridge and are
 * posted to the main looper, so the handler and callback maps and evaluateJavascript are used on
 * the main thread. Native calls store their callback under a "native_N" id until the page's answer
 * removes it; page calls carry a "js_N" id that dispatchFromPage sends back with the result.
 * BridgeWebViewClient and BridgeChromeClient inject the bridge script and forward page events to
 * an optional LSWebViewClient, doing nothing else when none is set.
 */
package com.calrovia.weidong.lswebview.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.calrovia.weidong.lswebview.webview.engine.BaseWebViewEngine;
import com.calrovia.weidong.lswebview.webview.jsbridge.BridgeHandler;
import com.calrovia.weidong.lswebview.webview.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's web view with a JS bridge. The page calls native handlers with
 * {@code LSJSBridge.callHandler(name, data, callback)}, which reaches {@link #dispatchFromPage};
 * native code calls the page's handlers with {@link #callHandler}, and the page answers through
 * {@code LSJSBridge._respond}. The script defining LSJSBridge is injected when each page starts and
 * finishes loading.
 */
public class LSWebView extends LollipopFixedWebView {

    /**
     * The injected script calls LSBridgeNative.send and LSBridgeNative.response, so this name and
     * NativeBridge's method names must match it.
     */
    public static final String BRIDGE_INTERFACE = "LSBridgeNative";
    /**
     * The script returns early if LSJSBridge already exists, so a repeated injection keeps the
     * page's registered handlers and pending callbacks, and fires LSJSBridgeReady only once per
     * document. Non-string data is JSON-stringified before it crosses to native code, a call with
     * no callback sends an empty id, and _call answers '' when the page has no handler under the
     * name.
     */
    static final String BRIDGE_JS = "(function(){if(window.LSJSBridge)return;var h={},c={},n=0;"
            + "window.LSJSBridge={registerHandler:function(k,f){h[k]=f;},"
            + "callHandler:function(k,d,f){var id='';if(f){id='js_'+(++n);c[id]=f;}"
            + "LSBridgeNative.send(k,typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_respond:function(id,d){var f=c[id];if(f){delete c[id];f(d);}},"
            + "_call:function(k,d,id){var f=h[k];var r=function(x){LSBridgeNative.response(id,typeof x==='string'?x:JSON.stringify(x));};"
            + "if(f){f(d,r);}else{r('');}}};"
            + "document.dispatchEvent(new Event('LSJSBridgeReady'));})();";

    /**
     * One native handler per bridge name; a later registration under the same name replaces the
     * earlier one.
     */
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Native callbacks awaiting the page's answer, keyed by their "native_N" id; an entry stays
     * until the page answers with that id.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final BaseWebViewEngine engine = new BaseWebViewEngine(this);
    private LSWebViewClient lsWebViewClient;
    /**
     * Pre-incremented before use, so the first id is native_1.
     */
    private long callbackId;

    public LSWebView(Context context) {
        super(context);
        init();
    }

    public LSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LSWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        // Runs from every constructor; JavaScript must be on for the injected script, and the
        // interface is bound under BRIDGE_INTERFACE.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeBridge(), BRIDGE_INTERFACE);
        // Setting another WebViewClient or WebChromeClient on this view replaces these, which
        // stops bridge injection and event forwarding; setLSWebViewClient receives the events
        // without that.
        setWebViewClient(new BridgeWebViewClient());
        setWebChromeClient(new BridgeChromeClient());
    }

    public BaseWebViewEngine getWebViewEngine() {
        return engine;
    }

    public void setLSWebViewClient(LSWebViewClient client) {
        lsWebViewClient = client;
    }

    public float getViewScrollY() {
        return getScrollY();
    }

    public void setCookie(String domain, ArrayList<String> cookies) {
        engine.setCookie(domain, cookies);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /**
     * Calls the page's handler; data goes as text, anything else as its JSON.
     */
    public void callHandler(String handlerName, Object data, CallBackFunction callBack) {
        String id = "";
        // With no callback the id stays empty; the page still answers, but dispatchResponse finds
        // no entry for it.
        if (callBack != null) {
            id = "native_" + (++callbackId);
            responseCallbacks.put(id, callBack);
        }
        // Example: "a" is sent as a, a map holding x=1 as the text {"x":1}, and null as an empty
        // string.
        String text = data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data);
        // Each argument goes through JSON.toJSONString so it lands as a quoted JS string literal;
        // the window.LSJSBridge guard skips the call when the script is absent, and then a stored
        // callback never fires.
        evaluateJavascript("window.LSJSBridge&&LSJSBridge._call(" + JSON.toJSONString(handlerName) + ","
                + JSON.toJSONString(text) + "," + JSON.toJSONString(id) + ");", null);
    }

    /**
     * A call of the page, on the main thread: runs the handler registered under the name and
     * sends its answer back to the page's callback (an unknown name answers nothing).
     */
    public void dispatchFromPage(final String handlerName, String data, final String callbackId) {
        BridgeHandler handler = handlers.get(handlerName);
        // An unknown name gets no answer, so the page's callback stays pending.
        if (handler == null) {
            return;
        }
        handler.handler(handlerName, data, new CallBackFunction() {
            @Override
            public void onCallBack(Object result) {
                // An empty id means the page passed no callback, so the result is dropped.
                if (callbackId == null || callbackId.isEmpty()) {
                    return;
                }
                // Converted the same way as in callHandler, then delivered to the page's stored
                // callback through _respond.
                String text = result == null ? "" : result instanceof String ? (String) result : JSON.toJSONString(result);
                evaluateJavascript("window.LSJSBridge&&LSJSBridge._respond(" + JSON.toJSONString(callbackId) + ","
                        + JSON.toJSONString(text) + ");", null);
            }
        });
    }

    /**
     * The page's answer to a {@link #callHandler} call.
     */
    public void dispatchResponse(String callbackId, String data) {
        // remove makes each callback fire at most once; a repeated or unknown id is ignored.
        CallBackFunction callBack = responseCallbacks.remove(callbackId);
        if (callBack != null) {
            callBack.onCallBack(data);
        }
    }

    private void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /**
     * These methods run on a WebView background thread, so each posts its work to the main looper
     * rather than touching the maps there.
     */
    private class NativeBridge {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchFromPage(handlerName, data, callbackId);
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatchResponse(callbackId, data);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Without a listener this returns false and the WebView loads the URL itself.
            return lsWebViewClient != null && lsWebViewClient.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Injecting at both page start and page finish does no harm, since the script returns
            // when LSJSBridge already exists.
            injectBridge();
            if (lsWebViewClient != null) {
                lsWebViewClient.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            injectBridge();
            if (lsWebViewClient != null) {
                lsWebViewClient.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures are forwarded; errors for subresources are dropped.
            if (lsWebViewClient != null && request.isForMainFrame()) {
                lsWebViewClient.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // A null return lets the WebView fetch the resource normally.
            return lsWebViewClient == null ? null : lsWebViewClient.shouldInterceptRequest(view, url);
        }
    }

    private class BridgeChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (lsWebViewClient != null) {
                lsWebViewClient.onReceivedTitle(title);
            }
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // False leaves the console message to the WebView's default handling.
            return lsWebViewClient != null && lsWebViewClient.onConsoleMessage(consoleMessage.message());
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (lsWebViewClient != null) {
                lsWebViewClient.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (lsWebViewClient != null) {
                lsWebViewClient.onHideCustomView();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // True promises the file callback will be invoked; false, also the result with no
            // listener, asks for default handling.
            return lsWebViewClient != null && lsWebViewClient.onShowFileChooser(filePathCallback, fileChooserParams);
        }
    }
}
