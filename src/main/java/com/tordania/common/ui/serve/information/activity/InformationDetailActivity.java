/*
 * Shows one article: it loads the detail by id, loads the content URL into a WebView, and fills in
 * the title, counters, icons and publish time. initData reads the intent extras and calls
 * loadData, whose success path calls setData. The WebView's two clients drive the frame state
 * through the shared flags isComplete and isError. After a page finishes, imgReset injects a
 * script that collects image URLs and calls back through JavascriptInterface.openImage, which
 * opens InformationLookImageActivity. Like and favorite call the server and then re-run loadData,
 * so counters and icons always come from a fresh detail response.
 */
package com.tordania.common.ui.serve.information.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.InformationDetailBean;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.databinding.ActivityInformationDatailBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ShareManage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InformationDetailActivity extends BaseActivity<ActivityInformationDatailBinding> {

    /**
     * Present only when the screen was opened from a list item. Otherwise the "id" extra supplies
     * the article id.
     */
    private InformationListBean.ItemsBean bean;
    /**
     * Latest detail response, which share, like and collect all read. It stays null until the
     * first successful load.
     */
    private InformationDetailBean detailBean;
    private String url, id;
    /**
     * Set once WebView progress reaches 100. From then on setData no longer reloads the page, so a
     * refresh after like or collect only updates the header and counters.
     */
    private boolean isComplete;
    /**
     * Set by either error callback and cleared only in onReload. While it is set, progress updates
     * keep showing the error state.
     */
    private boolean isError;

    @Override
    protected ActivityInformationDatailBinding getViewBinding() {
        return ActivityInformationDatailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        mViewBinding.informationDetailWebview.getSettings().setSupportZoom(false);
        mViewBinding.informationDetailWebview.getSettings().setBuiltInZoomControls(false);
        mViewBinding.informationDetailWebview.getSettings().setJavaScriptEnabled(true);
        // Together with overview mode, a wide viewport makes the page lay out at full width and
        // fit the screen.
        mViewBinding.informationDetailWebview.getSettings().setUseWideViewPort(true);
        mViewBinding.informationDetailWebview.getSettings().setLoadWithOverviewMode(true);
        // The name "imageListener" must match window.imageListener used by the script in imgReset.
        mViewBinding.informationDetailWebview.addJavascriptInterface(new JavascriptInterface(), "imageListener");
        mViewBinding.informationDetailWebview.setWebChromeClient(new WebChromeClient());
        mViewBinding.informationDetailWebview.setWebViewClient(new WebViewClient());
        // Focus is moved to the title so the WebView does not take focus when the screen opens.
        mViewBinding.informationDetailWebview.setFocusable(false);
        mViewBinding.informationDetailTitleTv.setFocusable(true);
        mViewBinding.informationDetailTitleTv.requestFocus();
    }

    @Override
    protected void initData() {
        bean = (InformationListBean.ItemsBean) getIntent().getSerializableExtra("data");
        url = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        // The share popup is prepared up front. rightOnClickListener only shows it after
        // detailBean has been set.
        ShareManage.getInstance().initPopup(this);
        loadData();
    }

    private void loadData() {
        // The list item's id wins when it is non-empty, and the "id" extra is the fallback. For
        // example, a null bean and id "42" give "42".
        String article_id = bean != null && !TextUtils.isEmpty(bean.getId()) ? bean.getId() : id;
        // With neither id available, the empty state is shown and no request is made.
        if (TextUtils.isEmpty(article_id)) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        RequestInformationApi.getInformationContent(InformationDetailActivity.this, article_id, new BaseObserver<InformationDetailBean>() {
            @Override
            public void onSuccess(InformationDetailBean bean) {
                // A detail without a content URL counts as empty, even if its other fields are
                // filled.
                if (TextUtils.isEmpty(bean.getContentUrl())) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                } else {
                    setData(bean);
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void setData(InformationDetailBean bean) {
        this.detailBean = bean;
        // The page is loaded only until the first full load completes, so later refreshes leave
        // the WebView as it is.
        if (!isComplete) {
            mViewBinding.informationDetailWebview.loadUrl(bean.getContentUrl());
        }
        mViewBinding.informationDetailTitleTv.setText(bean.getTitle());
        mViewBinding.informationDetailLikeNumberTv.setText(String.valueOf(bean.getPraises()));
        mViewBinding.informationDetailCollectedNumberTv.setText(String.valueOf(bean.getFavorites()));
        // A flag of 1 picks the *_no_normal icon and any other value picks *_normal. The favorite
        // icon on the next line follows the same rule.
        mViewBinding.informationDetailLikeImage.setImageResource(bean.getIsPraised() == 1 ? R.mipmap.ic_information_like_no_normal : R.mipmap.ic_information_like_normal);
        mViewBinding.informationDetailCollectedImage.setImageResource(bean.getIsFavorite() == 1 ? R.mipmap.ic_information_collect_no_normal : R.mipmap.ic_information_collect_normal);
        mViewBinding.informationDetailTimeTv.setText(bean.getPublishDate());
    }

    @Override
    protected void setListener() {
        // The share button is hidden for the two project variants detected by CommonUtils.
        if(CommonUtils.isFzHospitalProject(getContext()) || CommonUtils.isYueXiProject(getContext())){
            mViewBinding.actionbar.getRightBtn().setVisibility(View.GONE);
        }
        mViewBinding.actionbar.setListener(this);
        ShareManage.getInstance().setListener(new ShareManage.OnShareClickListener() {
            @Override
            public void onShareClick(String type) {
                ShareManage.share(type, detailBean.getTitle(), detailBean.getDigest(), detailBean.getListImage(), detailBean.getContentUrl());
            }
        });
        mViewBinding.informationCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collect runs only when AppUtil.isLogin returns true. Like below is gated the
                // same way.
                if (AppUtil.isLogin(InformationDetailActivity.this)) {
                    collect();
                }
            }
        });
        mViewBinding.informationLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtil.isLogin(InformationDetailActivity.this)) {
                    like();
                }
            }
        });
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void rightOnClickListener(View view) {
        if (detailBean != null) {
            ShareManage.getInstance().showSharePopupAtLocation(baseFrameLayout, Gravity.BOTTOM);
        }
    }

    @Override
    public void onReload() {
        //点击重新加载
        baseFrameLayout.setState(BaseFrameLayout.STATE_LOADING);
        // After a WebView error only the page is reloaded. Otherwise the whole detail request is
        // repeated.
        if (isError) {
            isError = false;
            mViewBinding.informationDetailWebview.reload();
        } else {
            loadData();
        }
    }

    /**
     * Toggles the like state: a flag of 0 sends giveLike, and any other value sends cancelLike. On
     * success loadData refreshes the counts and icons. A failure leaves the screen unchanged.
     */
    private void like() {
        if (detailBean.getIsPraised() == 0) {
            RequestInformationApi.giveLike(InformationDetailActivity.this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                    detailBean.getId(), new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String stringBaseHttpResponse) {
                            loadData();
                        }

                        @Override
                        public void onFailure(int errorType, String errorMsg) {

                        }
                    });
        } else {
            RequestInformationApi.cancelLike(InformationDetailActivity.this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                    detailBean.getId(), new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String stringBaseHttpResponse) {
                            loadData();
                        }

                        @Override
                        public void onFailure(int errorType, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Toggles favorite the same way as like: a flag of 0 adds it, and any other value removes it,
     * followed by a reload of the detail.
     */
    private void collect() {
        if (detailBean.getIsFavorite() == 0) {
            RequestInformationApi.addCollect(InformationDetailActivity.this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                    detailBean.getId(), new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String stringBaseHttpResponse) {
                            loadData();
                        }

                        @Override
                        public void onFailure(int errorType, String errorMsg) {

                        }
                    });
        } else {
            RequestInformationApi.deleteCollect(InformationDetailActivity.this, String.valueOf(AppConfig.getInstance().getUserData().getId()),
                    detailBean.getId(), new BaseObserver<String>() {
                        @Override
                        public void onSuccess(String stringBaseHttpResponse) {
                            loadData();
                        }

                        @Override
                        public void onFailure(int errorType, String errorMsg) {

                        }
                    });
        }
    }

    /**
     * Injects a script that scales every img to at most 100% width with automatic height. It skips
     * images whose src contains one of the listed filter substrings or whose width is 80 or less.
     * Each remaining src is appended to imgUrl with a trailing comma, and the image gets a click
     * handler. All handlers share the one imgUrl variable, so a click passes the full list, for
     * example "a,b,c,", along with the clicked src.
     */
    private void imgReset() {
        mViewBinding.informationDetailWebview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgUrl = \"\";" +
                "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];" +
                "var isShow = true;" +
                "for(var i=0;i<objs.length;i++){" +
                "var img = objs[i]; isShow = true;" +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';" +
                "for(var j=0;j<filter.length;j++){" +
                "if(objs[i].src.indexOf(filter[j])>=0) {" +
                "isShow = false; break;}" +
                "}" +
                "if(isShow && objs[i].width>80){" +
                "imgUrl += objs[i].src + ',';" +
                "isShow = true;" +
                "    objs[i].onclick=function()     " +
                " {          " +
                "window.imageListener.openImage(imgUrl,this.src);    " +
                "}}}" +
                "})()");
    }

    /**
     * Receives image clicks from the injected script and opens the full-screen viewer at the
     * clicked image.
     */
    public class JavascriptInterface {
        @android.webkit.JavascriptInterface
        public void openImage(String urlsStr, String img) {//被js判断出来需要点击查看大图的url都会一次性传到这里
            String[] urls = urlsStr.split(",");//url之间以,号分隔
            List<String> list = new ArrayList<>();
            Collections.addAll(list, urls);
            // Stays 0 when the clicked src is not in the list. Since the loop does not break, a
            // URL that appears twice resolves to its last position.
            int position = 0;
            //查找当前图片url的位置
            for (int i = 0; i < list.size(); i++) {
                if (img.equals(list.get(i))) {
                    position = i;
                }
            }
            Intent intent = new Intent(InformationDetailActivity.this, InformationLookImageActivity.class);
            intent.putExtra("position", position);
            // The cast holds because list was created as an ArrayList above.
            intent.putStringArrayListExtra("data", (ArrayList<String>) list);
            startActivity(intent);
        }
    }

    public class WebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.d("onReceivedError->" + error.getDescription());
            // Both error overloads are handled because which one the system calls depends on the
            // API level. Each one sets isError and state 1 for main-frame errors.
            if (request.isForMainFrame()) {
                isError = true;
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        }

        /**
         * The older overload has no request to check, so every error it reports marks the page as
         * failed.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtil.d("onReceivedError->" + description);
            isError = true;
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after the page finishes so the img elements exist when the script queries them.
            imgReset();
            super.onPageFinished(view, url);
        }
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Once an error is latched, progress updates cannot switch the frame back to success.
            if (isError) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                return;
            }
            // Only a full load marks the page complete, which also stops setData from reloading it
            // later.
            if (newProgress == 100) {
                isComplete = true;
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.d("WebChromeClient onReceivedTitle->title:" + title);
            super.onReceivedTitle(view, title);
        }
    }
}
