/*
 * A dialog whose window is made transparent, centred, animated and three quarters of the display
 * wide each time a content view is set through init. The nested Build collects title, content,
 * button texts and visibility, listeners and an animation into one DefaultDialogParams. Its show()
 * then inflates the base layout, builds a CommonDialog around it, applies those params and shows
 * it. The setCustomView methods run init after setContentView, so the window attributes follow the
 * content. The one-argument constructor sets no content and runs no init until one of them is
 * called.
 */
package com.tordania.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tordania.common.R;

/**
 * 通用dialog
 */
public class CommonDialog extends Dialog {


    /**
     * Overwritten by every init run, so it reflects the display width at the last content change.
     */
    private int default_width;   //默认宽度
    /**
     * Zero by default, which leaves the window height untouched. Only setCustomView(View, int)
     * changes it, and it is never reset, so later setCustomView calls keep the last height.
     */
    private int default_Height;//默认高度

    private Context context;


    public CommonDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * A theme id of 0 makes Dialog fall back to the context's default dialog theme.
     */
    public CommonDialog(Context context, View layout){
        this(context, 0,layout);
    }


    public CommonDialog(Context context, int themeResId, View layout) {
        super(context, themeResId);
        this.context = context;
        setContentView(layout);
        init();
    }

    /**
     * 设置自定义dialog view
     */
    public void setCustomView(int layoutId) {
        setContentView(layoutId);
        init();
    }

    public void setCustomView(View view) {
        setContentView(view);
        init();
    }

    public void setCustomView(View view, int dialogHeight) {
        // The height is stored before init runs, because init is what reads it.
        default_Height = dialogHeight;
        setContentView(view);
        init();
    }


    /**
     * 初始化dialog参数
     */
    private void init() {
        //获取对话框当前的参数值
        Window window = this.getWindow();
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //窗体动画资源id
        window.setWindowAnimations(R.style.common_dialog_anim);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Integer division happens before the multiply, e.g. a 1081-pixel display gives 1081 / 4 =
        // 270, then 270 * 3 = 810.
        default_width = wm.getDefaultDisplay().getWidth() / 4 * 3;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = default_width;
        // Only a positive stored height is applied; otherwise the height attribute stays as the
        // window had it.
        if (default_Height>0)
        layoutParams.height = default_Height;
        window.setAttributes(layoutParams);
    }


    /**
     * 默认dialog builder
     */
    public static class Build {
        private Context context;
        /**
         * One params object lives as long as the builder and is shared by every dialog it shows.
         * The button handlers read it at click time, so setters called after show() change what
         * already shown dialogs do.
         */
        private DefaultDialogParams dialogParams = new DefaultDialogParams();

        /**
         * Overwritten on each show, so these always point at the views of the most recent dialog.
         */
        TextView commonDialogTitleTv;
        TextView commonDialogContentTv;
        Button commonDialogOkBtn;
        Button commonDialogCancelBtn;


        /**
         * Neither button dismisses the dialog by itself; an implementation must call dismiss on
         * the dialog it receives to close it.
         */
        public interface OnClickListener {
            void onCancelClickListener(DialogInterface dialog);

            void onOkClickListener(DialogInterface dialog);
        }

        public Build(Context context) {
            this.context = context;
        }


        // 设置title
        public Build setDefaultTitle(String title) {
            dialogParams.title = title;
            return this;
        }

        // 设置内容
        public Build setDefaultContent(String content) {
            dialogParams.content = content;
            return this;
        }

        /**
         * 设置OK Btn文本
         *
         * @param btnText btn text
         */
        public Build setDefaultBtnOkText(String btnText) {
            dialogParams.okText = btnText;
            return this;
        }

        /**
         * 设置Cancel Btn文本
         *
         * @param btnText btn text
         */
        public Build setDefaultBtnCancelText(String btnText) {
            dialogParams.cancelText = btnText;
            return this;
        }


        /**
         * 是否显示OK Btn
         *
         * @param isVisibility btn showing
         */
        public Build setBtnOkVisibility(boolean isVisibility) {
            dialogParams.isBtnOkVis = isVisibility;
            return this;
        }

        /**
         * 是否显示Cancel Btn
         *
         * @param isVisibility btn showing
         */
        public Build setBtnCancelVisibility(boolean isVisibility) {
            dialogParams.isBtnCancelVis = isVisibility;
            return this;
        }


        public Build setDialogAnimations(int animResId) {
            dialogParams.animResId = animResId;
            return this;
        }

