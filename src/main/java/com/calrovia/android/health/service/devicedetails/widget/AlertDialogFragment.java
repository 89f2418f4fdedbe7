/*
 * Builds a confirm dialog inside a DialogFragment from values set on its Builder. build copies the
 * texts both into fields and into the arguments. onCreateDialog reads them back from the
 * arguments, so they survive the system recreating the fragment, while the positive listener lives
 * only in a field. The listener is attached once the dialog is shown, replacing the button's
 * default handling.
 */
package com.calrovia.android.health.service.devicedetails.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A confirm dialog with a title, a message, a cancel button and one positive button whose click
 * listener the caller gives (it is not dismissed by the click; the listener decides).
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * Also the fragment tag that show(manager) uses.
     */
    private static final String TAG = "AlertDialogFragment";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MSG = "msg";
    private static final String ARG_POSITIVE_TEXT = "positive_text";

    private String title;
    private String msg;
    private String positiveText;
    private View.OnClickListener positiveClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments are missing only for an instance not made by build; the fields are then used
        // as they are.
        if (args != null) {
            title = args.getString(ARG_TITLE);
            msg = args.getString(ARG_MSG);
            positiveText = args.getString(ARG_POSITIVE_TEXT);
        }
        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(positiveText, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // The button exists only once the dialog has been created, which is why this runs
                // on show. Setting the View's own listener replaces the dialog's handler, so the
                // dialog stays open until the listener dismisses it.
                View button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // With no listener (none given, or lost when the fragment was recreated) the
                // default handling stays and a click just dismisses.
                if (positiveClickListener != null) {
                    button.setOnClickListener(positiveClickListener);
                }
            }
        });
        return dialog;
    }

    public void show(FragmentManager manager) {
        show(manager, TAG);
    }

    public static class Builder {
        private String title;
        private String msg;
        private String positiveText;
        private View.OnClickListener positiveClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMsg(String msg) {
            this.msg = msg;
            return this;
        }

        public Builder setPositiveClickListener(String text, View.OnClickListener listener) {
            this.positiveText = text;
            this.positiveClickListener = listener;
            return this;
        }

        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.title = title;
            fragment.msg = msg;
            fragment.positiveText = positiveText;
            fragment.positiveClickListener = positiveClickListener;
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, title);
            args.putString(ARG_MSG, msg);
            args.putString(ARG_POSITIVE_TEXT, positiveText);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
