/*
 * A custom title bar built in code from XML attributes. It has a clickable left cell and right
 * cell, each holding optional text and an optional icon, and a single-line title centred across
 * the whole bar. Taps on either cell are passed to ActionbarOnClickListener. The setters switch a
 * cell between text mode and icon mode by hiding the other child.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.tordania.common.R;
import com.tordania.common.widget.chart.DisplayUtil;

public class Actionbar extends RelativeLayout {

	private ActionbarOnClickListener listener;
	private TextView titleText;
	private String titleTxt;
	private float titleTextSize;
	/**
	 * Field initializers run after super(), so getResources() already works here. The constructor
	 * then replaces these colours with the attribute values, which default to Color.WHITE.
	 */
	private int titleTextColor = getResources().getColor(R.color.white);

	private String rightTxt;
	private float rightTextSize;
	private int rightTextColor = getResources().getColor(R.color.white);
	private TextView rightText;
	private ImageView rightBtn;
	private Drawable rightBackground;
	private float rightWidth;
	private float rightHeight;

	private String leftTxt;
	private float leftTextSize;
	private int leftTextColor = getResources().getColor(R.color.white);
	private TextView leftText;
	private ImageView leftBtn;
	private Drawable leftBackground;
	private float leftWidth;
	private float leftHeight;

	public Actionbar(final Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Actionbar);

		//标题的参数设置
		titleTxt = a.getString(R.styleable.Actionbar_titleText);
		// -1 means the attribute is unset. The side texts later fall back to 16sp, and the title
		// keeps the TextView default size.
		titleTextSize = a.getDimension(R.styleable.Actionbar_titleTextSize, -1);
		titleTextColor = a.getColor(R.styleable.Actionbar_titleTextColor, Color.WHITE);

		//右边文字的参数设置
		rightTxt = a.getString(R.styleable.Actionbar_rightText);
		rightTextSize = a.getDimension(R.styleable.Actionbar_rightTextSize, -1);
		rightTextColor = a.getColor(R.styleable.Actionbar_rightTextColor, Color.WHITE);

		//左边文字的参数设置
		leftTxt = a.getString(R.styleable.Actionbar_leftText);
		leftTextSize = a.getDimension(R.styleable.Actionbar_leftTextSize, -1);
		leftTextColor = a.getColor(R.styleable.Actionbar_leftTextColor, Color.WHITE);

		//左边的按钮
		leftBackground = a.getDrawable(R.styleable.Actionbar_leftBackground);
		// Without attributes, the left icon is 8×14 dp and the right icon 20×20 dp, converted to
		// pixels.
		leftWidth = a.getDimension(R.styleable.Actionbar_leftWidth, DisplayUtil.dip2px(context, 8));
		leftHeight = a.getDimension(R.styleable.Actionbar_leftHeight, DisplayUtil.dip2px(context, 14));

		//右边的按钮
		rightBackground = a.getDrawable(R.styleable.Actionbar_rightBackground);
		rightWidth = a.getDimension(R.styleable.Actionbar_rightWidth, DisplayUtil.dip2px(context, 20));
		rightHeight = a.getDimension(R.styleable.Actionbar_rightHeight, DisplayUtil.dip2px(context, 20));
		a.recycle();

		//适配textsize
		if (leftTextSize < 0) {
			leftTextSize = DisplayUtil.sp2px(context, 16);
		}
		if (rightTextSize < 0) {
			rightTextSize = DisplayUtil.sp2px(context, 16);
		}
		//左边文字的初始化设置
		leftText = new TextView(context);
		// getDimension and sp2px give pixels, while setTextSize(float) expects sp, so the size is
		// converted back. For example, 16sp at a density of 3 becomes 48px and then 16 again.
		leftText.setTextSize(DisplayUtil.px2sp(context, leftTextSize));
		leftText.setTextColor(leftTextColor);
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Text and icon are independent here: if both attributes are set, both are shown and
		// overlap in the centred cell.
		if (leftTxt != null) {
			leftText.setVisibility(VISIBLE);
			leftText.setText(leftTxt);
		} else {
			leftText.setVisibility(GONE);
		}

		//左边背景的初始化设置
		leftBtn = new ImageView(context);
		leftBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) leftWidth, (int) leftHeight);
		if (leftBackground != null) {
			leftBtn.setVisibility(VISIBLE);
			leftBtn.setImageDrawable(leftBackground);
		} else {
			leftBtn.setVisibility(GONE);
		}

		RelativeLayout relativeLayout1 = new RelativeLayout(context);
		relativeLayout1.setPadding(DisplayUtil.dip2px(context, 12), 0, DisplayUtil.dip2px(context, 12), 0);
		relativeLayout1.setId(1);
		RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.actionbar_height));
		// The children are not clickable, so a tap anywhere in the cell reaches relativeLayout1,
		// whose listener handles it.
		leftBtn.setClickable(false);
		leftText.setClickable(false);
		relativeLayout1.addView(leftText, layoutParams1);
		relativeLayout1.addView(leftBtn, layoutParams2);

		relativeLayout1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is read when the tap happens, so setListener may be called after
				// construction; with no listener, taps are ignored.
				if (listener != null) {
					listener.leftOnClickListener(v);
				}
			}
		});
		layoutparams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutparams3.addRule(RelativeLayout.CENTER_VERTICAL);
		// Both children are centred in the cell with no rule between them, so text and icon share
		// the same spot.
		relativeLayout1.setGravity(Gravity.CENTER);

		addView(relativeLayout1, layoutparams3);

		//右边文字
		rightText = new TextView(context);
		rightText.setTextSize(DisplayUtil.px2sp(context, rightTextSize));
		rightText.setTextColor(rightTextColor);
		RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		if (rightTxt != null) {
			rightText.setVisibility(VISIBLE);
			rightText.setText(rightTxt);
		} else {
			rightText.setVisibility(GONE);
		}

		//右边背景
		rightBtn = new ImageView(context);
		rightBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
		RelativeLayout.LayoutParams layoutParams8 = new RelativeLayout.LayoutParams((int) rightWidth, (int) rightHeight);
		if (rightBackground != null) {
            rightBtn.setVisibility(VISIBLE);
			rightBtn.setImageDrawable(rightBackground);
		} else {
			rightBtn.setVisibility(GONE);
		}

		RelativeLayout relativeLayout2 = new RelativeLayout(context);
		relativeLayout2.setPadding(DisplayUtil.dip2px(context, 12), 0, DisplayUtil.dip2px(context, 12), 0);
		relativeLayout2.setId(2);
		RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.actionbar_height));
		layoutparams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutparams4.addRule(RelativeLayout.CENTER_VERTICAL);
		rightText.setClickable(false);
		rightBtn.setClickable(false);
		relativeLayout2.addView(rightText, layoutParams7);
		relativeLayout2.addView(rightBtn, layoutParams8);
		// Same cell layout as the left side, aligned to the parent's right edge.
		relativeLayout2.setGravity(Gravity.CENTER);

		relativeLayout2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.rightOnClickListener(v);
				}
			}
		});
		addView(relativeLayout2, layoutparams4);

		// The title view always exists, so setTitleTxt can set a title the attributes left out.
		titleText = new TextView(context);
		titleText.setText(titleTxt);
		// A title size is applied only when the attribute was given.
		if (titleTextSize >= 0) {
			titleText.setTextSize(DisplayUtil.px2sp(context, titleTextSize));
		}
		titleText.setTextColor(titleTextColor);
		titleText.setMaxLines(1);
		titleText.setId(3);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams layoutParams9 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Centred on the whole bar, not between the side cells; ellipsizing keeps a long title to
		// one line.
		layoutParams9.addRule(RelativeLayout.CENTER_IN_PARENT);
		// Added last, so it is drawn above the side cells.
		addView(titleText, layoutParams9);
	}

	public void setListener(ActionbarOnClickListener listener) {
		this.listener = listener;
	}

	public void setTitleTxt(String titleTxt) {
		titleText.setText(titleTxt);
	}

	public ImageView getRightBtn() {
		return rightBtn;
	}

	public ImageView getLeftBtn() {
		return leftBtn;
	}

	public void setLeftTxt(String leftTxt) {
		// Puts the left cell in text-only mode: hides the icon and shows the given text.
		if (leftBtn != null && leftBtn.getVisibility() == VISIBLE) {
			leftBtn.setVisibility(GONE);
		}
		leftText.setVisibility(VISIBLE);
		leftText.setText(leftTxt);
	}

	public void setRightTxt(String rightTxt) {
		if (rightBtn != null && rightBtn.getVisibility() == VISIBLE) {
			rightBtn.setVisibility(GONE);
		}
		rightText.setVisibility(VISIBLE);
		rightText.setText(rightTxt);
	}

	/**
	 * Puts the right cell in icon-only mode, the mirror of setRightTxt.
	 */
	public void setRightBackground(int rightBackgroundRes) {
		if (rightText != null && rightText.getVisibility() == VISIBLE) {
			rightText.setVisibility(GONE);
		}
		rightBtn.setVisibility(VISIBLE);
		rightBtn.setImageResource(rightBackgroundRes);
	}

	public void setLeftBackground(int leftBackgroundRes) {
		if (leftText != null && leftText.getVisibility() == VISIBLE) {
			leftText.setVisibility(GONE);
		}
		leftBtn.setVisibility(VISIBLE);
		leftBtn.setImageResource(leftBackgroundRes);
	}

	/**
	 * Swaps in the tinted back icon without changing visibility, so a hidden left icon stays
	 * hidden.
	 */
	public void setTintLeftBackground(int color) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_black_back);
		Drawable tartget = tintDrawable(drawable, color);
		leftBtn.setImageDrawable(tartget);
	}

	public void setTintRightBackground(int color) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.ic_black_share);
		Drawable tartget = tintDrawable(drawable, color);
		rightBtn.setImageDrawable(tartget);
	}


	private Drawable tintDrawable(Drawable drawable, int color) {
		// mutate() gives this drawable its own state, so the tint does not spread to other
		// drawables loaded from the same resource.
		Drawable target = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTint(target, color);
		return target;
	}

	/**
	 * Same as the int version, but the tint can vary with the view's state (pressed, enabled and
	 * so on).
	 */
	private Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
		Drawable target = DrawableCompat.wrap(drawable).mutate();
		DrawableCompat.setTintList(target, colors);
		return target;
	}

	/**
	 * Callbacks for taps on the whole left or right cell; v is that cell, not the text or icon
	 * inside it.
	 */
	public interface ActionbarOnClickListener {
		void leftOnClickListener(View v);
		void rightOnClickListener(View v);
	}
}
