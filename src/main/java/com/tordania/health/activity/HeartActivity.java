/*
 * Shows heart-rate summaries for a day, week or month tab, with a horizontal date strip above
 * them. initIndicator builds three fragments in a ViewPager and a date gallery. Paging relabels
 * the high/low captions through refreshUi. Tapping a date moves the adapter's highlight and
 * notifies every listener added with addDateSelListener. setDate, setOneDayData and setMoreDayData
 * are the public entry points that fill the strip and the summary views. While a bound BLE device
 * is connected, a sync is requested on start and again on each DeviceSyncCompleteEvent.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.HeartMoreDayBean;
import com.tordania.common.bean.HeartOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivityHeartBinding;
import com.tordania.health.fragment.HeartDayFragment;
import com.tordania.health.fragment.HeartMonthFragment;
import com.tordania.health.fragment.HeartWeekFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

@Route(path = "/health/heart_rate")
public class HeartActivity extends BaseActivity<ActivityHeartBinding> {

    /**
     * Gallery adapter whose index field holds the highlighted date; setDate and the gallery
     * callback both write it, and getDateIndex reads it.
     */
    private DateAdapter dateAdapter;
    /**
     * Same list object the adapter was built with, so setDate edits it in place instead of
     * replacing it.
     */
    private List<DateBean> dates;
    /**
     * Stays null until the first addDateSelListener call, which is why the gallery callback
     * null-checks it.
     */
    private List<OnDateSelListener> selListeners;

    private HeartDayFragment dayFragment;
    private HeartWeekFragment weekFragment;
    private HeartMonthFragment monthFragment;
    private List<Fragment> fragments;

    /**
     * Item id for the manual-recording menu entry, matched again in onOptionsItemSelected.
     */
    private static final int MENU_RECORD_ID = 1000;

    @Override
    protected ActivityHeartBinding getViewBinding() {
        return ActivityHeartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;

    }

    @Override
    protected void initView() {
        setTitle(R.string.heart_rate);

        // Puts the base frame in its success state before any data arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // Bars pair with the three bands counted in setOneDayData and setMoreDayData: bar 1 for
        // 120–141, bar 2 for 142–179, bar 3 for 180 and above.
        mViewBinding.progressBar1.setProgressColor(Color.parseColor("#ffb401"));
        mViewBinding.progressBar2.setProgressColor(Color.parseColor("#f06a08"));
        mViewBinding.progressBar3.setProgressColor(Color.parseColor("#e6110f"));
    }

    @Override
    protected void initData() {
        // Must run before refreshUi and before any data call, because setDate and the listeners
        // need dates and dateAdapter to exist.
        initIndicator();
        refreshUi(0);
        // The sync request needs both a BLE binding and a connected state; without them nothing is
        // requested.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(7);
        }

    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new HeartDayFragment();
        weekFragment = new HeartWeekFragment();
        monthFragment = new HeartMonthFragment();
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
     * Replaces the gallery dates and selects one. A defaultSelIndex of -1 means the last date: for
     * 7 dates it becomes 6. The shared list is cleared and refilled so the adapter keeps its
     * reference. The instant scroll is followed by a smooth scroll to settle on the chosen item.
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

    /**
     * Sets day, week or month captions for highest and lowest heart rate; positions outside 0–2
     * leave the captions unchanged.
     */
    private void refreshUi(int position) {
        switch (position) {
            case 0:
                mViewBinding.heartTitleHighTv.setText("日最高心率");
                mViewBinding.heartTitleLowTv.setText("日最低心率");
                break;
            case 1:
                mViewBinding.heartTitleHighTv.setText("周最高心率");
                mViewBinding.heartTitleLowTv.setText("周最低心率");
                break;
            case 2:
                mViewBinding.heartTitleHighTv.setText("月最高心率");
                mViewBinding.heartTitleLowTv.setText("月最低心率");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Always shown in the action bar; choosing it opens RecordHeartRateActivity.
        menu.add(Menu.NONE, MENU_RECORD_ID, Menu.NONE, R.string.manual_recording).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_RECORD_ID) {
            ActivitySkipUtil.skip(getContext(), RecordHeartRateActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the summary from one day's samples. A null bean, or a null or empty list, resets the
     * values and times to "--" and the bars to zero. Otherwise each sample counts toward at most
     * one band, and samples below 120 count toward none. Each bar's maximum is the sample count.
     * Example: samples 100, 125, 150 and 190 give a maximum of 4 and counts 1, 1, 1.
     */
    public void setOneDayData(HeartOneDayBean data) {
        if (data == null || data.getDetailList() == null || data.getDetailList().isEmpty()) {
            mViewBinding.heartTitleHighValueTv.setText("--");
            mViewBinding.heartTitleLowValueTv.setText("--");
            mViewBinding.progressBar1.setProgress(0.0F);
            mViewBinding.progressBar2.setProgress(0.0F);
            mViewBinding.progressBar3.setProgress(0.0F);
            mViewBinding.timeTv1.setText("--");
            mViewBinding.timeTv2.setText("--");
            mViewBinding.timeTv3.setText("--");
            return;
        }

        mViewBinding.heartTitleHighValueTv.setText(String.valueOf(data.getMaxTrate()));
        mViewBinding.heartTitleLowValueTv.setText(String.valueOf(data.getMinTrate()));
        mViewBinding.progressBar1.setMaxProgress(data.getDetailList().size());
        mViewBinding.progressBar2.setMaxProgress(data.getDetailList().size());
        mViewBinding.progressBar3.setMaxProgress(data.getDetailList().size());

        int time1 = 0;
        int time2 = 0;
        int time3 = 0;

        for (int i = 0; i < data.getDetailList().size(); i++) {
            HeartOneDayBean.DetailListBean bean = data.getDetailList().get(i);
            if (bean.getCurrHeartrate() >= 120 && bean.getCurrHeartrate() < 142) {
                time1++;
            } else if (bean.getCurrHeartrate() >= 142 && bean.getCurrHeartrate() < 180) {
                time2++;
            } else if (bean.getCurrHeartrate() >= 180) {
                time3++;
            }
        }

        mViewBinding.progressBar1.setProgress(time1);
        mViewBinding.progressBar2.setProgress(time2);
        mViewBinding.progressBar3.setProgress(time3);
        mViewBinding.timeTv1.setText(time1 + "次");
        mViewBinding.timeTv2.setText(time2 + "次");
        mViewBinding.timeTv3.setText(time3 + "次");
    }

    /**
     * Same display as setOneDayData, but over several days. Each day contributes two readings, its
     * daily maximum and its daily minimum, and each is placed in a band on its own. Bar maximums
     * are therefore twice the day count. Example: days 150/60 and 185/130 give a maximum of 4 and
     * counts 1 (130), 1 (150), 1 (185).
     */
    public void setMoreDayData(HeartMoreDayBean data) {
        if (data == null || data.getHeartrateStatDetails() == null || data.getHeartrateStatDetails().isEmpty()) {
            mViewBinding.heartTitleHighValueTv.setText("--");
            mViewBinding.heartTitleLowValueTv.setText("--");
            mViewBinding.progressBar1.setProgress(0.0F);
            mViewBinding.progressBar2.setProgress(0.0F);
            mViewBinding.progressBar3.setProgress(0.0F);
            mViewBinding.timeTv1.setText("--");
            mViewBinding.timeTv2.setText("--");
            mViewBinding.timeTv3.setText("--");
            return;
        }

        mViewBinding.heartTitleHighValueTv.setText(String.valueOf(data.getMaxRate()));
        mViewBinding.heartTitleLowValueTv.setText(String.valueOf(data.getMinRate()));
        mViewBinding.progressBar1.setMaxProgress(data.getHeartrateStatDetails().size() * 2);
        mViewBinding.progressBar2.setMaxProgress(data.getHeartrateStatDetails().size() * 2);
        mViewBinding.progressBar3.setMaxProgress(data.getHeartrateStatDetails().size() * 2);

        int time1 = 0;
        int time2 = 0;
        int time3 = 0;

        for (int i = 0; i < data.getHeartrateStatDetails().size(); i++) {
            HeartMoreDayBean.HeartrateStatDetailsBean bean = data.getHeartrateStatDetails().get(i);
            if (bean.getDailyMaxRate() >= 120 && bean.getDailyMaxRate() < 142) {
                time1++;
            } else if (bean.getDailyMaxRate() >= 142 && bean.getDailyMaxRate() < 180) {
                time2++;
            } else if (bean.getDailyMaxRate() >= 180) {
                time3++;
            }

            if (bean.getDailyMinRate() >= 120 && bean.getDailyMinRate() < 142) {
                time1++;
            } else if (bean.getDailyMinRate() >= 142 && bean.getDailyMinRate() < 180) {
                time2++;
            } else if (bean.getDailyMinRate() >= 180) {
                time3++;
            }
        }

        mViewBinding.progressBar1.setProgress(time1);
        mViewBinding.progressBar2.setProgress(time2);
        mViewBinding.progressBar3.setProgress(time3);
        mViewBinding.timeTv1.setText(time1 + "次");
        mViewBinding.timeTv2.setText(time2 + "次");
        mViewBinding.timeTv3.setText(time3 + "次");
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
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
            DdDeviceManager.getInstance().synchronousData(7);
        }
    }
}
