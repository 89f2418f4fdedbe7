/*
 * Shows a non-cancelable dialog with a WebView that loads the privacy policy URL from
 * CommonUtils.SYSTEM_TYPE, showing a progress bar until the page finishes. It forwards the agree
 * and disagree buttons to a listener the caller supplies. getInstance returns one shared manager,
 * and each showPrivacyPolicy call replaces its listener and dialog. The button handlers read those
 * fields only when clicked, so a click in any dialog it built reaches the most recent listener and
 * dialog.
 */
package com.tordania.common.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.widget.LoadProgressBar;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.common.widget.dialog.CommonDialog;

public class PrivacyPolicyManager {

    private static PrivacyPolicyManager manager;
    private CommonDialog dialog;
    private OnDialogClickListener listener;

    public static PrivacyPolicyManager getInstance() {
        if (manager == null)
            manager = new PrivacyPolicyManager();
        return manager;
    }

    /**
     * 显示隐私政策对话框
     */
    public void showPrivacyPolicy(Context context, OnDialogClickListener listener) {
        this.listener = listener;
        dialog = new CommonDialog(context);
        dialog.setCustomView(getView(context), DisplayUtil.dip2px(context, 400.0F));
        // Neither button handler dismisses the dialog itself. Closing it is left to the listener,
        // which receives it as a DialogInterface.
        dialog.setCancelable(false);
        dialog.show();
    }

    private View getView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.privacy_policy_view, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        viewHolder.mCommonDialogTitleTv.setText("隐私政策须知");
        //首先支持使用js
        viewHolder.mWebView.getSettings().setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        viewHolder.mWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webView的大小
        viewHolder.mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        viewHolder.mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Loading counts as finished only at exactly 100 percent. The bar is then hidden
                // and the page shown, reversing the loading state that the ViewHolder constructor
                // sets up.
                if (newProgress == 100) {
                    viewHolder.mLoadPro.setVisibility(View.INVISIBLE);
                    viewHolder.mWebView.setVisibility(View.VISIBLE);
                }
            }
        });

        viewHolder.mWebView.loadUrl(CommonUtils.SYSTEM_TYPE.getPrivacyPolicyUrl());
        viewHolder.mCommonDialogOkBtn.setText("已阅读并同意");
        viewHolder.mCommonDialogCancelBtn.setText("不同意");
        return rootView;
    }

    /**
     * Inner non-static class, so the click handlers can reach the manager's listener and dialog
     * fields. The constructor also starts in the loading state, with the bar visible and the
     * WebView invisible.
     */
    class ViewHolder {
        TextView mCommonDialogTitleTv;
        WebView mWebView;
        LoadProgressBar mLoadPro;
        Button mCommonDialogOkBtn, mCommonDialogCancelBtn;

        ViewHolder(View view) {
            mCommonDialogTitleTv = view.findViewById(R.id.common_dialog_title_tv);
            mCommonDialogOkBtn = view.findViewById(R.id.common_dialog_ok_btn);
            mCommonDialogCancelBtn = view.findViewById(R.id.common_dialog_cancel_btn);
            mCommonDialogOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If showPrivacyPolicy was given a null listener, this check makes both
                    // buttons do nothing.
                    if (listener != null)
                        listener.onOkClick(dialog);
                }
            });
            mCommonDialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onNoOkClick(dialog);
                }
            });

            mWebView = view.findViewById(R.id.web);
            mLoadPro = view.findViewById(R.id.load);
            mLoadPro.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The caller implements this to react to agree (onOkClick) or disagree (onNoOkClick). Each
     * callback receives the dialog so it can dismiss it.
     */
    public interface OnDialogClickListener {
        /**
         * 点击确认的回调
         *
         * @param dialog
         */
        void onOkClick(DialogInterface dialog);

        /**
         * 点击取消的回调
         *
         * @param dialog
         */
        void onNoOkClick(DialogInterface dialog);
    }
}
