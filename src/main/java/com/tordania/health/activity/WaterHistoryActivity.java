/*
 * Runs the water-intake history screen: a three-page ViewPager (day, week, month), a horizontal
 * date gallery, a swipeable list of one day's entries and a summary panel with multi-day figures.
 * initData builds everything in a fixed order, and setOneDayData, setDate and getDateIndex depend
 * on the lists and adapters it creates. Other code pushes data in through setOneDayData,
 * setMoreDayData and setDate, and hears gallery taps through addDateSelListener. Page changes go
 * through refreshUi, which swaps between the list and the summary panel.
 */
package com.tordania.health.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.WaterMoreDayBean;
import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.common.widget.swipemenulistview.SwipeMenu;
import com.tordania.common.widget.swipemenulistview.SwipeMenuCreator;
import com.tordania.common.widget.swipemenulistview.SwipeMenuItem;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.adapter.WaterAdapter;
import com.tordania.health.databinding.ActivityLifeHabitHistoryBinding;
import com.tordania.health.fragment.WaterHistoryDayFragment;
import com.tordania.health.fragment.WaterHistoryMonthFragment;
import com.tordania.health.fragment.WaterHistoryWeekFragment;

import java.util.ArrayList;
import java.util.List;

public class WaterHistoryActivity extends BaseActivity<ActivityLifeHabitHistoryBinding> {
    private List<Fragment> fragments;
    private WaterHistoryDayFragment dayFragment;
    private WaterHistoryWeekFragment weekFragment;
    private WaterHistoryMonthFragment monthFragment;
    /**
     * Read from the launching intent's "data" extra (0 when absent) and handed on only to the day
     * fragment's arguments.
     */
    private int cupCapacity;
    private List<DateBean> dates;
    private DateAdapter dateAdapter;
    private List<WaterOneDayBean> datas;
    private WaterAdapter waterAdapter;

    /**
     * 日期选中监听
     */
    private List<OnDateSelListener> selListeners;


    @Override
    protected ActivityLifeHabitHistoryBinding getViewBinding() {
        return ActivityLifeHabitHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // cupCapacity must be read before initPager copies it into the bundle. refreshUi(0) shows
        // the list layout to match the first page.
        cupCapacity = getIntent().getIntExtra("data",0);
        initPager();
        initRv();
        initSwip();
        refreshUi(0);
    }

    /**
     * 一天的数据
     */
    public void setOneDayData(List<WaterOneDayBean> waterOneDayBeans){
        // Refills the same list instance instead of replacing it, because waterAdapter was built
        // around datas; a null argument simply leaves the list empty.
        if(!datas.isEmpty()) datas.clear();
        if(waterOneDayBeans != null) datas.addAll(waterOneDayBeans);
        waterAdapter.notifyDataSetChanged();
    }

    public void setMoreDayData(WaterMoreDayBean waterMonthBean) {
        // A null bean, a null detail list or an empty one all show "--" in the four summary fields
        // and skip the rest.
        if(waterMonthBean == null || waterMonthBean.getDetailList() == null || waterMonthBean.getDetailList().isEmpty()){
            mViewBinding.waterHistoryMaxValueTv.setText("--");
            mViewBinding.waterHistoryMinValueTv.setText("--");
            mViewBinding.waterHistoryLessNumberTv.setText("--");
            mViewBinding.waterHistoryNormalNumberTv.setText("--");
            return;
        }

        mViewBinding.waterHistoryMaxValueTv.setText(String.valueOf(waterMonthBean.getMaxCapacity()));
        mViewBinding.waterHistoryMinValueTv.setText(String.valueOf(waterMonthBean.getMinCapacity()));
        // Only the two day counts get the "次" suffix; max and min are shown as bare numbers.
        mViewBinding.waterHistoryLessNumberTv.setText(String.valueOf(waterMonthBean.getUnormalDays())+"次");
        mViewBinding.waterHistoryNormalNumberTv.setText(String.valueOf(waterMonthBean.getNormalDays())+"次");
    }

