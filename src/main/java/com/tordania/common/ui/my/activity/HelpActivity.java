/*
 * Shows the help and feedback page from HttpDomain.HELP_FEEDBACK_URL in a WebView with JavaScript
 * on and CommonJavascriptInterface exposed to the page. Every link the page follows goes to
 * ActivitySkipUtil.openForeign, and its answer decides whether the WebView loads the link itself.
 * The two inner clients share isError: the WebViewClient sets it on a failed main page, and the
 * WebChromeClient's progress handler then holds the error state instead of reporting success.
 * onReload clears the flag, shows loading and reloads.
 */
package com.tordania.common.ui.my.activity;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityHelpBinding;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.web.CommonJavascriptInterface;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;

public class HelpActivity extends BaseActivity<ActivityHelpBinding> {
    /**
     * Stays true from the first main-page error until onReload; while it is set, progress updates
     * cannot move the frame to success.
     */
    private boolean isError;
    @Override
    protected ActivityHelpBinding getViewBinding() {
        return ActivityHelpBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.web.getSettings().setSupportZoom(true);//支持缩放
        mViewBinding.web.getSettings().setBuiltInZoomControls(true);// 设置出现缩放工具

        mViewBinding.web.getSettings().setJavaScriptEnabled(true);

        mViewBinding.web.getSettings().setUseWideViewPort(true);
        mViewBinding.web.getSettings().setLoadWithOverviewMode(true);//适应屏幕

        mViewBinding.web.getSettings().setAppCacheEnabled(true);
        mViewBinding.web.getSettings().setDomStorageEnabled(true);

        mViewBinding.web.getSettings().setLoadsImagesAutomatically(true);

        //这是js和android提供一个方法的名字
        mViewBinding.web.addJavascriptInterface(new CommonJavascriptInterface(this), "clientFunction");

        mViewBinding.web.setWebChromeClient(new HelpActivity.WebChromeClient());
        mViewBinding.web.setWebViewClient(new HelpActivity.WebViewClient());

        // The status bar is coloured white with dark text directly, as this screen does not
        // override isSetImmerseStatusBar.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextDark(this, true);

    }

    @Override
    protected void initData() {
        mViewBinding.web.loadUrl(HttpDomain.HELP_FEEDBACK_URL);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    protected void setListener() {

    }

    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // When openForeign returns true the WebView does not load the link; when it returns
            // false the WebView navigates as usual.
            return ActivitySkipUtil.openForeign(view.getContext(), request.getUrl(), HttpDomain.HELP_FEEDBACK_URL);
        }

        /**
         * The String overload is the one older Android versions call; it goes through the same
         * check so links behave alike everywhere.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return ActivitySkipUtil.openForeign(view.getContext(), Uri.parse(url), HttpDomain.HELP_FEEDBACK_URL);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of images, scripts and other sub-resources are ignored; only a failed main
            // document shows the error state.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older overload carries no frame information, so any error it reports counts as
            // a page failure.
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        // Loading is shown and the flag cleared before reload, so the next progress updates can
        // reach success again.
        baseFrameLayout.setState(BaseFrameLayout.STATE_LOADING);
        isError = false;
        mViewBinding.web.reload();
    }

    public class WebChromeClient extends android.webkit.WebChromeClient{

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress keeps arriving after an error page loads; without this check reaching 100
            // would overwrite the error state.
            if(isError){
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                return;
            }
            // Only completion switches to success; intermediate progress leaves the current state.
            if(newProgress == 100){
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }
            super.onProgressChanged(view, newProgress);

        }

    }
}
