/*
 * Shows heart rate variability summaries for day, week and month tabs above a date strip, wired
 * like the heart-rate screen. initIndicator builds the three fragments and the gallery, and
 * refreshUi relabels the captions for the chosen tab. Gallery taps move the adapter's highlight
 * before notifying listeners added via addDateSelListener. setDate, setOneDayData and
 * setMoreDayData are public entry points that fill the strip and the average, maximum and minimum
 * values. A sync is requested on start and on each sync-complete event while a device is
 * connected, and getLevelColor maps a numeric level to one of four colours.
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
import com.tordania.common.bean.HrvMoreDayBean;
import com.tordania.common.bean.HrvOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityHrvBinding;
import com.tordania.health.fragment.HrvDayFragment;
import com.tordania.health.fragment.HrvMonthFragment;
import com.tordania.health.fragment.HrvWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/hrv")
public class HrvActivity extends BaseActivity<ActivityHrvBinding> {

    private DateAdapter dateAdapter;
    /**
     * Same list object the adapter was built with, so setDate edits it in place.
     */
    private List<DateBean> dates;
    /**
     * Stays null until the first addDateSelListener call, which is why the gallery callback
     * null-checks it.
     */
    private List<OnDateSelListener> selListeners;

    private HrvDayFragment dayFragment;
    private HrvWeekFragment weekFragment;
    private HrvMonthFragment monthFragment;
    private List<Fragment> fragments;

    @Override
    protected ActivityHrvBinding getViewBinding() {
        return ActivityHrvBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Puts the base frame in its success state before any data arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must run before refreshUi and before any data call, because setDate and the listeners
        // need dates and dateAdapter to exist.
        initIndicator();
        refreshUi(0);
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new HrvDayFragment();
        weekFragment = new HrvWeekFragment();
        monthFragment = new HrvMonthFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);
        // The order of the fragments list fixes page positions 0, 1 and 2, which refreshUi
        // switches on.
        TabViewPagerManager.getInstance().initIndicator(mViewBinding.pagerIndicator, fragments, mViewBinding.viewPager);

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshUi(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ArrayList<DateBean> list = new ArrayList<>();
        dates = list;
        dateAdapter = new DateAdapter(this, list);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int index) {
                // Highlight is updated first, then each registered listener receives the index in
                // the order it was added.
                dateAdapter.setIndex(index);
                if (selListeners != null) {
                    for (OnDateSelListener selListener : selListeners) {
                        selListener.onSelected(index);
                    }
                }
            }
        });
    }

    /**
     * Sets the title plus the average, maximum and minimum captions for day, week or month;
     * positions outside 0–2 leave them unchanged.
     */
    private void refreshUi(int position) {
        switch (position) {
            case 0:
                mViewBinding.hrvTitleTv.setText("日心率变异性");
                mViewBinding.hrvAvgTv.setText("日平均心率变异性");
                mViewBinding.hrvMaxTv.setText("日最大心率变异性");
                mViewBinding.hrvMinTv.setText("日最小心率变异性");
                break;
            case 1:
                mViewBinding.hrvTitleTv.setText("周心率变异性");
                mViewBinding.hrvAvgTv.setText("周平均心率变异性");
                mViewBinding.hrvMaxTv.setText("周最大心率变异性");
                mViewBinding.hrvMinTv.setText("周最小心率变异性");
                break;
            case 2:
                mViewBinding.hrvTitleTv.setText("月心率变异性");
                mViewBinding.hrvAvgTv.setText("月平均心率变异性");
                mViewBinding.hrvMaxTv.setText("月最大心率变异性");
                mViewBinding.hrvMinTv.setText("月最小心率变异性");
                break;
        }
    }

    /**
     * Shows the day's average, maximum and minimum through NumberUtil.formatByDecimal. A null
     * bean, or a null or empty list, shows "--". The reminder texts are cleared in both branches,
     * so none survives from an earlier call.
     */
    public void setOneDayData(HrvOneDayBean data) {
        if (data == null || data.getHrvList() == null || data.getHrvList().isEmpty()) {
            mViewBinding.hrvAvgValueTv.setText("--");
            mViewBinding.hrvMaxValueTv.setText("--");
            mViewBinding.hrvMinValueTv.setText("--");
            mViewBinding.hrvAvgValueRemindTv.setText("");
            mViewBinding.hrvMaxValueRemindTv.setText("");
            mViewBinding.hrvMinValueRemindTv.setText("");
            return;
        }
        mViewBinding.hrvAvgValueTv.setText(NumberUtil.formatByDecimal(data.getAvgHrv()));
        mViewBinding.hrvMaxValueTv.setText(NumberUtil.formatByDecimal(data.getMaxHrv()));
        mViewBinding.hrvMinValueTv.setText(NumberUtil.formatByDecimal(data.getMinHrv()));
        mViewBinding.hrvAvgValueRemindTv.setText("");
        mViewBinding.hrvMaxValueRemindTv.setText("");
        mViewBinding.hrvMinValueRemindTv.setText("");
    }

    /**
     * Same display as setOneDayData for a multi-day bean. The list is only checked for presence;
     * the shown values come from the bean's own aggregate getters rather than from the list.
     */
    public void setMoreDayData(HrvMoreDayBean data) {
        if (data == null || data.getHrvList() == null || data.getHrvList().isEmpty()) {
            mViewBinding.hrvAvgValueTv.setText("--");
            mViewBinding.hrvMaxValueTv.setText("--");
            mViewBinding.hrvMinValueTv.setText("--");
            mViewBinding.hrvAvgValueRemindTv.setText("");
            mViewBinding.hrvMaxValueRemindTv.setText("");
            mViewBinding.hrvMinValueRemindTv.setText("");
            return;
        }
        mViewBinding.hrvAvgValueTv.setText(NumberUtil.formatByDecimal(data.getAvgHrv()));
        mViewBinding.hrvMaxValueTv.setText(NumberUtil.formatByDecimal(data.getMaxHrv()));
        mViewBinding.hrvMinValueTv.setText(NumberUtil.formatByDecimal(data.getMinHrv()));
        mViewBinding.hrvAvgValueRemindTv.setText("");
        mViewBinding.hrvMaxValueRemindTv.setText("");
        mViewBinding.hrvMinValueRemindTv.setText("");
    }

    @Override
    protected void setListener() {
        // Registers this activity with the action bar so its callbacks, such as
        // leftOnClickListener, reach this class.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    /**
     * Replaces the gallery dates and selects one. A defaultSelIndex of -1 means the last date: for
     * 7 dates it becomes 6. The shared list is cleared and refilled so the adapter keeps its
     * reference, then an instant scroll is followed by a smooth scroll.
     */
    public void setDate(List<DateBean> datas, int defaultSelIndex) {
        if (defaultSelIndex == -1) {
            defaultSelIndex = datas.size() - 1;
        }
        if (!dates.isEmpty()) {
            dates.clear();
        }
        dates.addAll(datas);
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(defaultSelIndex);
        mViewBinding.rv.scrollToPosition(defaultSelIndex);
        mViewBinding.rv.smoothScrollToPosition(defaultSelIndex);
    }

    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }

    public int getDateIndex() {
        // Returns the adapter's current highlight as last set by setDate or a gallery tap.
        return dateAdapter.index;
    }

    public void addDateSelListener(OnDateSelListener selListener) {
        if (selListeners == null) {
            selListeners = new ArrayList<>();
        }
        selListeners.add(selListener);
    }

    public interface OnDateSelListener {
        void onSelected(int index);
    }

    /**
     * Repeats the start-up sync request whenever a sync-complete event arrives while the device is
     * still connected.
     */
    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }

    /**
     * Bounds are inclusive: 31 and below gives hrv_0, 32–50 gives hrv_1, 51–101 gives hrv_2, and
     * 102 and up gives hrv_3. Example: 50 gives hrv_1, and 51 gives hrv_2.
     */
    public int getLevelColor(int level) {
        if (level <= 31) {
            return getResources().getColor(R.color.hrv_0);
        } else if (level <= 50) {
            return getResources().getColor(R.color.hrv_1);
        } else if (level <= 101) {
            return getResources().getColor(R.color.hrv_2);
        } else {
            return getResources().getColor(R.color.hrv_3);
        }
    }
}
