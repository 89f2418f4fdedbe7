/*
 * Draws a static chart styled like ECG paper: square grid cells, every fifth vertical line bold
 * with a second label under it, and the samples laid out as stacked rows of maxX samples, each row
 * five cells tall. onDraw recomputes the whole layout from the current size and dataSize on every
 * draw, stores the cell size in mGridWidth, and then calls drawHeart, which depends on that stored
 * size and on the margins passed to it. setData sets dataSize to the list size, so the number of
 * rows follows the data; before that, a default of 15*1024 samples is used.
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
import android.view.View;

import java.util.List;

public class HeartPDFView extends View {

    private Paint mPaint;
    private float mWidth;
    private float mHeight;
    private int mLineColor = Color.parseColor("#f5a093");
    private int mBoldLineColor = Color.parseColor("#ff7361");

    private int mBackgroundColor = Color.parseColor("#ffffff");
    /**
     * 每个小格子是宽度
     */
    private float mGridWidth = 100;
    /**
     * 屏幕上要展示的波形时间
     */
    private float mScreenWaveLineTime = 10;
    private float lineWidth = 2;
    private List<Float> data;
    private Path path;
    private float textSize;
    private int textColor;
    private CornerPathEffect pathEffect;
    private int mWidthLineCount;
    private int mHeightLineCount;
    //底部加粗刻度段高度
    private float boldLineBottomHeight = 20;


    /**
     * Sample count used only to decide how many rows of 512*10 samples the grid needs.
     */
    private float dataSize = 15 * 1024;

    private float maxY = 8000;
    private float minY = -8000;
    /**
     * Samples per row; this must match the 512 / 10 divisor in onDraw, or the rows would not line
     * up with the grid.
     */
    private float maxX = 512 * 10;
    private int heartLineColor = Color.parseColor("#2F2F2F");
    private float heartLineWidth = 3;

    public HeartPDFView(Context context) {
        this(context, null);
    }

    public HeartPDFView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartPDFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundColor(mBackgroundColor);

        mPaint = new Paint();
        path = new Path();

        pathEffect = new CornerPathEffect(90);
        textSize = dip2px(context, 16);
        textColor = Color.parseColor("#000000");
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();

        // One vertical column per 0.2 s, so the default of 10 s gives 50 columns across the width.
        float heightLinesTmpCount = mScreenWaveLineTime / 0.2f;
        float mHeightTx = (int) calculateTxtHeight(mPaint, textSize, "10s");
        float extraHeight = mHeightTx + boldLineBottomHeight;
        float realHeightHeight = (mHeight - extraHeight);
        float cround = mWidth / heightLinesTmpCount;
        float mHeightAndWidthRadio = dataSize / 512 / 10;
        // Rounds the row count up. For example, 15360 samples / 5120 = 3.0 gives 3 rows, and 16000
        // samples gives 3.125, which becomes 4.
        int widthLines = (int) (mHeightAndWidthRadio % 1 > 0 ? mHeightAndWidthRadio + 1 : mHeightAndWidthRadio);
        float widthLinesTmpCount = widthLines * 5;
        float eachLineSize2 = realHeightHeight / widthLinesTmpCount;
        mWidthLineCount = (int) widthLinesTmpCount;
        mHeightLineCount = (int) heightLinesTmpCount;
        // The cell is the smaller of the two fits so that the grid fits both ways. For example,
        // width 1000 and grid height 600 with 50 columns and 15 rows give min(20, 40) = 20 px.
        float mRealCellHeightGridWidth = Math.min(eachLineSize2, cround);
        mGridWidth = mRealCellHeightGridWidth;

        //多余的横向距离，即左右两边距之和除以2
        float widthSpace = 0;
        // Centres the grid. Continuing the example, 50 * 20 = 1000 leaves no side margin, and 15 *
        // 20 = 300 leaves (600 − 300) / 2 = 150 px above and below.
        if ((mHeightLineCount * mRealCellHeightGridWidth) < mWidth) {
            widthSpace = (mWidth - (mHeightLineCount * mRealCellHeightGridWidth)) / 2;
        }
        //多余的纵向距离，即上下两边距之和除以2
        float mHeightSpace = 0;
        if ((mWidthLineCount * mRealCellHeightGridWidth) < realHeightHeight) {
            mHeightSpace = (realHeightHeight - (mWidthLineCount * mRealCellHeightGridWidth)) / 2;
        }
        //绘制横线,横向是与时间无关的
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mLineColor);
        mPaint.setStrokeWidth(lineWidth);
        // Draws count + 1 lines, so both the top and bottom edges of the grid are drawn.
        for (int i = 0; i <= mWidthLineCount; i++) {
            canvas.drawLine(widthSpace, mGridWidth * i + mHeightSpace,
                    mWidth - widthSpace, mGridWidth * i + mHeightSpace, mPaint);
        }

        //绘制竖线，每5格一条加粗线并向下延伸出刻度段
        for (int i = 0; i <= mHeightLineCount; i++) {
            if (i % 5 == 0) {
                mPaint.setColor(mBoldLineColor);
                mPaint.setStrokeWidth(lineWidth * 3);
                // The bold line runs boldLineBottomHeight past the grid bottom (realHeightHeight −
                // mHeightSpace) into the band reserved below it.
                canvas.drawLine(widthSpace + i * mRealCellHeightGridWidth, mHeightSpace,
                        widthSpace + i * mRealCellHeightGridWidth, realHeightHeight - mHeightSpace + boldLineBottomHeight, mPaint);
            } else {
                mPaint.setColor(mLineColor);
                mPaint.setStrokeWidth(lineWidth);
                canvas.drawLine(widthSpace + i * mRealCellHeightGridWidth, mHeightSpace,
                        widthSpace + i * mRealCellHeightGridWidth, realHeightHeight - mHeightSpace, mPaint);
            }

        }
        //绘制底部刻度时间
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        // Increments once per bold line, so labels read 0s, 1s, …; 50 columns give 0s to 10s.
        int secTime = 0;
        for (int i = 0; i <= mHeightLineCount; i++) {
            if (i % 5 == 0) {
                String mTimeTx = String.valueOf(secTime) + "s";
                float mTimeTxWidth = calculateTxtWidth(mPaint, textSize, mTimeTx);
                // The label is centred on its line. Its baseline, mHeight − mHeightSpace, lies one
                // text height below the end of the bold tick.
                canvas.drawText(mTimeTx, widthSpace + i * mRealCellHeightGridWidth - mTimeTxWidth / 2,
                        mHeight - mHeightSpace, mPaint);

                secTime++;
            }
        }
        drawHeart(widthSpace, mHeightSpace, realHeightHeight, canvas);
    }

    private void drawHeart(float widthSpace, float mHeightSpace, float height, Canvas canvas) {
        if (data == null || data.isEmpty()) {
            return;
        }
        mPaint.reset();
        mPaint.setStrokeWidth(heartLineWidth);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setDither(true);
        mPaint.setColor(heartLineColor);
        mPaint.setPathEffect(pathEffect);

        //每像素对应的数值范围，一行波形占5个格子高度
        float mPortHeight = (maxY - minY) / (mGridWidth * 5);
        // Samples per horizontal pixel across the grid width. In the example, 5120 / 1000 = 5.12,
        // and the vertical scale is 16000 / (20 * 5) = 160 values per pixel, so each row spans 100
        // px.
        float mPWidth = maxX / (mWidth - widthSpace * 2);
        int screens = 0;
        int startIndex = 0;
        path.reset();
        for (int i = 0; i < data.size(); i++) {
            // startIndex counts the samples in the current row. When it reaches maxX the path is
            // stroked, and the next sample starts a new row 5 cells lower. The last row is stroked
            // after the loop.
            if (startIndex > 0 && startIndex % maxX == 0) {
                //绘制一屏
                canvas.drawPath(path, mPaint);
                path.reset();
                screens++;
                startIndex = 0;
            }
            startIndex++;
            // The value is negated because canvas y grows downward. Out-of-range values are
            // clamped to ±8000 so that a spike cannot leave its row.
            float val = data.get(i) * (-1);
            if (val > maxY) {
                val = maxY;
            }
            if (val < minY) {
                val = minY;
            }
            //Y 从上到下，值从大到小
            float mYOffset = (val - minY) / mPortHeight;
            // Example: sample 6000 falls in row 1 at (6000 % 5120) / 5.12 ≈ 172 px from the grid's
            // left edge, and it is shifted down by 1 * 20 * 5 = 100 px.
            float mXOffset = (i % maxX) / mPWidth;
            if (startIndex == 1) {
                path.moveTo(mXOffset + widthSpace, mYOffset + mHeightSpace + screens * mGridWidth * 5);
            } else {
                path.lineTo(mXOffset + widthSpace, mYOffset + mHeightSpace + screens * mGridWidth * 5);
            }
        }
        // Strokes the final, possibly partial, row.
        canvas.drawPath(path, mPaint);
    }


    /**
     * Takes effect on the next draw only, because nothing here invalidates the view.
     */
    public void setScreenWaveLineTime(float mScreenWaveLineTime) {
        this.mScreenWaveLineTime = mScreenWaveLineTime;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * The data list must be non-null because its size is read at once. The invalidate triggers a
     * relayout of the rows for the new count.
     */
    public void setData(List<Float> data) {
        this.data = data;
        this.dataSize = data.size();
        invalidate();
    }


    private float calculateTxtHeight(Paint paintTemp, float textSize) {
        paintTemp.setTextSize(textSize);
        Paint.FontMetrics fm = paintTemp.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /**
     * Returns the height of this text's bounds above the baseline. This call also leaves the text
     * size set on the passed paint.
     */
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
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 15 dp at density
        // 1.5 gives 22.5 + 0.5, which becomes 23.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