    private void initPager(){
        fragments = new ArrayList<>();
        dayFragment = new WaterHistoryDayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("data",cupCapacity);
        dayFragment.setArguments(bundle);
        weekFragment = new WaterHistoryWeekFragment();
        monthFragment = new WaterHistoryMonthFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The add order fixes positions 0, 1 and 2 as day, week and month, which is what refreshUi
        // switches on.
        TabViewPagerManager.getInstance().initIndicator(mViewBinding.pagerIndicator,fragments,mViewBinding.viewPager);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change re-applies visibility and title, so the panels always follow
                // the current tab.
                refreshUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRv(){
        dates = new ArrayList<>();
        dateAdapter = new DateAdapter(this,dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv,dateAdapter);
        TabViewPagerManager.getInstance()
                .setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
                    @Override
                    public void onSelected(int position) {
                        // Moves the gallery highlight first, then passes the position to each
                        // registered listener in the order they were added.
                        dateAdapter.setIndex(position);
                        if(selListeners != null && !selListeners.isEmpty()){
                            for (OnDateSelListener selListener:selListeners){
                                selListener.onSelected(position);
                            }
                        }
                    }
                });
    }

    public void setDate(List<DateBean> days,int index){
        // -1 means "select the last day", e.g. 7 days with -1 gives index 6; with an empty list
        // and -1 the index stays -1.
        index = index == -1? days.size()-1 : index;
        if(!dates.isEmpty()) dates.clear();
        // Cleared and refilled in place, since dateAdapter was built on this same list.
        dates.addAll(days);
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(index);
        // Jumps straight to the item first, then smooth-scrolls so the final position settles
        // cleanly.
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    private void initSwip(){
        // The list the adapter observes; setOneDayData later refills this same instance.
        datas = new ArrayList<>();
        waterAdapter = new WaterAdapter(datas,this);
        mViewBinding.waterHistoryTodayLv.setAdapter(waterAdapter);
        mViewBinding.waterHistoryTodayLv.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem delItem = new SwipeMenuItem(WaterHistoryActivity.this);
                delItem.setTitleColor(getResources().getColor(R.color.white));
                delItem.setTitle("删除");
                delItem.setTitleSize(14);
                delItem.setWidth((int) getResources().getDimension(R.dimen.dp_90));
                delItem.setBackground(new ColorDrawable(getResources().getColor(R.color.red_ff4747)));
                menu.addMenuItem(delItem);
            }
        });
        mViewBinding.waterHistoryTodayLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // A tap on the menu's delete item only closes the swipe menu; nothing is removed
                // from datas here.
                mViewBinding.waterHistoryTodayLv.smoothCloseMenu();
                return false;
            }
        });
    }

    /**
     * 0 shows the day list and hides the summary; 1 and 2 show the summary with a week or month
     * title; any other value changes nothing.
     */
    private void refreshUi(int index){
        switch (index){
            case 0:
                mViewBinding.waterHistoryContentLayout.setVisibility(View.GONE);
                mViewBinding.waterHistoryTodayLv.setVisibility(View.VISIBLE);
                break;
            case 1:
                mViewBinding.waterHistoryContentLayout.setVisibility(View.VISIBLE);
                mViewBinding.waterHistoryTodayLv.setVisibility(View.GONE);
                mViewBinding.waterHistoryTitleTv.setText("本周饮水");
                break;
            case 2:
                mViewBinding.waterHistoryContentLayout.setVisibility(View.VISIBLE);
                mViewBinding.waterHistoryTodayLv.setVisibility(View.GONE);
                mViewBinding.waterHistoryTitleTv.setText("本月饮水");
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    public ViewPager getViewPager(){
        return mViewBinding.viewPager;
    }

    public int getDateIndex(){
        // Reads the adapter's current selection directly.
        return dateAdapter.index;
    }

    public void addDateSelListener(OnDateSelListener onDateSelListener){
        // The list is created on the first registration; nothing filters duplicates, so a listener
        // added twice is called twice.
        if(selListeners == null) selListeners = new ArrayList<>();
        selListeners.add(onDateSelListener);
    }

    public interface OnDateSelListener{
        void onSelected(int position);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
