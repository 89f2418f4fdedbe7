/*
 * Button that draws its background and text colors in code from one color pair, with rounded
 * corners and a faded look when pressed, checked or selected. Style 0 is filled with white text;
 * any other style is transparent, with text and stroke sharing one color. Every change rebuilds
 * both the background StateListDrawable and the text ColorStateList through
 * setBackgroundAndTextColor(int, int).
 */
package com.tordania.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.tordania.common.R;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.widget.chart.DisplayUtil;

public class RoundedButton extends AppCompatButton {
    private int cornerRadius;
    /**
     * Per-corner radii in pixels. If all four are 0 the uniform cornerRadius applies; otherwise
     * each corner uses its own value and unset corners stay square.
     */
    private int cornerRadiusLT;
    private int cornerRadiusRT;
    private int cornerRadiusRB;
    private int cornerRadiusLB;
    private int background;
    private int textColor;
    /**
     * 0 means filled, any other value outlined; it is set only in init.
     */
    private int style;
    private int strokeWidth;

    public RoundedButton(Context context) {
        this(context, null);
    }

    public RoundedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setStrokeWidth(float strokeWidth) {
        // Takes dp, converted through DisplayUtil.dip2px, then redraws with the current colors; a
        // result of 0 drops the stroke.
        this.strokeWidth = DisplayUtil.dip2px(getContext(), strokeWidth);
        setBackgroundAndTextColor(background, textColor);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        setGravity(Gravity.CENTER);
        int defaultColor = ContextCompat.getColor(context, R.color.btn_blue_standard_color);
        int defaultRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_23);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundedButton, defStyle, 0);
        cornerRadius = array.getDimensionPixelSize(R.styleable.RoundedButton_corner_Radius, defaultRadius);
        cornerRadiusLT = array.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusLT, 0);
        cornerRadiusRT = array.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusRT, 0);
        cornerRadiusRB = array.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusRB, 0);
        cornerRadiusLB = array.getDimensionPixelSize(R.styleable.RoundedButton_cornerRadiusLB, 0);
        style = array.getInt(R.styleable.RoundedButton_rb_style, 0);
        // Outlined styles default to a dp_1 stroke, filled ones to none.
        strokeWidth = array.getDimensionPixelSize(R.styleable.RoundedButton_strokeWidth, style == 0 ? 0 : context.getResources().getDimensionPixelSize(R.dimen.dp_1));
        background = style == 0 ? array.getColor(R.styleable.RoundedButton_android_background, defaultColor) : 0;
        // For style 0 the fallback -1 is opaque white as an int; outlined buttons default to the
        // standard blue, while their fill is forced to 0, fully transparent.
        textColor = array.getColor(R.styleable.RoundedButton_android_textColor, style == 0 ? -1 : defaultColor);
        array.recycle();
        setBackgroundAndTextColor(background, textColor);
    }

    /**
     * style 为 0 时作为填充色（文字白色），否则作为文字与描边颜色（背景透明）
     */
    public void setBackgroundAndTextColor(int background) {
        this.background = (style == 0 ? background : 0);
        // Example: with style 1, passing red leaves the fill transparent and uses red for text and
        // stroke.
        this.textColor = (style == 0 ? Color.WHITE : background);
        setBackgroundAndTextColor(this.background, this.textColor);
    }

    public void setBackgroundAndTextColor(int background, int textColor) {
        GradientDrawable gdNormal = buildGradientDrawable(background, cornerRadius,
                cornerRadiusLT, cornerRadiusRT, cornerRadiusRB, cornerRadiusLB, strokeWidth, textColor);
        // Pressed shape: fill and stroke colors passed through CommonUtils.adjustAlpha with 0.7.
        GradientDrawable gdPressed = buildGradientDrawable(CommonUtils.adjustAlpha(background, 0.7f),
                cornerRadius, cornerRadiusLT, cornerRadiusRT, cornerRadiusRB, cornerRadiusLB, strokeWidth, CommonUtils.adjustAlpha(textColor, 0.7f));

        StateListDrawable listDrawable = new StateListDrawable();
        // StateListDrawable takes the first matching entry, so the empty state set must stay last
        // as the fallback.
        listDrawable.addState(new int[]{android.R.attr.state_pressed}, gdPressed);
        listDrawable.addState(new int[]{android.R.attr.state_checked}, gdPressed);
        listDrawable.addState(new int[]{android.R.attr.state_selected}, gdPressed);
        listDrawable.addState(new int[]{}, gdNormal);
        this.setBackgroundDrawable(listDrawable);

        // Also first-match: pressed and checked get the faded color. A selected button that is
        // neither pressed nor checked keeps full text color, though its background is faded.
        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},  /* 不能改变的顺序，程序中，按照以上的顺序匹配控件的不同状态颜色*/
                new int[]{-android.R.attr.state_pressed, -android.R.attr.state_checked},
                new int[]{-android.R.attr.state_pressed, android.R.attr.state_checked}
        }, new int[]{CommonUtils.adjustAlpha(textColor, 0.7f), textColor, CommonUtils.adjustAlpha(textColor, 0.7f)});
        this.setTextColor(colorStateList);
    }

    private GradientDrawable buildGradientDrawable(int background, int radius, int ltRadius, int rtRadius,
                                                   int rbRadius, int lbRadius, int strokeWidth, int textColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(background);
        if (ltRadius == 0 && rtRadius == 0 && rbRadius == 0 && lbRadius == 0) {
            gradientDrawable.setCornerRadius(radius);
        } else {
            // Values come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left, so
            // each corner is circular.
            gradientDrawable.setCornerRadii(new float[] {
                    ltRadius, ltRadius, rtRadius, rtRadius, rbRadius, rbRadius, lbRadius, lbRadius
            });
        }
        // The stroke takes the text color, so an outlined button's border matches its label.
        if (strokeWidth != 0) {
            gradientDrawable.setStroke(strokeWidth, textColor);
        }
        return gradientDrawable;
    }
}
