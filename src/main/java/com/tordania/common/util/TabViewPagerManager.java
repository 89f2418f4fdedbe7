/*
 * A process-wide singleton that wires two kinds of view. initIndicator links a MagicIndicator
 * strip of three fixed titles to a ViewPager of fragments, with a pill-shaped highlight behind the
 * current title. initGallery turns a RecyclerView into a horizontal gallery that snaps an item to
 * the centre, starts on the last item and reports the centred position through
 * OnGallerySelectedListener. The gallery state is currentPostion plus the listener, both kept on
 * the single instance, so they are shared by every gallery set up through it. The listener is read
 * only when scrolling stops, so it may be set before or after initGallery.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class TabViewPagerManager {
    /**
     * The last snapped gallery position. Clicks and idle callbacks compare against it, and
     * initGallery resets it to the last item.
     */
    private int currentPostion;
    private OnGallerySelectedListener onGallerySelectedListener;

    public static TabViewPagerManager getInstance() {
        // The nested holder class is first loaded on the first getInstance call, which creates
        // INSTANCE lazily and once.
        return TabForVPManagerInstance.INSTANCE;
    }

    private final static class TabForVPManagerInstance {
        static final TabViewPagerManager INSTANCE = new TabViewPagerManager();
    }

    /**
     * The view pager's context must be a FragmentActivity, because it is cast to Activity for the
     * screen width and to FragmentActivity for the fragment manager; any other context throws
     * ClassCastException.
     */
    public void initIndicator(MagicIndicator magicIndicator, final List<Fragment> fragments, final ViewPager viewPager) {
        Context context = viewPager.getContext();
        final List<String> tabs = new ArrayList<>();
        tabs.add("日");
        tabs.add("周");
        tabs.add("月");
        int screenWidth = DisplayUtil.getWidth((Activity) context);
        float margin = context.getResources().getDimension(R.dimen.dp_15);
        // A third of the width inside the two dp_15 margins, minus dp_10. For example, with a
        // 1080px screen, dp_15 = 45px and dp_10 = 30px, this gives (1080 - 90) / 3 - 30 = 300px.
        final float indicatorWidth = ((screenWidth - margin * 2) / 3) - context.getResources().getDimension(R.dimen.dp_10);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(context.getResources().getColor(R.color.gray_999999));
                colorTransitionPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.actionbar_color));
                colorTransitionPagerTitleView.setText(tabs.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only moves the pager; ViewPagerHelper.bind then moves the title colours
                        // and indicator through the page-change callbacks.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // A line dp_30 tall with a round radius of 90 is drawn as a rounded pill behind
                // the title rather than an underline. MODE_EXACTLY makes it use indicatorWidth
                // instead of the title's text width.
                linePagerIndicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_30));
                linePagerIndicator.setYOffset(context.getResources().getDimension(R.dimen.dp_3));
                linePagerIndicator.setLineWidth(indicatorWidth);
                linePagerIndicator.setRoundRadius(90);
                linePagerIndicator.setColors(context.getResources().getColor(R.color.white));
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return linePagerIndicator;
            }
        });
        // Adjust mode spreads the tabs evenly across the width, which is what the divide-by-three
        // in indicatorWidth assumes.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(((FragmentActivity) context).getSupportFragmentManager(), fragments));
        // size - 1 keeps every fragment alive once created; for one or zero fragments the value is
        // below ViewPager's minimum of 1, which ViewPager uses instead.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    public <T, VH extends BaseRecyclerViewAdapter.RecyclerViewHolder> void initGallery(final RecyclerView mRv, BaseRecyclerViewAdapter<T, VH> adapter) {
        Context context = mRv.getContext();
        final CenterLinearLayoutManager linearLayoutManager = new CenterLinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // LinearSnapHelper makes a fling or drag settle with the child nearest the centre centred,
        // and findSnapView later reads that child back.
        final LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRv);
        mRv.setLayoutManager(linearLayoutManager);
        mRv.setAdapter(adapter);
        // The gallery opens on the last item. currentPostion is set to the same index so that
        // snapping onto it is not reported as a new selection.
        Objects.requireNonNull(mRv.getLayoutManager()).scrollToPosition(adapter.getItemCount() - 1);
        currentPostion = adapter.getItemCount() - 1;

        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the centred item does nothing. Any other item is smooth-scrolled to the
                // centre through CenterLinearLayoutManager, and the IDLE branch below then reports
                // it.
                if (currentPostion != position) {
                    mRv.smoothScrollToPosition(position);
                }
            }
        });
        //滑动后回中
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //即是 手指碰到没动一下都会触发一次这个函数
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动
                        // Nothing is reported while a drag or fling is in progress; the selection
                        // is decided only once scrolling stops.
                        break;
                    //如果停止滑动了并以及item就位
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // The child closest to the centre after the snap; null when the list has
                        // no children, in which case nothing is reported.
                        View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                        if (linearLayoutManager != null && view != null) {
                            int position = linearLayoutManager.getPosition(view);
                            // The callback fires only when the snapped item changes, so repeated
                            // idle states on the same item stay silent.
                            if (currentPostion != position) {
                                currentPostion = position;
                                if (onGallerySelectedListener != null) {
                                    onGallerySelectedListener.onSelected(position);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setOnGallerySelectedListener(OnGallerySelectedListener onGallerySelectedListener) {
        this.onGallerySelectedListener = onGallerySelectedListener;
    }

    public interface OnGallerySelectedListener {
        void onSelected(int index);
    }

    /**
     * A LinearLayoutManager whose smoothScrollToPosition centres the target item instead of
     * scrolling it just into view; the other two overrides only delegate.
     */
    public static class CenterLinearLayoutManager extends LinearLayoutManager {


        public CenterLinearLayoutManager(Context context) {
            super(context);
        }

        public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }


        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView,
                                           RecyclerView.State state,
                                           int position) {
            CenterSmoothScroller centerSmoothScroller=new CenterSmoothScroller(recyclerView.getContext());
            centerSmoothScroller.setTargetPosition(position);
            // Runs through this layout manager, so smoothScrollToPosition on the RecyclerView also
            // gets centring.
            startSmoothScroll(centerSmoothScroller);
        }

        @Override
        public void scrollToPosition(int position) {
            super.scrollToPosition(position);
        }

        @Override
        public int getPosition(View view) {
            return super.getPosition(view);
        }


        private static class CenterSmoothScroller extends LinearSmoothScroller {

            public CenterSmoothScroller(Context context) {
                super(context);
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores snapPreference and returns the distance from the view's centre to the
                // box's centre. For example, box 0..1000 (centre 500) and view 700..900 (centre
                // 800) give -300, moving the view 300px toward the start.
                return (boxStart+(boxEnd - boxStart) / 2) - (viewStart+(viewEnd - viewStart) / 2);
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. At 480 dpi this is about 0.208 ms/px, so a 1000px scroll
                // takes about 208 ms.
                return 100f/displayMetrics.densityDpi;
            }
        }
    }

}
