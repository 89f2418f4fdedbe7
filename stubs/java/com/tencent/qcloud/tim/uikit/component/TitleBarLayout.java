// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The chat's title bar: back icon (closes the screen), title, right icon. */
public class TitleBarLayout extends LinearLayout {
    private final ImageView left;
    private final TextView title;
    private final ImageView right;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        left = new ImageView(context);
        left.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        addView(left, new LayoutParams(size, size));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(17);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        right = new ImageView(context);
        addView(right, new LayoutParams(size, size));
    }

    public void setLeftIcon(int resId) {
        left.setImageResource(resId);
    }

    public void setRightIcon(int resId) {
        right.setImageResource(resId);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }
}
