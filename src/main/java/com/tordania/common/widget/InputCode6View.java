/*
 * Draws a row of rounded boxes for a fixed-length code and fills them from a numeric pop-up
 * keypad. Key taps handled in the keypad's ViewHolder call setCode or delete. Those methods change
 * codeList and invalidate the view, so onDraw repaints: boxes that hold an entry get the accent
 * color and a centered character, and the rest get a gray outline. When codeList reaches max
 * entries, setCode closes the keypad and passes the joined string to the listener. The keypad is
 * built once in init, and the caller shows it with showKeyboardAtView.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class InputCode6View extends View {
    private OnInputCodeListener maxListener;
    /**
     * Box count, kept as a float so the layout arithmetic in onDraw stays fractional; setMaxNumber
     * changes it and setCode compares codeList's size against it.
     */
    private float max = 6;
    private float radius;
    private float margin;
    /**
     * Outline width in raw pixels, not converted from dp; half of it is used to inset the outer
     * edges so the stroke is not clipped.
     */
    private float storkWidth;
    /**
     * Outline color for boxes that have no entry yet.
     */
    private int normalColor;
    /**
     * Accent color, used for both the digit and the outline of filled boxes.
     */
    private int noNormalColor;
    private Paint paint;
    private RectF rectF;
    /**
     * Entered characters in input order; its size decides how many boxes are drawn as filled, and
     * setCode returns early instead of growing it past max.
     */
    private List<String> codeList;

    public InputCode6View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public InputCode6View(Context context) {
        this(context, null);
    }

    public InputCode6View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        paint = new Paint();
        rectF = new RectF();
        radius = DisplayUtil.dip2px(getContext(), 4f);
        margin = DisplayUtil.dip2px(getContext(), 20f);
        storkWidth = 2;
        normalColor = Color.parseColor("#cfcfcf");
        noNormalColor = Color.parseColor("#00C688");
        codeList = new ArrayList<>();
        // Built here so popupWindow exists before showKeyboardAtView or setCode can reach it.
        createPop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One gap fewer than the box count is subtracted. Example: six boxes, width 600, margin
        // 60 gives (600 - 300) / 6 = 50 px per box.
        float itemWidth = (getWidth() - margin * (max - 1)) / max;
        // A stroke is centered on the rect edge, so top and bottom move in by half the stroke
        // width to keep the whole line inside the view.
        rectF.top = 0 + storkWidth / 2f;
        rectF.bottom = getHeight() - storkWidth / 2f;
        // Reset each frame because the text branch and the stroke step below leave different
        // style, size and color on the shared paint.
        paint.reset();
        for (int i = 0; i < max; i++) {
            rectF.left = (itemWidth + margin) * i;
            rectF.right = (itemWidth + margin) * i + itemWidth;

            // Only the first box's left edge and the last box's right edge touch the view bounds,
            // so only those two get the half-stroke inset.
            if (i == 0) {
                rectF.left = rectF.left + storkWidth / 2f;
            }
            if (i == max - 1) {
                rectF.right = rectF.right - storkWidth / 2f;
            }

            // Box i is filled when at least i + 1 entries exist; with three entries, boxes 0 to 2
            // show digits and boxes 3 to 5 stay gray.
            if (codeList.size() >= i + 1) {
                paint.setAntiAlias(true);
                paint.setColor(noNormalColor);
                paint.setTextSize(DisplayUtil.sp2px(getContext(), 24));
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(1);
                String str = codeList.get(i);
                if (!TextUtils.isEmpty(str)) {
                    float toLength = paint.measureText(str, 0, str.length());
                    Paint.FontMetrics fm = paint.getFontMetrics();
                    // Half of ascent minus descent moves the baseline down so the glyphs sit
                    // vertically centered; with ascent -30 and descent 8, the baseline lands 11 px
                    // below the middle.
                    float bottom = (Math.abs(fm.ascent) - fm.descent) / 2f;
                    // rectF.right minus half a box is the box center, and subtracting half the
                    // measured text width centers the string on it.
                    canvas.drawText(str, rectF.right - itemWidth / 2f - toLength / 2f, getHeight() / 2f + bottom, paint);
                }
            } else {
                paint.setColor(normalColor);
            }

            // The outline is drawn after the text and reuses the color chosen above, so filled
            // boxes get an accent border and empty ones a gray border.
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(storkWidth);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        }
    }

    public void setCode(String code) {
        // Taps after all boxes are filled are ignored.
        if (codeList.size() >= max) {
            return;
        }
        codeList.add(code);
        invalidate();
        // Only the tap that fills the last box completes the code: the keypad closes first, then
        // the entries are concatenated, so 1, 2, 3, 4, 5, 6 gives "123456".
        if (codeList.size() == max) {
            popupWindow.dismiss();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < codeList.size(); i++) {
                builder.append(codeList.get(i));
            }
            if (maxListener != null) {
                maxListener.onComplete(builder.toString());
            }
        }
    }

    /**
     * Removes the most recent entry, like a backspace; when the list is empty nothing changes and
     * no redraw happens.
     */
    public void delete() {
        if (!codeList.isEmpty()) {
            codeList.remove(codeList.size() - 1);
            invalidate();
        }
    }

    public void clearAll() {
        if (!this.codeList.isEmpty()) {
            this.codeList.clear();
            invalidate();
        }
    }

    /**
     * Only the box count changes; entries already in codeList are kept and the view is redrawn.
     */
    public void setMaxNumber(int max) {
        this.max = max;
        invalidate();
    }

    public void setInputCodeListener(OnInputCodeListener onMaxInputListener) {
        this.maxListener = onMaxInputListener;
    }

    private PopupWindow popupWindow;

    /**
     * Shows the keypad with zero offsets at the given gravity and skips the call if it is already
     * visible.
     */
    public void showKeyboardAtView(View parent, int gravity) {
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, gravity, 0, 0);
        }
    }

    private void createPop() {
        // The null check keeps a single PopupWindow, but the keypad layout is inflated and set as
        // its content on every call.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // 设置布局文件到PopupWindow中
        View view = LayoutInflater.from(getContext()).inflate(R.layout.input_code_pop_view, null);
        // The holder is not stored; constructing it is enough because its constructor wires the
        // key listeners that call back into this view.
        new ViewHolder(view);
        popupWindow.setContentView(view);
        // 设置弹出动画
        popupWindow.setAnimationStyle(R.style.PopupBottomToTopAnim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });
        // 设置背景透明
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With the background drawable set above, outside touches close the keypad, and focus lets
        // the window take input.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
    }

    /**
     * Finds the keypad keys in the inflated layout and binds each digit key to setCode with its
     * digit, and the delete area to delete.
     */
    private class ViewHolder {
        TextView key_0;
        TextView key_1;
        TextView key_2;
        TextView key_3;
        TextView key_4;
        TextView key_5;
        TextView key_6;
        TextView key_7;
        TextView key_8;
        TextView key_9;
        ImageView key_x;
        RelativeLayout key_x_layout;
        TextView key_ok;
        TextView key_11;
        TextView key_12;
        TextView key_13;

        public ViewHolder(View view) {
            key_0 = (TextView) view.findViewById(R.id.key_0_tv);
            key_1 = (TextView) view.findViewById(R.id.key_1_tv);
            key_2 = (TextView) view.findViewById(R.id.key_2_tv);
            key_3 = (TextView) view.findViewById(R.id.key_3_tv);
            key_4 = (TextView) view.findViewById(R.id.key_4_tv);
            key_5 = (TextView) view.findViewById(R.id.key_5_tv);
            key_6 = (TextView) view.findViewById(R.id.key_6_tv);
            key_7 = (TextView) view.findViewById(R.id.key_7_tv);
            key_8 = (TextView) view.findViewById(R.id.key_8_tv);
            key_9 = (TextView) view.findViewById(R.id.key_9_tv);
            key_x = (ImageView) view.findViewById(R.id.key_x_tv);
            key_x_layout = (RelativeLayout) view.findViewById(R.id.key_x_layout);
            key_ok = (TextView) view.findViewById(R.id.key_ok_tv);
            key_11 = (TextView) view.findViewById(R.id.key_11_tv);
            key_12 = (TextView) view.findViewById(R.id.key_12_tv);
            key_13 = (TextView) view.findViewById(R.id.key_13_tv);


            key_0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("0");
                }
            });
            key_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("1");
                }
            });
            key_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("2");
                }
            });
            key_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("3");
                }
            });
            key_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("4");
                }
            });
            key_5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("5");
                }
            });
            key_6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("6");
                }
            });
            key_7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("7");
                }
            });
            key_8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("8");
                }
            });
            key_9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCode("9");
                }
            });

            // The click is bound to the surrounding layout rather than the icon, so the whole area
            // acts as backspace.
            key_x_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                }
            });
            key_ok.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            key_11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            key_12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            key_13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

    }

    /**
     * Called each time the last box is filled, with all entries joined in input order.
     */
    public interface OnInputCodeListener {
        void onComplete(String code);
    }
}
