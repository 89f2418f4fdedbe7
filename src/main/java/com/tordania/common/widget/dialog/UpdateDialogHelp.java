/*
 * Builds an app-update prompt on a CommonDialog. The constructor creates the dialog, and
 * setUpdateDialog inflates the update layout into it, fills in the title and message, and wires
 * both buttons to the listener. show then displays it. Clicks read the listener only when they
 * happen, so setOnUpdateClickListener may be called before or after setUpdateDialog. The setters
 * return this so that calls can be chained.
 */
package com.tordania.common.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.R;

public class UpdateDialogHelp {

    /**
     * UPDATE_MUST hides the cancel button and makes the dialog non-cancelable; any other value,
     * not only UPDATE_VOLUNTARY, leaves the cancel button visible.
     */
    public static final int UPDATE_MUST = 1;
    public static final int UPDATE_VOLUNTARY = 2;

    TextView updateDialogTitleTv;
    TextView updateDialogContentTv;
    Button updateDialogOkBtn;
    ImageView updateDialogCancelBtn;

    private CommonDialog dialog;
    private Context context;
    private OnUpdateClickListener onUpdateClickListener;


    public interface OnUpdateClickListener{
        void onOkClickListener(DialogInterface dialog);
        void onCancelClickListener(DialogInterface dialog);
    }

    public UpdateDialogHelp(Context context) {
        this.context = context;
        dialog = new CommonDialog(context);
    }

    /**
     * Each call inflates a fresh view and replaces the dialog's content. The non-must branch never
     * calls setCancelable, so a dialog once made non-cancelable stays that way. A null or empty
     * title or msg keeps the layout's own text.
     */
    public UpdateDialogHelp setUpdateDialog(String title, String msg , int updateType){
        View view = LayoutInflater.from(context).inflate(R.layout.update_app_dialog_layout, null);
        dialog.setCustomView(view);
        updateDialogTitleTv = view.findViewById(R.id.update_dialog_title_tv);
        updateDialogContentTv = view.findViewById(R.id.update_dialog_content_tv);
        updateDialogOkBtn = view.findViewById(R.id.update_dialog_ok_btn);
        updateDialogCancelBtn = view.findViewById(R.id.update_dialog_cancel_btn);
        if(updateType == UPDATE_MUST){
            updateDialogCancelBtn.setVisibility(View.GONE);
            dialog.setCancelable(false);
        }else {
            updateDialogCancelBtn.setVisibility(View.VISIBLE);
        }
        updateDialogOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog itself; with no listener a click does
                // nothing, and a listener must use the passed dialog to close it.
                if(onUpdateClickListener != null){
                    onUpdateClickListener.onOkClickListener(dialog);
                }
            }
        });
        updateDialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onUpdateClickListener != null){
                    onUpdateClickListener.onCancelClickListener(dialog);
                }
            }
        });

        if(!TextUtils.isEmpty(title)){
            updateDialogTitleTv.setText(title);
        }
        if(!TextUtils.isEmpty(msg)){
            updateDialogContentTv.setText(msg);
        }
        return this;
    }
    /**
     * Replaces the content with the given layout; no button listeners are wired here.
     */
    public UpdateDialogHelp setSingleLoginDialog(int layoutId) {
        dialog.setCustomView(layoutId);
        return this;
    }
    public boolean isShowing(){
        return dialog != null ? dialog.isShowing() : false;
    }
    public CommonDialog show(){
        if(dialog!=null){
            dialog.show();
        }
        return dialog;
    }
    public UpdateDialogHelp setOnUpdateClickListener(OnUpdateClickListener onUpdateClickListener) {
        this.onUpdateClickListener = onUpdateClickListener;
        return this;
    }
}
