/*
 * A tip dialog with a title, a message, and confirm and cancel buttons, created only through its
 * Builder since the constructor is private. The constructor inflates dialog_common_tip and wires
 * both buttons. Builder.show() then fills the title, message and button texts, hands over the
 * listeners and shows the dialog, with the width set by BaseCustomDialog.show. A button with no
 * listener dismisses the dialog, while a button with a listener leaves dismissing to that
 * listener.
 */
package com.tordania.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tordania.common.R;

public class CommonTipDialog extends BaseCustomDialog {

    /**
     * Package-visible so the Builder can fill these views after construction.
     */
    TextView tvTitle;
    TextView tvMessage;
    TextView buttonCancel;
    TextView buttonConfirm;
    private DialogClickListener mOnConfirmClickListener;
    private DialogClickListener mOnCancelClickListener;

    public interface DialogClickListener {
        void onClick(CommonTipDialog dialog);
    }

    
    private CommonTipDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_common_tip, null);
        tvTitle = view.findViewById(R.id.title1);
        tvMessage = view.findViewById(R.id.content);
        buttonCancel = view.findViewById(R.id.button_cancel);
        buttonConfirm = view.findViewById(R.id.button_confirm);
        // The lambdas read the listener fields at click time, so the listeners Builder.show
        // assigns after init still take effect.
        buttonCancel.setOnClickListener(view1 -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(CommonTipDialog.this);
            } else {
                dismiss();
            }
        });
        buttonConfirm.setOnClickListener(view1 -> {
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onClick(CommonTipDialog.this);
            } else {
                dismiss();
            }
        });
        setContentView(view);
    }
    

    public static class Builder {
        Context mContext;
        String title;
        String message;
        SpannableString messageSpan;
        /**
         * Used for both plain and spanned messages; centre by default.
         */
        int messageGravity = Gravity.CENTER;
        /**
         * For a plain message this replaces messageGravity outright; for a spanned message it is
         * ignored.
         */
        boolean messageCenterHorizontal;
        boolean pageCanScroll;
        /**
         * Both default to false, so unless set, the dialog ignores the back key and outside
         * touches.
         */
        boolean cancelable;
        boolean canceledOnTouchOutside;
        String confirmButtonText;
        String cancelButtonText;
        DialogClickListener mOnConfirmClickListener;
        DialogClickListener mOnCancelClickListener;

        public Builder(Context context) {
            mContext = context;
        }
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(SpannableString span) {
            this.messageSpan = span;
            return this;
        }

        public Builder setMessageGravity(int mMessageGravity) {
            this.messageGravity = mMessageGravity;
            return this;
        }

        public Builder setMessageCenterHorizontal(boolean messageCenterHorizontal) {
            this.messageCenterHorizontal = messageCenterHorizontal;
            return this;
        }

        public Builder setPageCanScroll(boolean pageCanScroll) {
            this.pageCanScroll = pageCanScroll;
            return this;
        }

        public Builder setCancelable(boolean canCancelable) {
            this.cancelable = canCancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setConfirmButton(String text, DialogClickListener listener) {
            this.confirmButtonText = text;
            this.mOnConfirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(String text, DialogClickListener listener) {
            this.cancelButtonText = text;
            this.mOnCancelClickListener = listener;
            return this;
        }
        

        public Dialog show() {
            CommonTipDialog dialog = new CommonTipDialog(mContext);
            if (!TextUtils.isEmpty(title)) {
                dialog.tvTitle.setText(title);
            } else {
                dialog.tvTitle.setVisibility(View.GONE);
            }
            // A plain message wins over a span when both are set; with neither, the message view
            // is hidden.
            if (!TextUtils.isEmpty(message)) {
                dialog.tvMessage.setText(message);
                dialog.tvMessage.setGravity(messageGravity);
                // setGravity replaces the whole gravity, so any vertical part of messageGravity is
                // dropped, e.g. CENTER becomes CENTER_HORIZONTAL.
                if (messageCenterHorizontal) {
                    dialog.tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else if (messageSpan != null){
                dialog.tvMessage.setText(messageSpan);
                // LinkMovementMethod makes ClickableSpans inside the span respond to taps.
                dialog.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
                dialog.tvMessage.setGravity(messageGravity);
            } else {
                dialog.tvMessage.setVisibility(View.GONE);
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // The confirm button always shows; empty text keeps the layout's label.
            if (!TextUtils.isEmpty(confirmButtonText)) {
                dialog.buttonConfirm.setText(confirmButtonText);
            }
            // The cancel button shows only with non-empty text, so a cancel listener given with
            // empty text has no button to fire from.
            if (!TextUtils.isEmpty(cancelButtonText)) {
                dialog.buttonCancel.setText(cancelButtonText);
                dialog.buttonCancel.setVisibility(View.VISIBLE);
            } else {
                dialog.buttonCancel.setVisibility(View.GONE);
            }
            dialog.mOnConfirmClickListener = mOnConfirmClickListener;
            dialog.mOnCancelClickListener = mOnCancelClickListener;
            // Runs through BaseCustomDialog.show, which sets the window width first.
            dialog.show();
            return dialog;
        }
    }

}
