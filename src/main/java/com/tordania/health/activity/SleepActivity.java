/*
 * Shows a sleep detail screen: a day/week tab pager whose selected page switches between a day
 * summary panel and a week summary panel in this activity's layout. initData builds the pager and
 * tab indicator, then the horizontal date gallery, shows the day panel, and asks the device
 * manager to sync when a bluetooth binding is connected. The same sync request repeats on every
 * device-sync-complete event. Outside callers fill the screen through setDate, setOneDayData and
 * setMoreDayData, read state through getViewPager and getDateIndex, and register OnDateSelListener
 * callbacks that run on each gallery selection.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.SleepMoreDayBean;
import com.tordania.common.bean.SleepOneDayBean;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.common.widget.DKCircleProgressBar;
import com.tordania.common.widget.chart.DisplayUtil;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivitySleepBinding;
import com.tordania.health.fragment.SleepDayFragment;
import com.tordania.health.fragment.SleepWeekFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.simple.eventbus.Subscriber;

/**
 * 睡眠详情
 */
@Route(path = "/health/sleep")
public class SleepActivity extends BaseActivity<ActivitySleepBinding> {

    /**
     * Id of the manual recording menu entry, also reused as the request code when
     * RecordSleepActivity is launched for a result.
     */
    private static final int MENU_RECORD_ID = 1000;

    /**
     * Pager position 0. refresh(position) assumes the day page comes first and the week page
     * second.
     */
    private SleepDayFragment dayFragment;

    private SleepWeekFragment weekFragment;

    private List<Fragment> fragments;
    /**
     * The same list instance is handed to DateAdapter in initRv, so setDate must refill it in
     * place; assigning a new list here would leave the adapter showing the old one.
     */
    private List<DateBean> dates;
    private DateAdapter dateAdapter;

    /**
     * Stays null until the first addDateSelListener call, which is why the gallery callback checks
     * for null.
     */
    private List<OnDateSelListener> listeners;

    @Override
    protected ActivitySleepBinding getViewBinding() {
        return ActivitySleepBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle("睡眠");

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        // All three circle bars get the same dp_4 stroke width but distinct colours for deep
        // sleep, light sleep and awake time.
        mViewBinding.sleepDayView.deepProBar.setProgressColor(getResources().getColor(R.color.deeps_color));
        mViewBinding.sleepDayView.lightProBar.setProgressColor(getResources().getColor(R.color.light_color));
        mViewBinding.sleepDayView.soberProBar.setProgressColor(getResources().getColor(R.color.sober_color));

        mViewBinding.sleepDayView.deepProBar.setProgressWidth((int) getResources().getDimension(R.dimen.dp_4));
        mViewBinding.sleepDayView.lightProBar.setProgressWidth((int) getResources().getDimension(R.dimen.dp_4));
        mViewBinding.sleepDayView.soberProBar.setProgressWidth((int) getResources().getDimension(R.dimen.dp_4));
    }

    @Override
    protected void initData() {
        // initRv must run before setDate or getDateIndex is used, because it creates dates and
        // dateAdapter. refresh(0) is called directly because no page-selected callback fires for
        // the initial page.
        initIndicator();
        initRv();
        refresh(0);
        // The sync is requested only when a binding exists and reports connected; the argument is
        // passed through unchanged.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(4);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // MenuItem.SHOW_AS_ACTION_ALWAYS keeps the record entry in the action
        // bar.
        menu.add(Menu.NONE, MENU_RECORD_ID, Menu.NONE, R.string.manual_recording).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case MENU_RECORD_ID://手动记录
                // Any other item id falls through to the superclass handling, which also runs
                // after this launch.
                ActivitySkipUtil.skipForResult(getContext(), RecordSleepActivity.class, MENU_RECORD_ID);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new SleepDayFragment();
        weekFragment = new SleepWeekFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.viewPager.setAdapter(adapter);

        // Title order must match the fragments list order, since a title's click selects the pager
        // item at the same index.
        final List tabs = new ArrayList();
        tabs.add("日");
        tabs.add("周");

        final float scaleW = getResources().getDimension(R.dimen.dp_15);
        final float scaleH = getResources().getDimension(R.dimen.dp_10);
        // Half the screen width after two dp_15 margins, minus dp_10. At a density where dp_15 is
        // 45px and dp_10 is 30px, a 1080px screen gives (1080 - 90) / 2 - 30 = 465px.
        final float lineWidth = (DisplayUtil.getWidth(this) - (scaleW * 2)) / 2 - scaleH;

        CommonNavigator commonNavigator = new CommonNavigator(this);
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
                colorTransitionPagerTitleView.setText((String) tabs.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewBinding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A dp_30-tall line with a large corner radius draws a white pill behind the
                // selected title; MODE_EXACTLY makes the indicator use lineWidth rather than the
                // title's width.
                indicator.setLineHeight(context.getResources().getDimension(R.dimen.dp_30));
                indicator.setYOffset(context.getResources().getDimension(R.dimen.dp_3));
                indicator.setLineWidth(lineWidth);
                indicator.setRoundRadius(90.0f);
                indicator.setColors(context.getResources().getColor(R.color.white));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        // Adjust mode spreads the two titles evenly across the navigator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        mViewBinding.pagerIndicator.setNavigator(commonNavigator);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        mViewBinding.viewPager.setOffscreenPageLimit(1);
        // Binding forwards the pager's scroll and selection events so the indicator and title
        // colours follow swipes.
        ViewPagerHelper.bind(mViewBinding.pagerIndicator, mViewBinding.viewPager);

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swiping or tapping a title swaps which summary panel is visible.
                refresh(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initRv() {
        dates = new ArrayList<>();
        dateAdapter = new DateAdapter(this, dates);
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int position) {
                // The adapter index is updated before listeners run, so a listener that calls
                // getDateIndex already sees the new position.
                dateAdapter.setIndex(position);
                if (listeners != null) {
                    // Listeners run in registration order; duplicates are not filtered, so a
                    // listener added twice is called twice.
                    for (OnDateSelListener listener : listeners) {
                        listener.onSelected(position);
                    }
                }
            }
        });
    }

