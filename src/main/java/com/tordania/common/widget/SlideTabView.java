package com.tordania.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SlideTabView extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private String TAG = getClass().getSimpleName();
    private Context context;
    private ViewPager viewPager;
    private Paint paint;
    //是否等分，默认不等分，手动配置paddingLeft和paddingRight
    private boolean isSplitEqually;
    private int mWidth;
    private int paddingRight = 10, paddingLeft = 10, paddingTop = 5, paddingBottom = 5;
    private int initSelIndex = 0;
    private int currentIndex = 0;
    private int lastIndex = 0;
    private float offSet;
    private int unselectedColor, selectedColor;
    private int unselectedTxtSize = 16, selectedTxtSize = 16;
    private boolean isVisibleIndicator = true;      //是否显示指示器,默认显示
    private int indicatorColor;                     //指示器颜色
    private int indicatorWidth = 0;                 //指示器宽度,不设置时，默认为item width
    private int indicatorHeight = 5;
    private int indicatorFromBottom = 0;            //距离底部的高度
    private int indicatorReduceLeftAndRightWidth = 0;    //指示器左右两边缩小的宽度

    private HashMap<Integer, Integer> unreadMap;    //不读小红圆点的map
    private List<String> list;
    private LinearLayout linearLayout;
    private List<TextView> textViews;
    private List<BadgeView> douViews;

    public SlideTabView(Context context) {
        this(context, null);
    }

    public SlideTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    //初始化默认配置，如字体颜色，指示器颜色等
    private void init() {
        unselectedColor = Color.parseColor("#999999");
        selectedColor = Color.parseColor("#00C688");
        indicatorColor = Color.parseColor("#00C688");
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        douViews = new ArrayList<>();
        unreadMap = new HashMap<>();
        textViews = new ArrayList<>();
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        addView(linearLayout);
    }

    /**
     * 传入list，与viewPager关联
     */
    public void initTab(List<String> list, ViewPager viewPager) {
        this.list = list;
        this.viewPager = viewPager;
        for (int i = 0; i < this.list.size(); i++) {
            unreadMap.put(i, 0);
        }
        setListener();
        addTab();
    }

    //显示每个tab上的小红点
    public void setDotData(int position, int unReadCount) {
        unreadMap.put(position, unReadCount);
        LogUtil.d(TAG + " setDotData position->" + position + ",unReadCount->" + unReadCount);
        refreshDotView();
    }

    /**
     * 刷新list
     */
    public void refreshTab(List<String> list) {
        this.list = list;
        addTab();
        currentIndex = viewPager.getCurrentItem();
        scrollToChild(currentIndex, 0);
    }

    private void setListener() {
        viewPager.setOnPageChangeListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (mWidth <= 0) {
                    mWidth = getWidth();
                }
                if(list !=null && !list.isEmpty()) {
                    //防止linearLayout中已有children时重复添加,导致children重复显示
                    if(linearLayout != null && linearLayout.getChildCount() > 0){
                        return;
                    }
                    addTab();
                }
            }
        });
    }

    //动态添加tab
    private void addTab() {
        if (mWidth == 0) return;
        int screenWidth = DisplayUtil.getWidth((Activity) context);
        if (mWidth > screenWidth) {
            mWidth = screenWidth;
        }
        linearLayout.removeAllViews();
        textViews.clear();
        douViews.clear();
        int itemWidth = isSplitEqually ? (mWidth / list.size()) : LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < list.size(); i++) {
            final int finalI = i;
            TextView textView = new TextView(context);
            if (i == initSelIndex) {
                textView.setTextColor(selectedColor);
                textView.setTextSize(selectedTxtSize);
            } else {
                textView.setTextColor(unselectedColor);
                textView.setTextSize(unselectedTxtSize);
            }

            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setClipChildren(false);  //允许子View绘制超出其边界范围
            frameLayout.setClipToPadding(false);
            frameLayout.setId(i + 1);
            //与text的padding上下一样的值
            frameLayout.setPadding(0, DisplayUtil.dip2px(context, paddingTop), 0, DisplayUtil.dip2px(context, paddingBottom));
            LayoutParams layoutParams = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);

            //设置文字居中显示
            FrameLayout.LayoutParams textGravityParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textGravityParam.gravity = Gravity.CENTER;
            //如果不是平分，则动态设置距离
            if (!isSplitEqually) {
                textGravityParam.leftMargin = DisplayUtil.dip2px(context, paddingLeft);
                textGravityParam.rightMargin = DisplayUtil.dip2px(context, paddingRight);
            }
            textView.setText(list.get(i));
            frameLayout.addView(textView, textGravityParam);

            //badgeview
            BadgeView douView = new BadgeView(context);
            douView.setTextSize(8);
            douView.setTextColor(getResources().getColor(R.color.white));
            douView.setBadgeBackgroundColor(getResources().getColor(R.color.red_ff4747));
            douView.setBadgePosition(BadgeView.POSITION_CENTER);
            //小红点显示在右上角
            FrameLayout.LayoutParams dotTxtParam = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotTxtParam.gravity = Gravity.RIGHT | Gravity.TOP;
            dotTxtParam.rightMargin = 10;
            dotTxtParam.topMargin = -6;
            frameLayout.addView(douView, dotTxtParam);

            //有红点需要显示
            if (unreadMap.get(i) != null && unreadMap.get(i) > 0) {
                douView.setVisibility(View.VISIBLE);
                //为了视觉效果,只显示2位，多出2位显示99+
                String douText = unreadMap.get(i) >= 99 ? "99+" : String.valueOf(unreadMap.get(i));
                douView.setText(douText);
            } else {
                douView.setVisibility(View.INVISIBLE);
            }

            douViews.add(douView);

            textViews.add(textView);
            frameLayout.setClickable(true);
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != finalI) {
                        refreshText(finalI);
                        viewPager.setCurrentItem(finalI);
                    }
                }
            });
            linearLayout.addView(frameLayout, layoutParams);
            linearLayout.setClipToPadding(false);
            linearLayout.setClipChildren(false);
        }
        if (!isSplitEqually) {
            linearLayout.setPadding(DisplayUtil.dip2px(context, paddingLeft), 0, DisplayUtil.dip2px(context, paddingRight), 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isVisibleIndicator) return;
        float height = getHeight();
        paint.setColor(indicatorColor);
        View currentTab = linearLayout.getChildAt(currentIndex);
        if (currentTab == null) return;
        //获取到当前控件左右的距离
        float currentTabLeft = currentTab.getLeft();
        float currentTabRight = currentTab.getRight();
        if (offSet > 0) {
            View nextTab = linearLayout.getChildAt(currentIndex + 1);
            if (nextTab == null) return;
            float nextTabLeft = nextTab.getLeft();
            float nextTabRight = nextTab.getRight();

            currentTabLeft = (1.0f - offSet) * currentTabLeft + offSet * nextTabLeft;
            currentTabRight = (1.0f - offSet) * currentTabRight + offSet * nextTabRight;
        }
        //绘制指示器的位置
        if (indicatorWidth == 0) {
            //绘制指示器的大小，indicatorWidth为0，自适应textView的宽度
            float paddingLeft = currentTabLeft + indicatorReduceLeftAndRightWidth;
            float paddingRight = currentTabRight - indicatorReduceLeftAndRightWidth;
            canvas.drawRect(paddingLeft, height - indicatorHeight - indicatorFromBottom, paddingRight, height - indicatorFromBottom, paint);
        } else {
            float centerWidth = currentTabLeft + (currentTabRight - currentTabLeft) / 2;
            float paddingLeft = centerWidth - indicatorWidth / 2;
            float paddingRight = centerWidth + indicatorWidth / 2;
            canvas.drawRect(paddingLeft, height - indicatorHeight - indicatorFromBottom, paddingRight, height - indicatorFromBottom, paint);
        }
    }

    private void refreshText(int position) {
        for (int i = 0; i < textViews.size(); i++) {
            if (i != position) {
                textViews.get(i).setTextColor(unselectedColor);
                textViews.get(i).setTextSize(unselectedTxtSize);
            } else {
                textViews.get(i).setTextColor(selectedColor);
                textViews.get(i).setTextSize(selectedTxtSize);
            }
        }
    }

    private void refreshDotView() {
        for (int i = 0; i < douViews.size(); i++) {
            if (unreadMap.get(i) != null && unreadMap.get(i) > 0) {
                douViews.get(i).setVisibility(View.VISIBLE);
                LogUtil.d(TAG + " refreshDotView douViews VISIBLE");
                douViews.get(i).setText(unreadMap.get(i) >= 99 ? "99+" : String.valueOf(unreadMap.get(i)));
            } else {
                LogUtil.d(TAG + " refreshDotView douViews INVISIBLE");
                douViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentIndex = position;
        this.offSet = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.lastIndex = position;
        refreshText(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            scrollToChild(currentIndex, 0);
        }
    }

    //动态控制顶部tab跟随ViewPager移动
    private void scrollToChild(int position, int offset) {
        if (lastIndex > position) {
            View trueTab = linearLayout.getChildAt(position);
            if (trueTab == null) {
                fullScroll(HorizontalScrollView.FOCUS_LEFT);
                return;
            }
            int newScrollX = trueTab.getLeft() - trueTab.getWidth();
            smoothScrollTo(newScrollX, 0);
        } else {
            View trueTab = linearLayout.getChildAt(lastIndex);
            if (trueTab == null) {
                fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                return;
            }
            int newScrollX = trueTab.getLeft() - trueTab.getWidth();
            smoothScrollTo(newScrollX, 0);
        }
    }

    /*public setter*/
    public void setSelectedTxtSize(int selectedTxtSize) {
        this.selectedTxtSize = DisplayUtil.px2sp(context, selectedTxtSize);
    }

    public void setUnselectedTxtSize(int unselectedTxtSize) {
        this.unselectedTxtSize = DisplayUtil.px2sp(context, unselectedTxtSize);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setVisibleIndicator(boolean visibleIndicator) {
        isVisibleIndicator = visibleIndicator;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorFromBottom(int indicatorFromBottom) {
        this.indicatorFromBottom = indicatorFromBottom;
    }

    public void setIndicatorReduceLeftAndRightWidth(int indicatorReduceLeftAndRightWidth) {
        this.indicatorReduceLeftAndRightWidth = indicatorReduceLeftAndRightWidth;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * 默认初始化选中位置，优先级比控件viewpager.setCurrentItem的方法低
     */
    public void setSelectorIndex(int selectorIndex) {
        this.initSelIndex = selectorIndex;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setSplitEqually(boolean splitEqually) {
        isSplitEqually = splitEqually;
    }
}
