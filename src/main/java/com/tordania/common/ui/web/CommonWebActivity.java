/*
 * Generic in-app browser that opens the URL from the intent extra "url" or, when that is empty,
 * the link inside a MessageListBean passed as "data". initData picks the address and decides
 * whether the action bar and its shadow are shown. The WebView clients then drive the base
 * layout's loading, error and success states through the shared isError flag and update the bar
 * title. After each finished page they inject a script through imgReset that fits images to the
 * screen and routes clicks through the "imageListener" bridge to ImageListener, which opens
 * InformationLookImageActivity on the chosen picture. onDestroy tears the WebView down before the
 * base class runs.
 */
package com.tordania.common.ui.web;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.databinding.ActivityCommonWebBinding;
import com.tordania.common.ui.serve.information.activity.InformationLookImageActivity;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonWebActivity extends BaseActivity<ActivityCommonWebBinding> {

    /**
     * Set on a main-frame load error and reset only by onReload; the WebChromeClient reads it on
     * each progress update.
     */
    private boolean isError;
    /**
     * A URL containing this text, for example one ending in ?navbar=true, shows the action bar;
     * any other URL hides it.
     */
    private static final String ACTIONBAR_FLAG = "navbar=true";

    @Override
    protected ActivityCommonWebBinding getViewBinding() {
        return ActivityCommonWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextDark(this, true);

        mViewBinding.web.getSettings().setSupportZoom(false);
        mViewBinding.web.getSettings().setBuiltInZoomControls(false);
        mViewBinding.web.getSettings().setJavaScriptEnabled(true);
        mViewBinding.web.getSettings().setUseWideViewPort(true);
        mViewBinding.web.getSettings().setLoadWithOverviewMode(true);
        mViewBinding.web.getSettings().setAppCacheEnabled(true);
        mViewBinding.web.getSettings().setDomStorageEnabled(true);// 可以读取本地缓存
        mViewBinding.web.getSettings().setLoadsImagesAutomatically(true);
        mViewBinding.web.addJavascriptInterface(new CommonJavascriptInterface(this), "clientFunction");
        // This name must match the window.imageListener object used in the imgReset script, or
        // image clicks do nothing.
        mViewBinding.web.addJavascriptInterface(new ImageListener(), "imageListener");
        mViewBinding.web.setWebChromeClient(new WebChromeClient());
        mViewBinding.web.setWebViewClient(new WebViewClient());
    }


    public class WebViewClient extends android.webkit.WebViewClient {

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only a failed main page switches to the error view; a broken image or script on the
            // page is ignored.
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

        @Override
        public void onPageFinished(WebView view, String url) {
            // The script runs after every finished page, including pages reached from in-page
            // links, so images are resized and click handlers attached each time.
            imgReset();//重置webview中img标签的图片大小
            super.onPageFinished(view, url);
        }

    }

    public class ImageListener {
        @JavascriptInterface
        public void openImage(String urlsStr, String img) {//imgReset 注入的点击：全部图片url以,号分隔，加上被点击的那张
            // Java's split drops trailing empty strings, so "a.png,b.png," becomes two entries. If
            // the clicked src is not in the list, lastIndexOf returns -1 and the position falls
            // back to 0; when an entry appears twice, the last match is used.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(urlsStr.split(",")));
            Intent intent = new Intent(CommonWebActivity.this, InformationLookImageActivity.class);
            intent.putExtra("position", Math.max(list.lastIndexOf(img), 0));
            intent.putStringArrayListExtra("data", list);
            startActivity(intent);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (isError) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            } else {
                // Success is set only at full progress; a load that failed stays on the error view
                // until onReload clears isError.
                if (newProgress == 100) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
                super.onProgressChanged(view, newProgress);
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("WebChromeClient onReceivedTitle->title:" + title);
            // The page title replaces the bar text only when the bar is shown and the title is
            // non-empty, so hidden bars and untitled pages keep their current text.
            if (mViewBinding.actionbar.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(title)) {
                mViewBinding.actionbar.setTitleTxt(title);
            }
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }
    @Override
    protected void initData() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        MessageListBean messageListBean = (MessageListBean) intent.getSerializableExtra("data");
        // With neither a URL nor a message there is nothing to show, so the empty state is set and
        // no page is loaded.
        if (TextUtils.isEmpty(url) && messageListBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        // Reaching this branch means messageListBean is non-null; its ext JSON URL is loaded with
        // the action bar always shown.
        if (TextUtils.isEmpty(url) || url == null) {
            //无链接地址 统一消息  访问 另外一个链接显示
            if (messageListBean != null && messageListBean.getExtJson() != null && !TextUtils.isEmpty(messageListBean.getExtJson().getUrl())) {
                mViewBinding.actionbar.setVisibility(View.VISIBLE);
                mViewBinding.shadowLayout.bottomShadowLayout.setVisibility(View.VISIBLE);
                mViewBinding.web.loadUrl(messageListBean.getExtJson().getUrl());
            } else {
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            }

        } else {
            // Visibility is set in both branches, so the bar always matches the URL being loaded.
            if (url.contains(ACTIONBAR_FLAG)) {
                mViewBinding.actionbar.setVisibility(View.VISIBLE);
                mViewBinding.shadowLayout.bottomShadowLayout.setVisibility(View.VISIBLE);
            }else{
                mViewBinding.actionbar.setVisibility(View.GONE);
                mViewBinding.shadowLayout.bottomShadowLayout.setVisibility(View.GONE);
            }
            mViewBinding.web.loadUrl(url);
        }
    }

    @Override
    public void onDestroy() {
        // History and cache are cleared and the WebView is destroyed before the base class runs
        // its own teardown.
        if (mViewBinding.web != null) {
            mViewBinding.web.clearHistory();
            mViewBinding.web.clearCache(true);
            mViewBinding.web.destroy();
        }
        super.onDestroy();
    }

    //js静态代码 重置img图片的大小
    private void imgReset() {
        // For each img the script sets a maximum width of 100% and auto height, skips any whose
        // src contains one of the filter strings, and gives every remaining image wider than 80
        // pixels a click handler while appending its src and a comma to imgUrl. The handlers read
        // imgUrl only when clicked, after the loop has finished, so each one sends the full list;
        // three qualifying images produce "u1,u2,u3,".
        mViewBinding.web.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgUrl = \"\";" +
                "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];" +
                "var isShow = true;" +
                "for(var i=0;i<objs.length;i++){" +
                "var img = objs[i]; " +
                "isShow = true;" +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';" +
                "for(var j=0;j<filter.length;j++){" +
                "if(objs[i].src.indexOf(filter[j])>=0) {" +
                "isShow = false;" +
                " break;" +
                "}" +
                "}" +
                "if(isShow && objs[i].width>80){" +
                "imgUrl += objs[i].src + ',';" +
                "isShow = true;" +
                "    objs[i].onclick=function()" +
                "      {" +
                "          window.imageListener.openImage(imgUrl,this.src);" +
                "    }" +
                "}" +
                "}" +
                "}" + ")()");
    }

    @Override
    public void onReload() {
        super.onReload();
        baseFrameLayout.setState(BaseFrameLayout.STATE_LOADING);
        // Clearing isError before reload() lets progress from the new load reach the success
        // state.
        isError = false;
        mViewBinding.web.reload();
    }

}
