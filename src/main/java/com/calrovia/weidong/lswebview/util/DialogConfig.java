/*
 * Immutable settings of a message dialog with cancel and confirm buttons, read by
 * DialogUtil.showNoTitleTwoBtnDialog. The Builder collects the context, message, button texts and
 * confirm listener, and build copies them; Lombok's @Getter gives the read accessors.
 */
package com.calrovia.weidong.lswebview.util;

import android.content.Context;
import android.view.View;

import lombok.Getter;

/**
 * Texts and the confirm action of a two-button dialog.
 */
@Getter
public class DialogConfig {
    private final Context context;
    private final String content;
    private final String cancelBtn;
    private final String confirmBtn;
    /**
     * Called with a null view when confirm is pressed; when it is null, confirm only closes the
     * dialog.
     */
    private final View.OnClickListener confirmClickListener;

    private DialogConfig(Builder builder) {
        context = builder.context;
        content = builder.content;
        cancelBtn = builder.cancelBtn;
        confirmBtn = builder.confirmBtn;
        confirmClickListener = builder.confirmClickListener;
    }

    public static class Builder {
        private final Context context;
        private String content;
        private String cancelBtn;
        private String confirmBtn;
        private View.OnClickListener confirmClickListener;

        /**
         * Unlike ShareConfig, the context is kept as given, because the dialog is built on it and
         * so needs an activity context.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setCancelBtn(String cancelBtn) {
            this.cancelBtn = cancelBtn;
            return this;
        }

        public Builder setConfirmBtn(String confirmBtn) {
            this.confirmBtn = confirmBtn;
            return this;
        }

        public Builder setConfirmClickListener(View.OnClickListener confirmClickListener) {
            this.confirmClickListener = confirmClickListener;
            return this;
        }

        public DialogConfig build() {
            return new DialogConfig(this);
        }
    }
}
