/*
 * Builds the web screen's header by inflating one layout into this vertical LinearLayout and
 * keeping references to its parts, which the host fills through setters. Most text and image
 * setters also set visibility, hiding a view when its text is empty, its resource id is 0 or its
 * URL is empty, so passing null clears a slot. The first right slot keeps its text and image
 * independent, so both can show; the second shows only one of them at a time. setDefaultConfig
 * resets title, subtitle, title images, both right slots, the line and the text colours in one
 * call.
 */
package com.calrovia.weidong.lswebview.webview.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.utils.ImageUtil;
import com.calrovia.weidong.lswebview.R;

/**
 * Header of the web screen: status-bar spacer, left button, title (with subtitle and side
 * images), two right buttons (text or image) and a bottom line.
 */
public class WebViewToolbar extends LinearLayout {
    /**
     * Every view comes from lsweb_webview_toolbar; if the layout lacks one of these ids,
     * findViewById returns null and the matching setter throws.
     */
    private final View statusBar;
    private final ImageView leftImage;
    private final TextView leftText;
    private final View titleLayout;
    private final TextView titleTv;
    private final TextView subTitleTv;
    private final ImageView titleLeftImage;
    private final ImageView titleRightImage;
    private final TextView rightText;
    private final ImageView rightImage;
    private final TextView right2Text;
    private final ImageView right2Image;
    private final View barLine;

    public WebViewToolbar(Context context) {
        this(context, null);
    }

    public WebViewToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated views become children of this layout, which is why
        // the findViewById calls that follow can find them; they must run after this line.
        LayoutInflater.from(context).inflate(R.layout.lsweb_webview_toolbar, this, true);
        statusBar = findViewById(R.id.lsweb_tb_status_bar);
        leftImage = findViewById(R.id.lsweb_tb_left_image);
        leftText = findViewById(R.id.lsweb_tb_left_text);
        titleLayout = findViewById(R.id.lsweb_tb_title_layout);
        titleTv = findViewById(R.id.lsweb_tb_title);
        subTitleTv = findViewById(R.id.lsweb_tb_sub_title);
        titleLeftImage = findViewById(R.id.lsweb_tb_title_left_image);
        titleRightImage = findViewById(R.id.lsweb_tb_title_right_image);
        rightText = findViewById(R.id.lsweb_tb_right_text);
        rightImage = findViewById(R.id.lsweb_tb_right_image);
        right2Text = findViewById(R.id.lsweb_tb_right2_text);
        right2Image = findViewById(R.id.lsweb_tb_right2_image);
        barLine = findViewById(R.id.lsweb_tb_bar_line);
    }

    /**
     * Plain header: no title, no right buttons, no title images, line shown, light style.
     */
    public void setDefaultConfig() {
        // The title gets empty text rather than being hidden, so the title area keeps its place,
        // while the subtitle and the title images are hidden.
        setTitleTv("");
        setSubTitleTv(null);
        setTitleLeftImage(null);
        setTitleRightImage(null);
        setRightNull();
        setRight2Null();
        setBarLineHidden(false);
        // true selects black text, matching a light header.
        setStyle(true);
    }

    public void setStatusBarHeight(int height) {
        // Edits the existing LayoutParams in place; requestLayout is needed for the new height to
        // be applied.
        statusBar.getLayoutParams().height = height;
        statusBar.requestLayout();
    }

    /**
     * Dark text and icons (true) for a light header, white ones otherwise.
     */
    public void setStyle(boolean isDark) {
        // Only the five text views change colour; the image views keep their drawables as they
        // are.
        int color = isDark ? Color.BLACK : Color.WHITE;
        leftText.setTextColor(color);
        titleTv.setTextColor(color);
        subTitleTv.setTextColor(color);
        rightText.setTextColor(color);
        right2Text.setTextColor(color);
    }

    public void setBarLineHidden(boolean hidden) {
        barLine.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setLeftImageView(int resId) {
        leftImage.setImageResource(resId);
        // 0 is the no-resource id, so setImageResource(0) leaves no image and the view is hidden.
        leftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setLeftTextView(String text) {
        leftText.setText(text);
        // TextUtils.isEmpty treats null and empty text alike, so either one hides the left text.
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftListener(OnClickListener listener) {
        // Both left views share one listener, so a tap on the image or on the text does the same
        // thing.
        leftImage.setOnClickListener(listener);
        leftText.setOnClickListener(listener);
    }

    public void setTitleTv(String title) {
        titleTv.setText(title);
    }

    public String getTitleText() {
        return titleTv.getText().toString();
    }

    public void setSubTitleTv(String subTitle) {
        subTitleTv.setText(subTitle);
        subTitleTv.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setTitleLeftImage(String url) {
        showImage(titleLeftImage, url);
    }

    public void setTitleRightImage(String url) {
        showImage(titleRightImage, url);
    }

    public void setTitleClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    public void setTitleLeftImageClickListener(OnClickListener listener) {
        titleLeftImage.setOnClickListener(listener);
    }

    public void setTitleRightImageClickListener(OnClickListener listener) {
        titleRightImage.setOnClickListener(listener);
    }

    public void setRightTextView(String text) {
        rightText.setText(text);
        rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public String getRightText() {
        // Returns null while the text view is not visible, even when text is still set, for
        // example after setRightTextViewVisibility(GONE).
        return rightText.getVisibility() == VISIBLE ? rightText.getText().toString() : null;
    }

    public void setRightTextViewVisibility(int visibility) {
        // Changes only visibility; the text stays, so a later VISIBLE shows it again.
        rightText.setVisibility(visibility);
    }

    public void setRightImageView(int resId) {
        // 0 clears the drawable and hides the view; any other id shows that resource.
        if (resId == 0) {
            rightImage.setImageDrawable(null);
            rightImage.setVisibility(GONE);
        } else {
            rightImage.setImageResource(resId);
            rightImage.setVisibility(VISIBLE);
        }
    }

    public void setRightImageView(String url) {
        // Leaves the right text as it is, so text and image in this slot can show together.
        showImage(rightImage, url);
    }

    public void setRightListener(OnClickListener listener) {
        rightText.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
    }

    public void setRightNull() {
        setRightTextView(null);
        setRightImageView(0);
    }

    public View getRightMenuView() {
        // Returns the image when it is visible; otherwise it returns the text view, even if that
        // view is hidden as well.
        return rightImage.getVisibility() == VISIBLE ? rightImage : rightText;
    }

    public void setRight2TextView(String text) {
        right2Text.setText(text);
        right2Text.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        // Setting text always hides the image, so this slot shows one kind at a time; empty text
        // leaves both hidden.
        right2Image.setVisibility(GONE);
    }

    public void setRight2ImageView(String url) {
        // The text is hidden first, so an empty URL that also hides the image leaves this slot
        // empty.
        right2Text.setVisibility(GONE);
        showImage(right2Image, url);
    }

    public void setRight2Listener(OnClickListener listener) {
        right2Text.setOnClickListener(listener);
        right2Image.setOnClickListener(listener);
    }

    public void setRight2Null() {
        right2Text.setText(null);
        right2Text.setVisibility(GONE);
        right2Image.setImageDrawable(null);
        right2Image.setVisibility(GONE);
    }

    private void showImage(ImageView view, String url) {
        // The drawable is cleared as well as hidden, so an old picture does not return when the
        // view is shown again later.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            view.setVisibility(GONE);
            return;
        }
        view.setVisibility(VISIBLE);
        // The view is made visible before ImageUtil is asked for the picture.
        ImageUtil.displayImage(url, view);
    }
}
