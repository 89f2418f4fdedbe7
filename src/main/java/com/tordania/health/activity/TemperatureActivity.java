/*
 * Shows a body-temperature summary screen with three pages (day, week, month fragments) in a
 * ViewPager and a horizontal date gallery above them. The fragments call back into this activity:
 * setDate fills the gallery, setOneDayData or setMoreDayData fills the average, max and min views,
 * and addDateSelListener lets them hear which gallery position the user picks. Swiping pages only
 * relabels the header through refreshUi. At start, and after every DeviceSyncCompleteEvent, a
 * device sync is requested when the BLE bind exists and is connected. initIndicator must run
 * before setDate or getDateIndex, because it creates dates and dateAdapter.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.TemMoreDayBean;
import com.tordania.common.bean.TemOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityTemperatureBinding;
import com.tordania.health.fragment.TemperatureDayFragment;
import com.tordania.health.fragment.TemperatureMonthFragment;
import com.tordania.health.fragment.TemperatureWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/temperature")
public class TemperatureActivity extends BaseActivity<ActivityTemperatureBinding> {
    /**
     * Page fragments whose order in the fragments list (day, week, month) gives positions 0, 1 and
     * 2, which refreshUi relies on.
     */
    private TemperatureDayFragment dayFragment;
    private TemperatureWeekFragment weekFragment;
    private TemperatureMonthFragment monthFragment;
    private List<Fragment> fragments;
    /**
     * The same list instance is handed to dateAdapter, so setDate changes it in place instead of
     * replacing it.
     */
    private List<DateBean> dates;
    private DateAdapter dateAdapter;
    /**
     * Null until the first addDateSelListener call; until then a gallery selection only moves the
     * adapter highlight.
     */
    private List<OnDateSelListener> selListeners;
    @Override
    protected ActivityTemperatureBinding getViewBinding() {
        return ActivityTemperatureBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // ViewPager does not fire onPageSelected for the page it starts on, so refreshUi(0) labels
        // the first page by hand.
        initIndicator();
        refreshUi(0);
        // When there is no bind or it is not connected, no sync is asked for and no error is
        // shown.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()){
            DdDeviceManager.getInstance().synchronousData(10);
        }
    }


    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new TemperatureDayFragment();
        weekFragment = new TemperatureWeekFragment();
        monthFragment = new TemperatureMonthFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The list order passed here decides which fragment sits at each pager position.
        TabViewPagerManager.getInstance().initIndicator(mViewBinding.pagerIndicator, fragments,mViewBinding.viewPager);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the header labels change here; the summary numbers change when a fragment
                // calls setOneDayData or setMoreDayData.
                refreshUi(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        dates = new ArrayList<>();
        dateAdapter = new DateAdapter(this,dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int position) {
                // The adapter index is updated before listeners run, so getDateIndex called inside
                // a listener already returns the new position.
                dateAdapter.setIndex(position);
                if (selListeners != null){
                    for (OnDateSelListener onDateSelListener : selListeners) {
                        onDateSelListener.onSelected(position);
                    }
                }
            }
        });
    }

    public void setOneDayData(TemOneDayBean bean){
        // A null bean, a null detail list and an empty detail list all show "--"; the remind texts
        // are cleared in both branches.
        if (bean == null || bean.getDetailList() == null || bean.getDetailList().isEmpty()){
            mViewBinding.tempAvgValueTv.setText("--");
            mViewBinding.tempMaxValueTv.setText("--");
            mViewBinding.tempMinValueTv.setText("--");
            mViewBinding.tempAvgValueRemindTv.setText("");
            mViewBinding.tempMaxValueRemindTv.setText("");
            mViewBinding.tempMinValueRemindTv.setText("");
        }else {
            mViewBinding.tempAvgValueTv.setText(NumberUtil.formatByDecimal(bean.getAvgRature()));
            mViewBinding.tempMaxValueTv.setText(NumberUtil.formatByDecimal(bean.getMaxRature()));
            mViewBinding.tempMinValueTv.setText(NumberUtil.formatByDecimal(bean.getMinRature()));
            mViewBinding.tempAvgValueRemindTv.setText("");
            mViewBinding.tempMaxValueRemindTv.setText("");
            mViewBinding.tempMinValueRemindTv.setText("");
        }
    }

    /**
     * Writes the same three summary views as setOneDayData, so whichever of the two is called last
     * decides what is shown.
     */
    public void setMoreDayData(TemMoreDayBean bean){
        if (bean == null || bean.getDetailList() == null || bean.getDetailList().isEmpty()){
            mViewBinding.tempAvgValueTv.setText("--");
            mViewBinding.tempMaxValueTv.setText("--");
            mViewBinding.tempMinValueTv.setText("--");
            mViewBinding.tempAvgValueRemindTv.setText("");
            mViewBinding.tempMaxValueRemindTv.setText("");
            mViewBinding.tempMinValueRemindTv.setText("");
        }else {
            mViewBinding.tempAvgValueTv.setText(NumberUtil.formatByDecimal(bean.getAvgRature()));
            mViewBinding.tempMaxValueTv.setText(NumberUtil.formatByDecimal(bean.getMaxRature()));
            mViewBinding.tempMinValueTv.setText(NumberUtil.formatByDecimal(bean.getMinRature()));
            mViewBinding.tempAvgValueRemindTv.setText("");
            mViewBinding.tempMaxValueRemindTv.setText("");
            mViewBinding.tempMinValueRemindTv.setText("");
        }
    }

    public void setDate(List<DateBean> dates, int curIndex){
        // -1 selects the last date, e.g. 7 dates gives index 6.
        if (curIndex == -1){
            curIndex = dates.size() - 1;
        }
        // Clearing and refilling keeps the list instance that dateAdapter holds, so
        // notifyDataSetChanged sees the new items.
        if (!this.dates.isEmpty()){
            this.dates.clear();
        }
        this.dates.addAll(dates);
        dateAdapter.notifyDataSetChanged();
        // The highlight is set after the refresh so that it applies to the new items.
        dateAdapter.setIndex(curIndex);
        mViewBinding.rv.scrollToPosition(curIndex);
        mViewBinding.rv.smoothScrollToPosition(curIndex);
    }

    private void refreshUi(int position){
        // Positions other than 0, 1 and 2 leave the labels as they were.
        switch (position){
            case 0:
                mViewBinding.tempTitleTv.setText("日体温");
                mViewBinding.tempAvgTv.setText("日平均体温");
                mViewBinding.tempMaxTv.setText("日最大体温");
                mViewBinding.tempMinTv.setText("日最小体温");
                break;
            case 1:
                mViewBinding.tempTitleTv.setText("周体温");
                mViewBinding.tempAvgTv.setText("周平均体温");
                mViewBinding.tempMaxTv.setText("周最大体温");
                mViewBinding.tempMinTv.setText("周最小体温");
                break;
            case 2:
                mViewBinding.tempTitleTv.setText("月体温");
                mViewBinding.tempAvgTv.setText("月平均体温");
                mViewBinding.tempMaxTv.setText("月最大体温");
                mViewBinding.tempMinTv.setText("月最小体温");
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
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    public ViewPager getViewPager(){
        return mViewBinding.viewPager;
    }

    public int getDateIndex(){
        // Reads the adapter's index field directly; it holds the last value set by setDate or by a
        // gallery selection.
        return dateAdapter.index;
    }

    /**
     * Duplicates are kept, and there is no removal, so listeners stay registered for the life of
     * the activity.
     */
    public void addDateSelListener(OnDateSelListener onDateSelListener){
        if (selListeners == null){
            selListeners = new ArrayList<>();
        }
        selListeners.add(onDateSelListener);
    }

    /**
     * Called by org.simple.eventbus for each DeviceSyncCompleteEvent. It repeats the check from
     * initData, so while the device stays connected each finished sync asks for another.
     */
    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event){
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()){
            DdDeviceManager.getInstance().synchronousData(10);
        }
    }

    /**
     * Receives the gallery position the user selected; called after the adapter index has been
     * updated.
     */
    public interface OnDateSelListener {
        void onSelected(int position);
    }
}
