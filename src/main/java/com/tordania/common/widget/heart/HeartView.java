/*
 * Draws a waveform line that can scroll horizontally, placing maxX samples across the view width.
 * Values are clamped to ±8000, and optional labels are drawn every 512 samples. When drag scroll
 * is on, onTouchEvent adds finger movement to the pending mOffsetX and invalidates; onDraw then
 * folds that into the lasting offset mOffsetXed, clamps it, and draws from the first visible
 * sample for at most one screen. setData resets all scroll state, so new data always starts at the
 * left edge.
 */
package com.tordania.common.widget.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class HeartView extends View {

    private int lineColor;
    private int lineWidth;

    private Paint paint;

    private List<Float> datas;

    private float width, height;

    private boolean mDragScroll = false;

    private float textSize;
    private int textColor;

    private CornerPathEffect pathEffect;//线条拐角圆滑效果
    private boolean mDrawText = true;

    /**
     * Drag distance not yet applied, cleared by each draw made while drag scroll is on.
     */
    private float mOffsetX;
    private float mLastX;
    /**
     * Total horizontal shift in pixels; it is kept at 0 or below so the data can only move left.
     */
    private float mOffsetXed;

    private Path path;

    private float maxY, minY;//绘制范围最大最小范围
    private float maxX;

    public HeartView(Context context) {
        this(context, null);
    }

    public HeartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        lineColor = Color.parseColor("#e32a31");
        lineWidth = 3;
        paint = new Paint();
        path = new Path();
        maxY = 8000;
        minY = -8000;
        // Samples per view width; with labels every 512 samples, the default shows three labelled
        // intervals.
        maxX = 512 * 3;

        pathEffect = new CornerPathEffect(90);

        textSize = dip2px(getContext(), 16);
        textColor = Color.parseColor("#000000");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (datas == null || datas.isEmpty()) {
            return;
        }
        // Size is read on every draw that has data, so later size changes are picked up.
        width = getWidth();
        height = getHeight();

        float mPortHeight;

        if (mDrawText) {
            float mHeightTx = calculateTxtHeight(paint, textSize, "1S");
            // Keeps two text heights free at the bottom for labels. For example, a height of 300
            // with a text height of 30 leaves 240 px, so 16000 / 240 ≈ 66.7 values per pixel.
            mPortHeight = (maxY - minY) / (height - mHeightTx * 2);//(y_max-y_min)/绘制区域的坐标长度
        } else {
            mPortHeight = (maxY - minY) / height;//(y_max-y_min)/绘制区域的坐标长度
        }

        // Samples per pixel; for example, 1536 / 1080 ≈ 1.42. Multiplying sample indexes by 1 /
        // mPWidth gives x positions.
        float mPWidth = maxX / width;

        // The pending move deltas are added to the total offset. The offset never goes above 0, so the
        // first sample cannot leave the left edge. With at least one screen of data it never goes
        // below width − total length, so the last sample stays at the right edge.
        if (mDragScroll) {
            mOffsetXed = mOffsetXed + mOffsetX;
            mOffsetX = 0;
            if (mOffsetXed > 0) {//防止越界
                mOffsetXed = 0;
            } else {
                if (datas.size() >= maxX) {
                    // Example: 3072 samples at 1.42 per pixel span about 2160 px, so on a 1080 px
                    // view the offset stops near −1080.
                    if (mOffsetXed < width - datas.size() / mPWidth) {
                        mOffsetXed = width - datas.size() / mPWidth;
                    }
                }
            }
        }
        int startIndex = 0;
        //找到起始绘制点
        for (int i = 0; i < datas.size(); i++) {
            // Finds the first sample with x ≥ 0. For example, with an offset of −100 and 1.42
            // samples per pixel, this is sample 143.
            if (i / mPWidth + mOffsetXed >= 0) {
                break;
            }
            startIndex++;
        }
        //没有可见的点时从头开始绘制
        if (startIndex >= datas.size()) {
            startIndex = 0;
        }
        path.reset();
        int drawCount = 0;
        for (int i = startIndex; i < datas.size(); i++) {
            // Stops after maxX + 1 points, which span exactly one view width from the first
            // visible sample.
            if (drawCount > maxX) {
                //超出最大绘制区域
                break;
            }
            drawCount++;

            float val = datas.get(i) * (-1);//注意数值的变换
            if (val > maxY) {
                val = maxY;
            }
            if (val < minY) {
                val = minY;
            }
            float mYOffset = (val - minY) / mPortHeight;
            float mXOffset = i / mPWidth + mOffsetXed;
            // The first drawn sample starts the path, so there is no line from the origin.
            if (i == startIndex) {
                path.moveTo(mXOffset, mYOffset);
            } else {
                path.lineTo(mXOffset, mYOffset);
            }
        }
        paint.reset();
        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setColor(lineColor);
        paint.setPathEffect(pathEffect);
        canvas.drawPath(path, paint);

        if (mDrawText) {
            paint.reset();
            paint.setTextSize(textSize);
            paint.setColor(textColor);
            paint.setAntiAlias(true);

            drawCount = 0;
            for (int i = startIndex; i < datas.size(); i++) {
                if (drawCount > maxX) {
                    //超出最大绘制区域
                    break;
                }
                drawCount++;

                if (i % 512 == 0) {
                    float textX = i / mPWidth + mOffsetXed;
                    String tx = i / 512 + "s";
                    float txw = calculateTxtWidth(paint, textSize, tx);
                    // Labels are centred on their sample, except 0s, which is left-aligned at its
                    // x so it is not clipped at the left edge.
                    if (i != 0) {
                        textX = textX - txw / 2;
                    }
                    // The baseline sits 4 px above the bottom, inside the reserved text band.
                    canvas.drawText(tx, textX, height - 4, paint);
                }
            }
        }
    }

    public void setData(List<Float> data) {
        this.datas = data;
        mOffsetXed = 0;
        mLastX = 0;
        mOffsetX = 0;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mDragScroll) {
            return super.onTouchEvent(event);
        }
        // DOWN and UP only record the last x, so the first MOVE measures from the touch-down
        // point. Returning true keeps the rest of the gesture coming to this view.
        int nowX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                mOffsetX += event.getRawX() - mLastX;
                invalidate();
                break;
        }
        mLastX = nowX;
        return true;
    }

    /**
     * With drag scroll off, touches go to the default View handling and onDraw leaves the offset
     * untouched.
     */
    public void setDragScroll(boolean dragScroll) {
        mDragScroll = dragScroll;
    }

    /**
     * The value is in dp and is converted to pixels here; it takes effect on the next draw.
     */
    public void setTextSize(float textSize) {
        this.textSize = dip2px(getContext(), textSize);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawText(boolean drawText) {
        mDrawText = drawText;
    }

    /**
     * Changes both the horizontal scale and the scroll bounds, starting with the next draw.
     */
    public void setMaxX(float maxX) {
        this.maxX = maxX;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    private float calculateTxtHeight(Paint paintTemp, float textSize) {
        paintTemp.setTextSize(textSize);
        Paint.FontMetrics fm = paintTemp.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float calculateTxtHeight(Paint paintTemp, float textSize, String tx) {
        paintTemp.setTextSize(textSize);
        Rect textBounds = new Rect();
        paintTemp.getTextBounds(tx, 0, tx.length(), textBounds);
        return Math.abs(textBounds.top);
    }

    private float calculateTxtBaseLine(Paint paintTemp, float textSize) {
        paintTemp.setTextSize(textSize);
        Paint.FontMetrics fm = paintTemp.getFontMetrics();
        return 0 - fm.ascent;
    }

    private float calculateTxtWidth(Paint paintTemp, float textSize, String tx) {
        paintTemp.setTextSize(textSize);
        return paintTemp.measureText(tx, 0, tx.length());
    }


    /***
     * 根据手机的分辨率从 px(像素) 的单位转为 dp(设备独立像素)
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机分辨率从dp 转为 px
     *
     * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
