/*
 * Mutable settings that CommonDialog.Build writes and createDefaultDialog reads. The defaults give
 * a cancelable dialog with both buttons shown, and animResId -1 keeps the window animation that
 * init set.
 */
package com.tordania.common.widget.dialog;

import android.content.DialogInterface;

public class DefaultDialogParams {
    /**
     * 标题
     */
    public String title;
    /**
     * 内容
     */
    public String content;
    /**
     * OkBtn
     */
    public String okText;

    /**
     * Cancel Btn
     */
    public String cancelText;

    /**
     * 是否可取消
     */
    public boolean cancelable = true;

    /**
     * 是否显示Ok Btn
     */
    public boolean isBtnOkVis = true;

    /**
     * 是否显示Cancel Btn
     */
    public boolean isBtnCancelVis = true;

    /**
     * 动画资源id
     */
    public int animResId = -1;


    /**
     * Null means button taps do nothing.
     */
    public CommonDialog.Build.OnClickListener onClickListener;

    public DialogInterface.OnDismissListener dismissListener;

    public DialogInterface.OnCancelListener cancelListener;

    public DialogInterface.OnShowListener showListener;

    public DialogInterface.OnKeyListener keyListener;

    /**
     * Set to the most recent dialog built from these params.
     */
    public CommonDialog dialog;

}
