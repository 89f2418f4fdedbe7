/*
 * Non-cancelable dialog with a spinner above a message. show restores the spinner and the last
 * loading message. Either dismiss-with-result method hides the spinner, shows the result text,
 * then closes after 800 ms through a main-looper handler. show clears pending callbacks on that
 * handler, so a new show during the result delay keeps the dialog open.
 */
package com.tordania.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 默认的加载中对话框：转圈加提示文字；结束时可先显示“成功/失败”再关闭
 */
public class DefaultLoadingDialog extends Dialog {

    /**
     * Delay in milliseconds between showing the result text and dismissing.
     */
    private static final long RESULT_SHOW_TIME = 800;

    private final TextView messageView;
    private final LoadProgressBar progressBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept separately because the result methods overwrite the text view, and show puts this text
     * back.
     */
    private String loadingMessage;

    public DefaultLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        progressBar = new LoadProgressBar(context);
        layout.addView(progressBar);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setContentView(layout);
    }

    public void setMessage(String message) {
        loadingMessage = message;
        messageView.setText(message);
    }

    @Override
    public void show() {
        // Drops a delayed dismiss left over from an earlier result so it cannot close this new
        // showing.
        handler.removeCallbacksAndMessages(null);
        progressBar.setVisibility(LoadProgressBar.VISIBLE);
        messageView.setText(loadingMessage);
        super.show();
    }

    public void dismissWithSuccess() {
        dismissWithSuccess("成功");
    }

    public void dismissWithSuccess(String message) {
        dismissWithResult(message);
    }

    public void dismissWithFailure() {
        dismissWithFailure("失败");
    }

    public void dismissWithFailure(String message) {
        dismissWithResult(message);
    }

    /**
     * The success and failure paths differ only in their default text; when the dialog is not
     * showing the call does nothing, so no delayed dismiss is queued.
     */
    private void dismissWithResult(String message) {
        if (!isShowing()) {
            return;
        }
        progressBar.setVisibility(LoadProgressBar.GONE);
        messageView.setText(message);
        // The dismiss waits RESULT_SHOW_TIME so the result text stays on screen long enough to
        // read.
        handler.postDelayed(this::dismiss, RESULT_SHOW_TIME);
    }
}
