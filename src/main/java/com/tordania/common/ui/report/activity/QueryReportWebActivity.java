/*
 * Shows a report page in a WebView whose address comes from the launching intent, falling back to
 * a fixed query-report URL when none is given. initView sets up the WebView and attaches the
 * JavaScript bridge and the two callback clients; initData then reads the intent extras, hands any
 * JSON to that bridge and loads the page, so it relies on initView having created the bridge. The
 * clients and onReload share the isError flag: a load error sets it and shows the error state,
 * progress updates keep that state while it is set, and onReload clears it before reloading.
 */
package com.tordania.common.ui.report.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityQueryReportWebBinding;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.ui.web.CommonJavascriptInterface;
import com.tordania.common.util.LogUtil;

public class QueryReportWebActivity extends BaseActivity<ActivityQueryReportWebBinding> {

    private CommonJavascriptInterface commonJavascriptInterface;

    @Override
    protected ActivityQueryReportWebBinding getViewBinding() {
        return ActivityQueryReportWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.web.getSettings().setSupportZoom(false);
        mViewBinding.web.getSettings().setBuiltInZoomControls(false);
        // JavaScript must be on for the page's own scripts and for the bridge registered below to
        // be callable.
        mViewBinding.web.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode scales a page wider than the screen down to
        // fit it.
        mViewBinding.web.getSettings().setUseWideViewPort(true);
        mViewBinding.web.getSettings().setLoadWithOverviewMode(true);
        mViewBinding.web.getSettings().setAppCacheEnabled(true);
        mViewBinding.web.getSettings().setDomStorageEnabled(true);
        mViewBinding.web.getSettings().setLoadsImagesAutomatically(true);

        commonJavascriptInterface = new CommonJavascriptInterface(this);
        // Page scripts call this bridge through the global name clientFunction, which the WebView
        // exposes only to pages loaded after this call.
        mViewBinding.web.addJavascriptInterface(commonJavascriptInterface,"clientFunction");

        // The inner classes below replace the platform defaults because they share isError with
        // this activity and update the title and load state.
        mViewBinding.web.setWebChromeClient(new WebChromeClient());
        mViewBinding.web.setWebViewClient(new WebViewClient());
    }

    //分享标题
    private String shareTitle;
    //分享描述
    private String shareDes;
    //分享地址
    private String shareUrl;
    //是否分享
    private boolean isShare;

    /**
     * Page address taken from the intent; a missing or empty value makes loadWeb use the default
     * report URL.
     */
    private String newUrl;

    /**
     * Set by a load error and cleared only in onReload; while true, progress updates keep the
     * error state showing.
     */
    private boolean isError;

    @Override
    protected void initData() {
        newUrl = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDes = getIntent().getStringExtra("shareDes");
        shareUrl = getIntent().getStringExtra("shareUrl");
        String json = getIntent().getStringExtra("json");
        // setJson is called only for a non-empty JSON extra; otherwise the bridge is left
        // untouched.
        if (!TextUtils.isEmpty(json)){
            commonJavascriptInterface.setJson(json);
        }

        LogUtil.d("QueryReportWebActivity title->" + shareTitle + ",mesName->" + shareDes +",shareUrl->" + shareUrl);
        loadWeb();

    }

    private void loadWeb() {
        if (TextUtils.isEmpty(newUrl)){
            mViewBinding.web.loadUrl(HttpDomain.QUERY_REPORT_URL);
        }else{
            mViewBinding.web.loadUrl(newUrl);
        }
    }

    @Override
    public void rightOnClickListener(View view) {


    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can still reach 100 after a failed load, so without this check the success
            // state would replace the error view.
            if (isError){
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                return;
            }
            // Only full progress counts as loaded; values below 100 leave the current state as it
            // is.
            if(newProgress == 100){
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("WebChromeClient onReceivedTitle->title:" + title);
            // Blank titles are skipped so the action bar keeps its previous text.
            if (!TextUtils.isEmpty(title)){
                mViewBinding.actionbar.setTitleTxt(title);
            }
            super.onReceivedTitle(view, title);
        }
    }

    public class WebViewClient extends android.webkit.WebViewClient{
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Failures of sub-resources such as images or scripts are ignored; only a failing main
            // document shows the error state.
            if (!request.isForMainFrame()) {
                return;
            }
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void onReload() {
        // The flag is cleared before reloading, otherwise the first progress callback of the new
        // load would restore the error state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_LOADING);
        isError = false;
        mViewBinding.web.reload();
    }

    @Override
    public void onDestroy() {
        if (mViewBinding.web != null){
            // History and cache are cleared first, since the WebView cannot be used once destroy
            // has run.
            mViewBinding.web.clearHistory();
            mViewBinding.web.clearCache(true);
            mViewBinding.web.destroy();
        }
        super.onDestroy();
    }

}
