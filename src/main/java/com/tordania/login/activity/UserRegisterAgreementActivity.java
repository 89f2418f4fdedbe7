/*
 * Shows the registration user agreement and privacy text by loading a page bundled in the app's
 * assets into a WebView, reached through the router path /user/agreement. getViewBinding supplies
 * the layout that holds the action bar and WebView. initData configures the WebView, starts the
 * load and attaches the clients that follow its progress and navigation. setListener connects the
 * action bar to this activity, whose leftOnClickListener closes the page.
 */
package com.tordania.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.login.databinding.ActivityUserRegisterAgreementBinding;

/**
 * 注册用户协议与隐私
 */
@Route(path = "/user/agreement")
public class UserRegisterAgreementActivity extends BaseActivity<ActivityUserRegisterAgreementBinding>{


    @Override
    protected ActivityUserRegisterAgreementBinding getViewBinding() {
        // Inflated with no parent, so bind must find both the action bar and the WebView in the
        // layout or inflation fails.
        return ActivityUserRegisterAgreementBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // 获取webview的setting
        WebSettings webSettings = mViewBinding.webview.getSettings();
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");

        //加载本地assets目录的资源
        mViewBinding.webview.loadUrl("file:///android_asset/protocol/index.html");

        //加载进度条
        mViewBinding.webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only a completed load changes the frame state; intermediate progress values such
                // as 40 or 80 leave it as it was.
                if(newProgress==100){
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }
        });

        //点击网页中的链接，会自动跳到系统浏览器，所以需要把当前的链接设置为在Webview中打开
        mViewBinding.webview.setWebViewClient(new WebViewClient());

    }

    @Override
    protected void setListener() {
        // Registers this activity as the action bar's listener, which is how leftOnClickListener
        // below is reached.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        // This is the common module's color resource, from the R imported above, not the login
        // module's own R.
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        // finish closes only this page, so the user returns to whichever screen opened the
        // agreement.
        finish();
    }
}
