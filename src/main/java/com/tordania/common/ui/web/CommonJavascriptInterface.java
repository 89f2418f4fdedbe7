/*
 * Exposes methods that page scripts call through the "clientFunction" global: closing the hosting
 * activity, opening QueryReportWebActivity, and reading the token, user id and ID card number from
 * AppConfig. Share details saved by setPDFUrl stay in fields until the next getHtmlPath call. That
 * call passes them on in the launch bundle and then clears them, so each saved set reaches at most
 * one page opened after it.
 */
package com.tordania.common.ui.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tordania.common.ui.report.activity.QueryReportWebActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.LogUtil;

/**
 * H5交互接口
 */

public class CommonJavascriptInterface {

    /**
     * Matches the name both web activities pass to addJavascriptInterface, which is how scripts
     * reach these methods.
     */
    public static final String CLIENT_FUNCTION = "clientFunction";
    private Activity activity;
    /**
     * Set by native code through setJson and returned unchanged by getJson; getHtmlPath's
     * parameter of the same name shadows this field and leaves it untouched.
     */
    private String json;
    private OnGetIdCardNoListener mOnGetIdCardNoListener;

    private String shareTile;
    private String shareDes;
    private String shareUrl;

    public CommonJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭 通用H5的Activity
     */
    @JavascriptInterface
    public void finishActivity() {
        LogUtil.d("finishActivity->activity.finish");
        activity.finish();
    }

    /**
     * 跳转页面 并返回参数
     */
    @JavascriptInterface
    public String getHtmlPath(String url, String json) {
        LogUtil.d("getHtmlPath url->" + url + ",json->" + json);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("json", json);
        bundle.putString("shareTitle", shareTile);
        bundle.putString("shareDes", shareDes);
        bundle.putString("shareUrl", shareUrl);
        ActivitySkipUtil.skip(activity, QueryReportWebActivity.class, bundle);
        shareTile = null;
        shareDes = null;
        shareUrl = null;
        // The json argument is echoed back to the calling script and is not stored.
        return json;
    }


    @JavascriptInterface
    public String getJson() {
        return json;
    }

    @JavascriptInterface
    public String getIdCardNo() {
        // A registered listener takes precedence over the logged-in user's stored number, so a
        // screen can supply its own value.
        if (mOnGetIdCardNoListener != null) {
            return mOnGetIdCardNoListener.onGetIdCardNo();
        } else if (AppConfig.getInstance().getIsLogin() && !TextUtils.isEmpty(AppConfig.getInstance().getUserData().getIdcardno() + "")) {
            return AppConfig.getInstance().getUserData().getIdcardno();

        } else {
            LogUtil.d("身份证 健康报告是null");
            return null;
        }
    }

    public void setOnGetIdCardNoListener(OnGetIdCardNoListener onGetIdCardNoListener) {
        mOnGetIdCardNoListener = onGetIdCardNoListener;
    }

    /**
     * 回调获取身份证号
     */
    public interface OnGetIdCardNoListener {
        String onGetIdCardNo();
    }


    @JavascriptInterface
    public String getUserId() {
        // Callers get null when nobody is logged in; otherwise the numeric id is returned as a
        // string.
        if (!AppConfig.getInstance().getIsLogin()) {
            LogUtil.d("getUserId 用户木有登录");
            return null;
        }
        String userId = String.valueOf(AppConfig.getInstance().getUserData().getId());
        LogUtil.d("getUserId-->" + userId);
        return userId;

    }

    @JavascriptInterface
    public void setPDFUrl(String title, String mesName, String shareUrl) {

        // An empty or null URL returns early and leaves any earlier share details in place.
        if (TextUtils.isEmpty(shareUrl)) {
            LogUtil.d("PDF下载地址为null");
            return;
        }
        LogUtil.d("setPDFUrl title->" + title + ",mesName->" + mesName + ",shareUrl->" + shareUrl);
        shareTile = title;
        shareDes = mesName;
        this.shareUrl = shareUrl;
    }

    @JavascriptInterface
    public String getToken() {
        return AppConfig.getInstance().getToken();
    }


    public void setJson(String json) {
        this.json = json;
    }
}