    /**
     * 设置日期数据
     */
    public void setDate(List<DateBean> dateBeans, int index) {
        // An index of -1 selects the last date: with 7 dates it becomes 6. With an empty list it
        // stays -1.
        if (index == -1) {
            index = dateBeans.size() - 1;
        }
        // Clearing and refilling keeps the list instance the adapter holds, so
        // notifyDataSetChanged sees the new entries.
        if (!dates.isEmpty()) dates.clear();
        dates.addAll(dateBeans);
        // Notifying first makes the new positions exist before the index is set and the gallery
        // scrolls to them.
        dateAdapter.notifyDataSetChanged();
        dateAdapter.setIndex(index);
        mViewBinding.rv.scrollToPosition(index);
        mViewBinding.rv.smoothScrollToPosition(index);
    }

    /**
     * Positions other than 0 and 1 leave both panels' visibility unchanged.
     */
    private void refresh(int position) {
        switch (position) {
            case 0:
                mViewBinding.sleepDayView.sleepDayLayout.setVisibility(View.VISIBLE);
                mViewBinding.sleepWeekView.sleepWeekLayout.setVisibility(View.GONE);
                break;
            case 1:
                mViewBinding.sleepDayView.sleepDayLayout.setVisibility(View.GONE);
                mViewBinding.sleepWeekView.sleepWeekLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 单日
     */
    public void setOneDayData(final SleepOneDayBean data) {
        // A null bean or a non-positive total resets every day view to placeholders, which also
        // keeps the percentage formatters below from dividing by zero.
        if (data == null || data.getSleepTotalTime() <= 0) {
            mViewBinding.sleepDayView.deepProBar.setHintTxt("--");
            mViewBinding.sleepDayView.deepProBar.setProgress(0);

            mViewBinding.sleepDayView.lightProBar.setHintTxt("--");
            mViewBinding.sleepDayView.lightProBar.setProgress(0);

            mViewBinding.sleepDayView.soberProBar.setHintTxt("--");
            mViewBinding.sleepDayView.soberProBar.setProgress(0);

            mViewBinding.sleepDayView.sleepDeepTv.setText("深睡-小时-分钟");
            mViewBinding.sleepDayView.sleepLightTv.setText("浅睡-小时-分钟");
            mViewBinding.sleepDayView.sleepSoberTv.setText("清醒-小时-分钟");

            mViewBinding.sleepDayView.sleepDayRangeTitleTv.setText("--");
            mViewBinding.sleepDayView.sleepDayRangeContent.setText("--");
            return;
        }
        // Each bar's maximum is the total sleep time and its progress is one stage's duration, so
        // the bars together describe how the night was split.
        mViewBinding.sleepDayView.deepProBar.setMaxProgress(data.getSleepTotalTime());
        mViewBinding.sleepDayView.deepProBar.setProgress(data.getDeepSleepDuration());
        mViewBinding.sleepDayView.deepProBar.setFormat(new DKCircleProgressBar.OnValueTxtFormat() {
            @Override
            public String onValueTxt(float value) {
                // The text is the stage's share of the total, truncated to a whole percent: 90 of
                // a total of 480 gives 18.75, shown as "18".
                float v = value / data.getSleepTotalTime() * 100;
                return (int) v + "";
            }
        });
        // An empty label falls back to the "unknown" text.
        mViewBinding.sleepDayView.deepProBar.setHintTxt(TextUtils.isEmpty(data.getDeepSleepLabel()) ? "未知" : data.getDeepSleepLabel());

        mViewBinding.sleepDayView.lightProBar.setMaxProgress(data.getSleepTotalTime());
        mViewBinding.sleepDayView.lightProBar.setProgress(data.getLightSleepDuration());
        mViewBinding.sleepDayView.lightProBar.setFormat(new DKCircleProgressBar.OnValueTxtFormat() {
            @Override
            public String onValueTxt(float value) {
                float v = value / data.getSleepTotalTime() * 100;
                return (int) v + "";
            }
        });
        mViewBinding.sleepDayView.lightProBar.setHintTxt(TextUtils.isEmpty(data.getLightSleepLabel()) ? "未知" : data.getLightSleepLabel());

        mViewBinding.sleepDayView.soberProBar.setMaxProgress(data.getSleepTotalTime());
        mViewBinding.sleepDayView.soberProBar.setProgress(data.getCleaDuration());
        mViewBinding.sleepDayView.soberProBar.setFormat(new DKCircleProgressBar.OnValueTxtFormat() {
            @Override
            public String onValueTxt(float value) {
                float v = value / data.getSleepTotalTime() * 100;
                return (int) v + "";
            }
        });
        // Same fallback as the other bars, written with the condition inverted.
        mViewBinding.sleepDayView.soberProBar.setHintTxt(!TextUtils.isEmpty(data.getClearLabel()) ? data.getClearLabel() : "未知");

        // Durations are split by 60 into whole hours and the remainder: 135 becomes 2 hours and 15
        // minutes.
        int deepH = data.getDeepSleepDuration() / 60;
        int deepM = data.getDeepSleepDuration() % 60;
        mViewBinding.sleepDayView.sleepDeepTv.setText("深睡" + deepH + "小时" + deepM + "分钟");
        int lightH = data.getLightSleepDuration() / 60;
        int lightM = data.getLightSleepDuration() % 60;
        mViewBinding.sleepDayView.sleepLightTv.setText("浅睡" + lightH + "小时" + lightM + "分钟");
        int soberH = data.getCleaDuration() / 60;
        int soberM = data.getCleaDuration() % 60;
        mViewBinding.sleepDayView.sleepSoberTv.setText("清醒" + soberH + "小时" + soberM + "分钟");

        //睡眠等级 1-质量有点差 2-质量尚可 3-质量良好 4-睡多了 其余为空
        String sleepData = "";
        // Level 0 and any value outside 1 to 4 leave the title empty.
        switch (data.getSleepLevel()) {
            case 0:
                break;
            case 1:
                sleepData = "睡眠质量有点差，需要引起重视";
                break;
            case 2:
                sleepData = "睡眠质量尚可";
                break;
            case 3:
                sleepData = "睡眠质量良好，请继续保持";
                break;
            case 4:
                sleepData = "睡多了，可适当减少睡眠时间";
                break;
            default:
                break;
        }
        mViewBinding.sleepDayView.sleepDayRangeTitleTv.setText(sleepData);
        mViewBinding.sleepDayView.sleepDayRangeContent.setText(data.getSleepComment());
    }

    /**
     * 七日数据
     */
    public void setMoreDayData(SleepMoreDayBean data) {
        // A null bean resets every week view to "--" and turns all seven ideal-day blocks grey.
        if (data == null) {
            mViewBinding.sleepWeekView.sleepWeekIdealCountDayTv.setText("--");
            setIdealDay(0);
            mViewBinding.sleepWeekView.sleepWeekNightAvgTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekDaytimeAvgTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekWorkdayAvgTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekLongestNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekLongestNightWeekTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekShortestNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekShortestNightWeekTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekFirstNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekFirstNightWeekTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekLatestNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekLatestNightWeekTv.setText("--");
            return;
        }
        // The ideal-day count drives both the number and the row of coloured blocks.
        mViewBinding.sleepWeekView.sleepWeekIdealCountDayTv.setText(String.valueOf(data.getIdealDay()));
        setIdealDay(data.getIdealDay());
        mViewBinding.sleepWeekView.sleepWeekNightAvgTv.setText(NumberUtil.formatByDecimal(data.getNightAvgTime()));
        mViewBinding.sleepWeekView.sleepWeekDaytimeAvgTv.setText(NumberUtil.formatByDecimal(data.getDayAvgTime()));
        mViewBinding.sleepWeekView.sleepWeekWorkdayAvgTv.setText(NumberUtil.formatByDecimal(data.getWorkAvgTime()));
        mViewBinding.sleepWeekView.sleepWeekLongestNightTv.setText(NumberUtil.formatByDecimal(data.getNightLongestTime()));
        // The date string is converted to milliseconds with the year-month-day parser and shown as
        // a weekday; an empty string shows "--".
        if (!TextUtils.isEmpty(data.getNightLongestDate())) {
            mViewBinding.sleepWeekView.sleepWeekLongestNightWeekTv.setText(DateUtils.getWeek(DateUtils.getMillisecondByYMD(data.getNightLongestDate())));
        } else {
            mViewBinding.sleepWeekView.sleepWeekLongestNightWeekTv.setText("--");
        }
        mViewBinding.sleepWeekView.sleepWeekShortestNightTv.setText(NumberUtil.formatByDecimal(data.getNightShortestTime()));
        if (!TextUtils.isEmpty(data.getNightShortestDate())) {
            mViewBinding.sleepWeekView.sleepWeekShortestNightWeekTv.setText(DateUtils.getWeek(DateUtils.getMillisecondByYMD(data.getNightShortestDate())));
        } else {
            mViewBinding.sleepWeekView.sleepWeekShortestNightWeekTv.setText("--");
        }
        // The earliest bedtime is parsed with the year-month-day-hour-minute parser, then shown
        // both as a clock time and as its weekday. An empty value resets both views together.
        String nightEarliestSleepTime = data.getNightEarliestSleepTime();
        if (!TextUtils.isEmpty(nightEarliestSleepTime)) {
            mViewBinding.sleepWeekView.sleepWeekFirstNightTv.setText(DateUtils.getHourMinuteByMillisecond(DateUtils.getMillisecondByDateForYMDHM(nightEarliestSleepTime)));
            mViewBinding.sleepWeekView.sleepWeekFirstNightWeekTv.setText(DateUtils.getWeek(DateUtils.getMillisecondByDateForYMDHM(nightEarliestSleepTime)));
        } else {
            mViewBinding.sleepWeekView.sleepWeekFirstNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekFirstNightWeekTv.setText("--");
        }
        // Handled the same way as the earliest bedtime, but for the latest one.
        String nightLatestSleepTime = data.getNightLatestSleepTime();
        if (!TextUtils.isEmpty(nightLatestSleepTime)) {
            mViewBinding.sleepWeekView.sleepWeekLatestNightTv.setText(DateUtils.getHourMinuteByMillisecond(DateUtils.getMillisecondByDateForYMDHM(nightLatestSleepTime)));
            mViewBinding.sleepWeekView.sleepWeekLatestNightWeekTv.setText(DateUtils.getWeek(DateUtils.getMillisecondByDateForYMDHM(nightLatestSleepTime)));
        } else {
            mViewBinding.sleepWeekView.sleepWeekLatestNightTv.setText("--");
            mViewBinding.sleepWeekView.sleepWeekLatestNightWeekTv.setText("--");
        }

    }

    /**
     * 设置理想天数
     */
    private void setIdealDay(int num) {
        // Block k, counting from 1 to 7, turns red once num reaches k. With num 3, blocks 1 to 3
        // are red and 4 to 7 grey; values above 7 make all blocks red and values of 0 or below
        // make all grey.
        mViewBinding.sleepWeekView.sleepWeek1View.setBackgroundResource(num <= 0 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek2View.setBackgroundResource(num <= 1 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek3View.setBackgroundResource(num <= 2 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek4View.setBackgroundResource(num <= 3 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek5View.setBackgroundResource(num <= 4 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek6View.setBackgroundResource(num <= 5 ? R.color.gray_efefef : R.color.red_ff4747);
        mViewBinding.sleepWeekView.sleepWeek7View.setBackgroundResource(num <= 6 ? R.color.gray_efefef : R.color.red_ff4747);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        // The title bar's left button closes the screen.
        finish();
    }

    /**
     * Gives outside callers access to the pager, for example to read or change the current page.
     */
    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }

    public int getDateIndex() {
        // Reads the adapter's current index, which setDate and gallery selections update; it needs
        // initRv to have run first.
        return dateAdapter.index;
    }

    public void addDateSelListener(OnDateSelListener listener) {
        // The list is created on first use, so registering listeners is the only thing that
        // allocates it.
        if (listeners == null)
            listeners = new ArrayList<>();
        listeners.add(listener);
    }

    /**
     * Receives the gallery position chosen by the user, after the adapter's index has already been
     * updated.
     */
    public interface OnDateSelListener {
        void onSelected(int position);
    }

    /**
     * Each completed device sync triggers another sync request with the same argument, but only
     * while the binding is still connected.
     */
    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected()) {
            DdDeviceManager.getInstance().synchronousData(4);
        }
    }
}
