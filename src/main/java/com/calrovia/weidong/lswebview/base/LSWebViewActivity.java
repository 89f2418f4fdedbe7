package com.calrovia.weidong.lswebview.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrovia.jumpaction.utils.IntentUtils;
import com.calrovia.weidong.lswebview.webview.handler.UpdateWebDataJsHandler;

/**
 * The web screen links open (route "web"): extras url, title and notitlebar, given as link query
 * parameters or in a jump action's data.
 */
public class LSWebViewActivity extends BaseWebViewActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NO_TITLE_BAR = "notitlebar";

    private UpdateWebDataJsHandler updateWebDataJsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pageTitle = IntentUtils.getStringData(EXTRA_TITLE, getIntent(), null);
        if (!TextUtils.isEmpty(pageTitle)) {
            title = pageTitle;
            setHeaderTitle(pageTitle);
        }
        if ("true".equalsIgnoreCase(IntentUtils.getStringData(EXTRA_NO_TITLE_BAR, getIntent(), null))) {
            webViewToolbar.setVisibility(View.GONE);
            handlerSetWebViewTopPadding(0);
        }
        String url = IntentUtils.getStringData(EXTRA_URL, getIntent(), null);
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected void addBridgeJs() {
        super.addBridgeJs();
        updateWebDataJsHandler = new UpdateWebDataJsHandler(mWebView, null);
    }

    /**
     * Tells the page whether the challenge red dot shows.
     */
    public void showChallengeRedDot(boolean show) {
        updateWebDataJsHandler.showChallengeRedDot(show);
    }
}
