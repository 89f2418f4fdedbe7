/*
 * Runs the stress screen: a day/week/month pager over a date gallery, with one shared summary
 * block of average, max and min stress. initData builds the pager and gallery, titles the summary
 * for the day page, and asks DdDeviceManager to sync with code 6 when a bound device is connected;
 * a DeviceSyncCompleteEvent repeats that request. setOneDayData and setMoreDayData both write the
 * same three value views and clear their remind labels. getLevelColor maps a stress value to one
 * of four colour resources.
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
import com.tordania.common.bean.StressMoreDayBean;
import com.tordania.common.bean.StressOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityStressBinding;
import com.tordania.health.fragment.StressDayFragment;
import com.tordania.health.fragment.StressMonthFragment;
import com.tordania.health.fragment.StressWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/stress")
public class StressActivity extends BaseActivity<ActivityStressBinding> {
    @Override
    protected ActivityStressBinding getViewBinding() {
        return ActivityStressBinding.inflate(getLayoutInflater());
    }

    /**
     * Fragments in day, week, month order, so a pager position of 0, 1 or 2 is the same index that
     * refreshUi switches on.
     */
    private List<Fragment> fragments;
    private StressDayFragment dayFragment;
    private StressWeekFragment weekFragment;
    private StressMonthFragment monthFragment;
    private DateAdapter dateAdapter;
    /**
     * Backing list for the date gallery, created with dateAdapter in initIndicator; setDate and
     * getDateIndex need that to have run first.
     */
    private List<DateBean> dates;
    /**
     * Null until the first addDateSelListener call; the gallery callback checks for null before
     * calling the listeners.
     */
    private List<OnDateSelListener> selListeners;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The pager and gallery must exist before refreshUi, and refreshUi(0) titles the first
        // page because onPageSelected does not fire for the starting page.
        initIndicator();
        refreshUi(0);
        // Sync is requested only when a bound BLE link exists and reports connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new StressDayFragment();
        weekFragment = new StressWeekFragment();
        monthFragment = new StressMonthFragment();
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
        // The cast holds because dates was just created as an ArrayList; setDate refills this same
        // list object and then notifies the adapter.
        dateAdapter = new DateAdapter(this, (ArrayList<DateBean>) dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int position) {
                // The highlight moves before the listeners run, so getDateIndex already returns
                // the tapped position inside a listener.
                dateAdapter.setIndex(position);
                if (selListeners != null) {
                    for (OnDateSelListener listener : selListeners) {
                        listener.onSelected(position);
                    }
                }
            }
        });
    }

    /**
     * Only the four labels change per page, since all pages share one summary block; positions
     * outside 0 to 2 leave the labels as they are.
     */
    private void refreshUi(int position) {
        switch (position) {
            case 0:
                mViewBinding.stressTitleTv.setText("日压力");
                mViewBinding.stressAvgTv.setText("日平均压力");
                mViewBinding.stressMaxTv.setText("日最大压力");
                mViewBinding.stressMinTv.setText("日最小压力");
                break;

            case 1:
                mViewBinding.stressTitleTv.setText("周压力");
                mViewBinding.stressAvgTv.setText("周平均压力");
                mViewBinding.stressMaxTv.setText("周最大压力");
                mViewBinding.stressMinTv.setText("周最小压力");
                break;
            case 2:
                mViewBinding.stressTitleTv.setText("月压力");
                mViewBinding.stressAvgTv.setText("月平均压力");
                mViewBinding.stressMaxTv.setText("月最大压力");
                mViewBinding.stressMinTv.setText("月最小压力");
                break;
        }
    }

    public void setOneDayData(StressOneDayBean oneDayBean) {
        // A null bean, or a null or empty stress list, shows "--" for all three values.
        if (oneDayBean == null
                || oneDayBean.getStressList() == null
                || oneDayBean.getStressList().isEmpty()) {
            mViewBinding.stressAvgValueTv.setText("--");
            mViewBinding.stressMaxValueTv.setText("--");
            mViewBinding.stressMinValueTv.setText("--");
            mViewBinding.stressAvgValueRemindTv.setText("");
            mViewBinding.stressMaxValueRemindTv.setText("");
            mViewBinding.stressMinValueRemindTv.setText("");
        } else {
            mViewBinding.stressAvgValueTv.setText(NumberUtil.formatByDecimal(oneDayBean.getAvgStress()));
            mViewBinding.stressMaxValueTv.setText(NumberUtil.formatByDecimal(oneDayBean.getMaxStress()));
            mViewBinding.stressMinValueTv.setText(NumberUtil.formatByDecimal(oneDayBean.getMinStress()));
            // Remind labels are blanked on both paths, so no text from an earlier call is left
            // behind.
            mViewBinding.stressAvgValueRemindTv.setText("");
            mViewBinding.stressMaxValueRemindTv.setText("");
            mViewBinding.stressMinValueRemindTv.setText("");
        }
    }

    public void setMoreDayData(StressMoreDayBean moreDayBean) {
        // Same placeholder rule as setOneDayData, but tested on the list returned by getHrvList;
        // the bean's average, max and min stress are shown only when that list has entries.
        if (moreDayBean == null
                || moreDayBean.getHrvList() == null
                || moreDayBean.getHrvList().isEmpty()) {
            mViewBinding.stressAvgValueTv.setText("--");
            mViewBinding.stressMaxValueTv.setText("--");
            mViewBinding.stressMinValueTv.setText("--");
            mViewBinding.stressAvgValueRemindTv.setText("");
            mViewBinding.stressMaxValueRemindTv.setText("");
            mViewBinding.stressMinValueRemindTv.setText("");
        } else {
            mViewBinding.stressAvgValueTv.setText(NumberUtil.formatByDecimal(moreDayBean.getAvgStress()));
            mViewBinding.stressMaxValueTv.setText(NumberUtil.formatByDecimal(moreDayBean.getMaxStress()));
            mViewBinding.stressMinValueTv.setText(NumberUtil.formatByDecimal(moreDayBean.getMinStress()));
            mViewBinding.stressAvgValueRemindTv.setText("");
            mViewBinding.stressMaxValueRemindTv.setText("");
            mViewBinding.stressMinValueRemindTv.setText("");
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);

    }

    /**
     * Bands are inclusive at the top: up to 25 gives stress_0, 26 to 50 stress_1, 51 to 75
     * stress_2, above 75 stress_3; e.g. 60 gives stress_2, and negative values fall into stress_0.
     */
    public int getLevelColor(int value) {
        if (value <= 25) {
            return getResources().getColor(R.color.stress_0);
        } else if (value <= 50) {
            return getResources().getColor(R.color.stress_1);
        } else if (value <= 75) {
            return getResources().getColor(R.color.stress_2);
        } else {
            return getResources().getColor(R.color.stress_3);
        }
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    public interface OnDateSelListener {
        void onSelected(int index);
    }

    public void setDate(List<DateBean> list, int index) {
        // An index of -1 selects the last date, e.g. 30 entries give index 29.
        if (index == -1) index = list.size() - 1;
        if (!dates.isEmpty()) {
            dates.clear();
        }
        // The old entries are cleared first, so the gallery holds only the new list before the
        // adapter is notified.
        dates.addAll(list);
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(index);
        // Jumps to the entry at once, then smooth-scrolls to it so the gallery settles on the
        // chosen date.
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }

    public int getDateIndex() {
        return dateAdapter.index;
    }

    public void addDateSelListener(OnDateSelListener selListener) {
        if (selListeners == null) {
            selListeners = new ArrayList<>();
        }
        // Listeners are only added, never removed, so adding one twice makes it run twice for each
        // selection.
        selListeners.add(selListener);
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {

        // Each completed sync requests another sync with code 6 while the device stays connected.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(6);
        }
    }
}
