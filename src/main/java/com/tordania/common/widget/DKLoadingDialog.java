/*
 * Shows a loading dialog with a spinner and a message on a transparent window, then ends it in a
 * success or failure state. show(message) puts it back into the loading state. Each dismissFor
 * method installs a wrapper dismiss listener, swaps in the success or failure image and its
 * message, and posts dismiss() 1.5 seconds later through a Handler. The wrapper forwards to the
 * caller's listener only when that listener is non-null.
 */
package com.tordania.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.R;

public class DKLoadingDialog extends Dialog {

    /**
     * Milliseconds the success or failure state stays visible before the dialog dismisses itself.
     */
    private static final int DELAYED_TIME = 1500;

    private TextView contentTv;
    private LoadProgressBar progressBar;
    private ImageView successImage, failureImage;

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the dialog,
     * which must have a Looper.
     */
    private Handler handler;

    public DKLoadingDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Views are looked up once and reused across every show and dismiss cycle.
        final View view = LayoutInflater.from(context).inflate(R.layout.dk_load_dialog_layout, null);
        contentTv = (TextView) view.findViewById(R.id.dk_dialog_content_tv);
        progressBar = (LoadProgressBar) view.findViewById(R.id.dk_dialog_progress_bar);
        successImage = (ImageView) view.findViewById(R.id.dk_dialog_success_image);
        failureImage = (ImageView) view.findViewById(R.id.dk_dialog_failure_image);

        handler = new Handler();

        setContentView(view);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Resets the visibilities each time, because an earlier dismissFor call left an image showing
     * and the progress bar hidden.
     */
    public void show(String message) {
        successImage.setVisibility(View.GONE);
        failureImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        contentTv.setText(message);
        show();
    }


    /**
     * Replaces any earlier dismiss listener; with a null listener the dialog still dismisses, just
     * without a callback.
     */
    public void dismissForSuccess(final OnDismissListener dismissListener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
        // A null message falls back to the default success text.
        showSuccessImage(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DELAYED_TIME);
    }

    /**
     * Same flow with caller text; null or empty content uses the default success text.
     */
    public void dismissForSuccess(String content, final OnDismissListener dismissListener) {
        showSuccessImage(content);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DELAYED_TIME);
    }

    /**
     * Failure counterpart of dismissForSuccess(String, OnDismissListener); null or empty content
     * uses the default failure text.
     */
    public void dismissForFailure(String content, final OnDismissListener dismissListener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
        showFailureImage(content);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DELAYED_TIME);
    }

    public void dismissForFailure(final OnDismissListener dismissListener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(dismissListener != null)
                    dismissListener.onDismiss(dialog);
            }
        });
        showFailureImage(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, DELAYED_TIME);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void showSuccessImage(String message) {
        successImage.setVisibility(View.VISIBLE);
        failureImage.setVisibility(View.GONE);
        // INVISIBLE keeps the progress bar's layout space, so the dialog does not change size when
        // the image replaces it.
        progressBar.setVisibility(View.INVISIBLE);
        contentTv.setText(TextUtils.isEmpty(message) ? "加载成功" : message);
    }

    private void showFailureImage(String message) {
        failureImage.setVisibility(View.VISIBLE);
        successImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);
        contentTv.setText(TextUtils.isEmpty(message) ? "加载失败" : message);
    }

}
