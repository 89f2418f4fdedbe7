/*
 * Shows the health-tools web page in a WebView with JavaScript on and a CommonJavascriptInterface
 * bound as "clientFunction". It mirrors the page load onto the base layout's loading, error and
 * success states. initView sets up the WebView and its two clients before initData loads
 * HttpDomain.HEALTH_TOOLS_URL. The WebViewClient raises the shared isError flag on a failure, and
 * the WebChromeClient reads that flag on each progress update, so a failed load stays in the error
 * state even when progress reaches 100. onReload clears the flag and reloads the page.
 */
package com.tordania.common.ui.serve.tools;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityHealthToolsBinding;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.web.CommonJavascriptInterface;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;

public class HealthToolsActivity extends BaseActivity<ActivityHealthToolsBinding> {

    /**
     * Set by the WebViewClient on a load error and cleared only in onReload; while it is true,
     * every progress update keeps the error state.
     */
    private boolean isError;

    @Override
    protected ActivityHealthToolsBinding getViewBinding() {
        return ActivityHealthToolsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.web.getSettings().setSupportZoom(false);
        mViewBinding.web.getSettings().setBuiltInZoomControls(false);
        mViewBinding.web.getSettings().setJavaScriptEnabled(true);
        mViewBinding.web.getSettings().setUseWideViewPort(true);
        mViewBinding.web.addJavascriptInterface(new CommonJavascriptInterface(this), "clientFunction");
        mViewBinding.web.getSettings().setLoadWithOverviewMode(true);
        mViewBinding.web.setWebChromeClient(new WebChromeClient());
        mViewBinding.web.setWebViewClient(new WebViewClient());

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextDark(this, true);
    }

    @Override
    protected void initData() {
        mViewBinding.web.loadUrl(HttpDomain.HEALTH_TOOLS_URL);
    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Each navigation is handed to ActivitySkipUtil.openForeign with the home URL as
            // reference; returning true stops the WebView from loading the URL itself, and false
            // lets it load in place.
            return ActivitySkipUtil.openForeign(view.getContext(), request.getUrl(), HttpDomain.HEALTH_TOOLS_URL);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return ActivitySkipUtil.openForeign(view.getContext(), Uri.parse(url), HttpDomain.HEALTH_TOOLS_URL);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failed subresources such as an image or a script are ignored, so one broken asset
            // does not replace the whole page with the error view.
            if (request.isForMainFrame()) {
                isError = true;
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isError) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            } else {
                // Success is shown only at full progress, so a page that stops part way keeps its
                // previous state, for example loading after onReload.
                if (newProgress == 100) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
                super.onProgressChanged(view, newProgress);
            }

        }

    }

    @Override
    public void onReload() {
        super.onReload();
        baseFrameLayout.setState(BaseFrameLayout.STATE_LOADING);
        // The flag is cleared before reload() so the progress updates from the new load can reach
        // success instead of falling back to error.
        isError = false;
        mViewBinding.web.reload();
    }

    @Override
    protected void setListener() {

    }


}
