/*
 * Hosts a three-page blood-oxygen screen, with day, week and month fragments in a ViewPager, a
 * shared horizontal date gallery and a summary panel of average, maximum and minimum values. The
 * fragments go to TabViewPagerManager, and each page change rewrites the summary labels through
 * refreshUi. Public methods let callers push figures (setOneDayData, setMoreDayData), fill the
 * gallery (setDate), read the selected date index and register for gallery picks. Each gallery
 * pick updates the adapter's index and is then passed to every registered listener. While a bound
 * device reports connected, sync code 9 is requested at start and again after each
 * DeviceSyncCompleteEvent.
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
import com.tordania.common.bean.BoMoreDayBean;
import com.tordania.common.bean.BoOneDayBean;
import com.tordania.common.bean.DateBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityBloodOxygenBinding;
import com.tordania.health.fragment.BloodOxygenDayFragment;
import com.tordania.health.fragment.BloodOxygenMonthFragment;
import com.tordania.health.fragment.BloodOxygenWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Registered under this ARouter path so the screen can be opened by route string.
 */
@Route(path = "/health/blood_oxygen")
public class BloodOxygenActivity extends BaseActivity<ActivityBloodOxygenBinding> {

    private List<Fragment> fragments;
    private BloodOxygenDayFragment dayFragment;
    private BloodOxygenWeekFragment weekFragment;
    private BloodOxygenMonthFragment monthFragment;
    private DateAdapter dateAdapter;
    /**
     * Refilled in place by setDate, which clears it, adds the new dates and then notifies the
     * adapter.
     */
    private List<DateBean> dates;
    /**
     * Created on the first addDateSelListener call and null until then, which is why the gallery
     * callback checks it. Duplicates are not filtered, so a listener added twice is called twice.
     */
    private List<OnDateSelListener> selListeners;

