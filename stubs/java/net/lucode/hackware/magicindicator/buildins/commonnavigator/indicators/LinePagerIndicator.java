// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A rounded line under (or behind) the selected title. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<RectF> mBounds = new ArrayList<>();
    private List<Integer> mColors;
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mRoundRadius;
    private float mYOffset;
    private int mSelected;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    @Override
    public void onPositionDataProvide(List<RectF> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The line jumps to the new title only on selection; the library also moves it as the page
        // scrolls.
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSelected < 0 || mSelected >= mBounds.size()) {
            return;
        }
        RectF title = mBounds.get(mSelected);
        float left = title.left;
        float right = title.right;
        // MODE_WRAP_CONTENT draws like MODE_MATCH_EDGE here, across the whole title view; the
        // library spans only the title's content.
        if (mMode == MODE_EXACTLY) {
            left = title.centerX() - mLineWidth / 2;
            right = title.centerX() + mLineWidth / 2;
        }
        if (mColors != null && !mColors.isEmpty()) {
            mPaint.setColor(mColors.get(mSelected % mColors.size()));
        }
        float bottom = getHeight() - mYOffset;
        canvas.drawRoundRect(left, bottom - mLineHeight, right, bottom, mRoundRadius, mRoundRadius, mPaint);
    }
}