        /**
         * 是否可取消
         *
         * @param cancelable true:可取消，false：不可取消
         */
        public Build setDefaultCancelable(boolean cancelable) {
            dialogParams.cancelable = cancelable;
            return this;
        }

        /**
         * 按钮处理监听
         *
         * @param onClickListener onOkClickListener & onCancelClickListener
         */
        public Build setOnClickListener(OnClickListener onClickListener) {
            dialogParams.onClickListener = onClickListener;
            return this;
        }

        /**
         * 消失监听
         *
         * @param dismissListener listener
         */
        public Build setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialogParams.dismissListener = dismissListener;
            return this;
        }

        /**
         * 取消监听
         *
         * @param cancelListener listener
         */
        public Build setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            dialogParams.cancelListener = cancelListener;
            return this;
        }

        /**
         * 显示监听
         *
         * @param showListener listener
         */
        public Build setOnShowListener(DialogInterface.OnShowListener showListener) {
            dialogParams.showListener = showListener;
            return this;
        }

        /**
         * 键盘监听
         *
         * @param keyListener listener
         */
        public Build setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            dialogParams.keyListener = keyListener;
            return this;
        }


        /**
         * 显示dialog
         */
        public CommonDialog show() {
            // Each call builds a fresh dialog from the params as they stand now.
            CommonDialog dialog = createDefaultDialog();
            dialog.show();
            return dialog;
        }


        /**
         * 创建默认dialog
         */
        private CommonDialog createDefaultDialog() {
            // Inflated without a parent, so the root's layout_ attributes are not applied; the
            // window size comes from init instead.
            View mDialogView = LayoutInflater.from(context).inflate(R.layout.base_common_dialog_layout, null);
            // This constructor runs setContentView and init, so the width and default animation
            // are in place before the params below override anything.
            final CommonDialog dialog = new CommonDialog(context, mDialogView);
            commonDialogTitleTv = mDialogView.findViewById(R.id.common_dialog_title_tv);
            commonDialogContentTv = mDialogView.findViewById(R.id.common_dialog_content_tv);
            commonDialogCancelBtn = mDialogView.findViewById(R.id.common_dialog_cancel_btn);
            commonDialogOkBtn = mDialogView.findViewById(R.id.common_dialog_ok_btn);


            // With no listener set, a tap on either button does nothing and the dialog stays open.
            commonDialogCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback receives the dialog that owns this button.
                    if (dialogParams.onClickListener != null) {
                        dialogParams.onClickListener.onCancelClickListener(dialog);
                    }
                }
            });

            commonDialogOkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogParams.onClickListener != null) {
                        dialogParams.onClickListener.onOkClickListener(dialog);
                    }
                }
            });



            //title
            if (!TextUtils.isEmpty(dialogParams.title)) {
                // An empty or null title keeps the layout's own text rather than hiding the view;
                // the same holds for content and the button labels below.
                commonDialogTitleTv.setText(dialogParams.title);
            }

            //content
            if (!TextUtils.isEmpty(dialogParams.content)) {
                commonDialogContentTv.setText(dialogParams.content);
            }

            //ok btn
            commonDialogOkBtn.setVisibility(dialogParams.isBtnOkVis ? View.VISIBLE : View.GONE);
            //cancel btn
            commonDialogCancelBtn.setVisibility(dialogParams.isBtnCancelVis ? View.VISIBLE : View.GONE);
            //cancel text
            if (!TextUtils.isEmpty(dialogParams.cancelText)) {
                commonDialogCancelBtn.setText(dialogParams.cancelText);
            }
            //ok text
            if (!TextUtils.isEmpty(dialogParams.okText)) {
                commonDialogOkBtn.setText(dialogParams.okText);
            }

            // Defaults to true from DefaultDialogParams.
            dialog.setCancelable(dialogParams.cancelable);

            if (dialogParams.dismissListener != null)
                dialog.setOnDismissListener(dialogParams.dismissListener);

            if (dialogParams.cancelListener != null)
                dialog.setOnCancelListener(dialogParams.cancelListener);

            if (dialogParams.showListener != null)
                dialog.setOnShowListener(dialogParams.showListener);

            if (dialogParams.keyListener != null)
                dialog.setOnKeyListener(dialogParams.keyListener);


            //window动画资源id
            if (dialogParams.animResId != -1) {
                // -1 means no animation was chosen; any other id replaces the common_dialog_anim
                // that init set.
                dialog.getWindow().setWindowAnimations(dialogParams.animResId);
            }
            // Records the latest dialog on the shared params; a later show() overwrites it.
            dialogParams.dialog = dialog;
            return dialog;
        }
    }
}
