/*
 * Shows a centered message line with an optional button below it; the button is created hidden and
 * appears only once setButton supplies its label and action.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表为空时的提示：一行文字，可加一个按钮
 */
public class CommonEmptyView extends LinearLayout {

    private final TextView textView;
    private final Button button;

    public CommonEmptyView(Context context) {
        this(context, null);
    }

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        button = new Button(context);
        // GONE rather than INVISIBLE, so the button takes no space until setButton is called.
        button.setVisibility(GONE);
        addView(button);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * textRes is a string resource id; calling this again replaces both the label and the click
     * action, and the button stays visible.
     */
    public void setButton(int textRes, Runnable onClick) {
        button.setText(textRes);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(v -> onClick.run());
    }
}