    @Override
    protected ActivityBloodOxygenBinding getViewBinding() {
        return ActivityBloodOxygenBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The frame is set to its success state at once, so no loading or error state shows while
        // data arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Must run first: it creates dates and dateAdapter, which setDate and getDateIndex
        // dereference.
        initIndicator();
        // Page 0 is the day fragment, so the labels start in their day form.
        refreshUi(0);

        // The null check guards the isConnected call; sync is requested only when a binding exists
        // and is connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(9);
        }
    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new BloodOxygenDayFragment();
        weekFragment = new BloodOxygenWeekFragment();
        monthFragment = new BloodOxygenMonthFragment();
        // The order added here fixes the positions refreshUi switches on: 0 day, 1 week, 2 month.
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);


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


        dates = new ArrayList<>();
        // The cast holds because dates was just created as an ArrayList.
        dateAdapter = new DateAdapter(this, (ArrayList<DateBean>) dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int position) {
                // The adapter index is set before listeners run, so a listener calling
                // getDateIndex sees the new position.
                dateAdapter.setIndex(position);
                if (selListeners != null) {
                    for (OnDateSelListener listener : selListeners) {
                        listener.onSelected(position);
                    }
                }
            }
        });
    }

    private void refreshUi(int position) {
        // Positions outside 0–2 match no case and leave the labels as they were.
        switch (position) {
            case 0:
                mViewBinding.bloOxTitleTv.setText("日血氧");
                mViewBinding.bloOxAvgTv.setText("日平均血氧");
                mViewBinding.bloOxMaxTv.setText("日最大血氧");
                mViewBinding.bloOxMinTv.setText("日最小血氧");
                break;
            case 1:
                mViewBinding.bloOxTitleTv.setText("周血氧");
                mViewBinding.bloOxAvgTv.setText("周平均血氧");
                mViewBinding.bloOxMaxTv.setText("周最大血氧");
                mViewBinding.bloOxMinTv.setText("周最小血氧");
                break;
            case 2:
                mViewBinding.bloOxTitleTv.setText("月血氧");
                mViewBinding.bloOxAvgTv.setText("月平均血氧");
                mViewBinding.bloOxMaxTv.setText("月最大血氧");
                mViewBinding.bloOxMinTv.setText("月最小血氧");
                break;
        }
    }

    public void setOneDayData(BoOneDayBean data) {
        // A null bean or a null or empty detail list shows "--" for all three values; the reminder
        // texts are cleared in both branches.
        if (data == null || data.getDetailList() == null || data.getDetailList().isEmpty()) {
            mViewBinding.bloOxAvgValueTv.setText("--");
            mViewBinding.bloOxMaxValueTv.setText("--");
            mViewBinding.bloOxMinValueTv.setText("--");

            mViewBinding.bloOxAvgValueRemindTv.setText("");
            mViewBinding.bloOxMaxValueRemindTv.setText("");
            mViewBinding.bloOxMinValueRemindTv.setText("");
            return;
        }

        // A value below 1 is taken as a fraction and scaled to a percentage, so 0.97 becomes 97,
        // while 98 is shown unchanged.
        mViewBinding.bloOxAvgValueTv.setText(NumberUtil.formatByDecimal(data.getAvgConcen() < 1 ? data.getAvgConcen() * 100 : data.getAvgConcen()));
        mViewBinding.bloOxMaxValueTv.setText(NumberUtil.formatByDecimal(data.getMaxConcen() < 1 ? data.getMaxConcen() * 100 : data.getMaxConcen()));
        mViewBinding.bloOxMinValueTv.setText(NumberUtil.formatByDecimal(data.getMinConcen() < 1 ? data.getMinConcen() * 100 : data.getMinConcen()));

        mViewBinding.bloOxAvgValueRemindTv.setText("");
        mViewBinding.bloOxMaxValueRemindTv.setText("");
        mViewBinding.bloOxMinValueRemindTv.setText("");
    }


    /**
     * Same display rules as setOneDayData, applied to the multi-day bean type.
     */
    public void setMoreDayData(BoMoreDayBean data) {
        if (data == null || data.getDetailList() == null || data.getDetailList().isEmpty()) {
            mViewBinding.bloOxAvgValueTv.setText("--");
            mViewBinding.bloOxMaxValueTv.setText("--");
            mViewBinding.bloOxMinValueTv.setText("--");

            mViewBinding.bloOxAvgValueRemindTv.setText("");
            mViewBinding.bloOxMaxValueRemindTv.setText("");
            mViewBinding.bloOxMinValueRemindTv.setText("");
            return;
        }

        mViewBinding.bloOxAvgValueTv.setText(NumberUtil.formatByDecimal(data.getAvgConcen() < 1 ? data.getAvgConcen() * 100 : data.getAvgConcen()));
        mViewBinding.bloOxMaxValueTv.setText(NumberUtil.formatByDecimal(data.getMaxConcen() < 1 ? data.getMaxConcen() * 100 : data.getMaxConcen()));
        mViewBinding.bloOxMinValueTv.setText(NumberUtil.formatByDecimal(data.getMinConcen() < 1 ? data.getMinConcen() * 100 : data.getMinConcen()));

        mViewBinding.bloOxAvgValueRemindTv.setText("");
        mViewBinding.bloOxMaxValueRemindTv.setText("");
        mViewBinding.bloOxMinValueRemindTv.setText("");
    }


    @Override
    protected void setListener() {
        // The activity handles its own action-bar clicks; leftOnClickListener closes the screen.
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

    public void setDate(List<DateBean> tempDates, int index) {
        // An index of -1 selects the last date: with 7 dates it becomes 6.
        if (index == -1) {
            index = tempDates.size() - 1;
        }
        if (!this.dates.isEmpty()) this.dates.clear();
        this.dates.addAll(tempDates);
        dateAdapter.notifyDataSetChanged();

        // The selection is set after the refresh so it refers to the new list contents.
        dateAdapter.setIndex(index);
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }

    public int getDateIndex() {
        // Reads the field that both setDate and the gallery callback update.
        return dateAdapter.index;
    }

    public void addDateSelListener(OnDateSelListener onDateSelListener) {
        if (selListeners == null) {
            selListeners = new ArrayList<>();
        }
        selListeners.add(onDateSelListener);
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        // Re-requests sync code 9 after each completed device sync, for as long as the device
        // stays connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(9);
        }
    }


    /**
     * Receives gallery picks; the position indexes the current dates list.
     */
    public interface OnDateSelListener {
        void onSelected(int position);
    }
}
