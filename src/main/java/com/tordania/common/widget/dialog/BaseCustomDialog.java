/*
 * Sizes the dialog window to the screen just before it shows. Portrait width is the screen width
 * minus twice CommonUtils.dp2px(48). Landscape width is half the screen minus one such padding.
 * Height wraps the content.
 */
package com.tordania.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.util.CommonUtils;

public class BaseCustomDialog extends Dialog {
    protected Context mContext;

    public BaseCustomDialog(Context context) {
        this(context, R.style.common_dialog_anim);
        // mContext is set only by this constructor; the themed constructor leaves it null.
        mContext = context;
    }

    public BaseCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        // Width example: if dp2px gives 144 for 48, a 1080-pixel portrait screen yields 1080 - 288
        // = 792, and a 2340-pixel landscape screen yields 2340 - 1170 - 144 = 1026.
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        boolean isOr= getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int padding;
        int width;
        if (isOr){
            padding =  CommonUtils.dp2px(getContext(),48);
            width = screenWidth - screenWidth/2 - padding;
        }else {
            padding =  CommonUtils.dp2px(getContext(),48)*2;
            width = screenWidth - padding;
        }


        // The size is recomputed on every show and applied before super.show(), so the orientation
        // at the time of each call decides the width.
        if (getWindow() != null) {
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

}
