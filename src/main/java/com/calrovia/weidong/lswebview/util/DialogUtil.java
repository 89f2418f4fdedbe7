/*
 * Process-wide singleton that holds at most one dialog and one bottom pop-up window; each show
 * method dismisses the current one before creating its own. The dialog side offers a cancelable
 * progress dialog and a two-button message dialog built from a DialogConfig. The pop-up side
 * inflates a layout at the bottom of an activity, exposes its root view through getPopView and
 * calls an optional dismiss listener. Callers must use it on the UI thread, since it touches
 * windows directly.
 */
package com.calrovia.weidong.lswebview.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * The one dialog and one bottom pop-up of the web module shown at a time.
 */
public class DialogUtil {
    private Dialog dialog;
    private PopupWindow popupWindow;
    private View popView;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, without explicit
     * locking.
     */
    private static class SingleHolder {
        private static final DialogUtil INSTANCE = new DialogUtil();
    }

    public static DialogUtil getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void showProcessDialog(Context context) {
        dismissDialog();
        // The old dialog is dismissed even when nothing new can be shown, for example with a plain
        // application context.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(context);
        // Cancelable, so back dismisses it; the reference stays until the next dismissDialog.
        progressDialog.setCancelable(true);
        dialog = progressDialog;
        dialog.show();
    }

    public void showNoTitleTwoBtnDialog(final DialogConfig config) {
        dismissDialog();
        dialog = new AlertDialog.Builder(config.getContext())
                .setMessage(config.getContent())
                .setNegativeButton(config.getCancelBtn(), null)
                .setPositiveButton(config.getConfirmBtn(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (config.getConfirmClickListener() != null) {
                            // The listener gets null, not the button view.
                            config.getConfirmClickListener().onClick(null);
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            // Dismiss can throw when the window is gone; the exception is ignored, and the
            // reference is cleared either way.
            try {
                dialog.dismiss();
            } catch (RuntimeException ignore) {
            }
        }
        dialog = null;
    }

    public void showBottomPop(Activity activity, int layoutId) {
        dismissPopupWindow();
        // Reset after the old pop-up is closed, so a listener set for it does not carry over; a
        // listener for the new pop-up must be set after this call.
        onDismissListener = null;
        popView = LayoutInflater.from(activity).inflate(layoutId, null);
        // Focusable, so the pop-up takes touches and back presses.
        final PopupWindow window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow = window;
        // A transparent background, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
                // Only the window that is still current clears the shared fields, so a late
                // callback from a replaced pop-up leaves the new one alone.
                if (popupWindow == window) {
                    popupWindow = null;
                    popView = null;
                    onDismissListener = null;
                }
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Root of the inflated layout, for finding its child views; null before the first show.
     */
    public View getPopView() {
        return popView;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the window is not showing; popView and the listener are left for the
        // dismiss callback to clear.
        popupWindow = null;
    }
}
