/*
 * Shows sport history as day, week and month pages in a ViewPager, with a horizontal date gallery
 * whose entries change with the page. initData first builds the pages, the gallery adapter and the
 * listeners in initIndicator, then calls refreshUi(0). That order matters because setDate writes
 * into dates and dateAdapter, which initIndicator creates. Switching pages rebuilds the gallery
 * from a per-period list that is cached on first use, and restores that period's last chosen
 * index. Choosing a gallery entry records the index for the current page and calls loadData, which
 * issues a single-date or a range load depending on the page.
 */
package com.tordania.health.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.TabViewPagerManager;
import com.tordania.health.adapter.DateAdapter;
import com.tordania.health.databinding.ActivitySportHistoryBinding;
import com.tordania.health.fragment.SportHistoryDayFragment;
import com.tordania.health.fragment.SportHistoryMonthFragment;
import com.tordania.health.fragment.SportHistoryWeekFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportHistoryActivity extends BaseActivity<ActivitySportHistoryBinding> {

    /**
     * Page fragments in tab order day, week, month; the ViewPager positions 0, 1 and 2 used in
     * every switch below follow this order.
     */
    private List<Fragment> fragments;
    private SportHistoryDayFragment dayFragment;
    private SportHistoryWeekFragment weekFragment;
    private SportHistoryMonthFragment monthFragment;

    /**
     * Live list shown by dateAdapter; setDate clears it and refills it from one of the cached
     * lists each time the page changes.
     */
    private List<DateBean> dates;
    private DateAdapter dateAdapter;

    /**
     * Entry last handled by loadData, compared by reference to skip loading the same entry twice.
     */
    private DateBean dateBean;

    /**
     * Lazily built caches, one per page, so page switches reuse the same DateBean objects instead
     * of regenerating them.
     */
    private List<DateBean> dayDates;
    private List<DateBean> weekDates;
    private List<DateBean> monthDates;
    /**
     * Last gallery index chosen on each page; -1 means none yet, which setDate treats as the last
     * entry.
     */
    private int dayIndex = -1;
    private int weekIndex = -1;
    private int monthIndex = -1;


    @Override
    protected ActivitySportHistoryBinding getViewBinding() {
        return ActivitySportHistoryBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        initIndicator();

        refreshUi(0);
    }

    /*
     *加载当前选中日期数据
     */
    private void loadData() {
        // Reads the selection from dateAdapter.index, so the adapter's index must already be set;
        // onSelected calls setIndex before reaching here.
        DateBean dateBean = dates.get(dateAdapter.index);

        // Reference equality works because the cached lists hand back the same objects, so the
        // entry already loaded returns early.
        if (this.dateBean != null && this.dateBean == dateBean) {
            return;
        }

        this.dateBean = dateBean;

        int currentItem = mViewBinding.viewPager.getCurrentItem();
        // Position 0 loads one date; positions 1 and 2 use the entry's start and end dates, which
        // only the week and month lists set.
        switch (currentItem) {
            case 0:
                loadOneDayData(this.dateBean.getDate());
                break;
            case 1:
                //请用开始日期获取一周数据
                loadMoreDayData(this.dateBean.getStartDate(), this.dateBean.getEndDate());
                break;
            case 2:
                //请用开始日期获取本月数据
                loadMoreDayData(this.dateBean.getStartDate(), this.dateBean.getEndDate());
                break;
            default:
                break;
        }

    }

    /*
     *请求单日数据
     */
    private void loadOneDayData(String date) {

    }

    /*
     *请求周、月数据
     */
    private void loadMoreDayData(String startDate, String endDate) {

    }

    private void initIndicator() {
        fragments = new ArrayList<>();
        dayFragment = new SportHistoryDayFragment();
        weekFragment = new SportHistoryWeekFragment();
        monthFragment = new SportHistoryMonthFragment();
        fragments.add(dayFragment);
        fragments.add(weekFragment);
        fragments.add(monthFragment);

        // TabViewPagerManager ties the indicator tabs to the pager holding the three fragments.
        TabViewPagerManager.getInstance().initIndicator(mViewBinding.pagerIndicator, fragments, mViewBinding.viewPager);

        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change reruns refreshUi, which swaps the gallery contents and the
                // title for the new period.
                refreshUi(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        dates = new ArrayList<>();
        dateAdapter = new DateAdapter(this, dates);
        // The gallery shares dateAdapter with setDate; its selection callback below drives
        // loading.
        TabViewPagerManager.getInstance().initGallery(mViewBinding.rv, dateAdapter);
        TabViewPagerManager.getInstance().setOnGallerySelectedListener(new TabViewPagerManager.OnGallerySelectedListener() {
            @Override
            public void onSelected(int index) {
                // The adapter index is updated before the duplicate check, so it follows the
                // gallery even when no load happens.
                dateAdapter.setIndex(index);
                int currentItem = mViewBinding.viewPager.getCurrentItem();
                switch (currentItem) {
                    case 0:
                        // Returning when the index matches the page's stored one keeps a repeated
                        // report of the same position from loading again.
                        if (dayIndex == index) {
                            return;
                        }
                        dayIndex = index;
                        break;
                    case 1:
                        if (weekIndex == index) {
                            return;
                        }
                        weekIndex = index;
                        break;
                    case 2:
                        if (monthIndex == index) {
                            return;
                        }
                        monthIndex = index;
                        break;
                    default:
                        break;
                }
                loadData();
            }
        });

    }

    /**
     * Refills dates for page index 0 (day), 1 (week) or 2 (month), building that page's cache on
     * first call, then selects and scrolls to the stored index or, if none, the last entry.
     * Example: with 366 day entries and dayIndex at -1, index 365 is selected.
     */
    private void setDate(int index) {
        dates.clear();
        // Entries are generated backwards from today's date string and reversed afterwards, so the
        // entry containing today ends up last.
        String day = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        switch (index) {
            case 0:
                if (dayDates == null) {
                    dayDates = new ArrayList<DateBean>();
                    for (int i = 0; i < 366; i++){
                        // The label keeps what follows the first hyphen, with hyphens turned into
                        // slashes: "aaaa-bb-cc" becomes "bb/cc".
                        String needDay = day.substring(day.indexOf("-")+1,day.length()).replace("-","/");
                        DateBean dateBean = new DateBean();
                        dateBean.setDate(day);
                        dateBean.setTxt(needDay);
                        dayDates.add(dateBean);
                        // day is moved through DateUtils.getBeforeDayDate before the next pass,
                        // giving 366 single-date entries.
                        day = DateUtils.getBeforeDayDate(day);
                    }
                    // Reversing puts the oldest entry first and today's last, matching the default
                    // selection of dates.size() - 1.
                    Collections.reverse(dayDates);
                }
                dates.addAll(dayDates);
                dateAdapter.notifyDataSetChanged();
                // Restores this page's last index, or defaults to the last entry while the index
                // is still -1.
                dateAdapter.setIndex(dayIndex == -1 ? dates.size() - 1 : dayIndex);
                mViewBinding.rv.scrollToPosition(dayIndex == -1 ?dates.size() - 1 : dayIndex);
                mViewBinding.rv.smoothScrollToPosition(dayIndex == -1 ?dates.size() - 1 : dayIndex);
                break;
            case 1:
                if (weekDates == null){
                    weekDates = new ArrayList<>();
                    for (int i = 0; i < 366; i++){
                        // Each week entry ends at day and starts at the date
                        // DateUtils.getDateDifferenceByDate returns for WEEK; that start becomes
                        // the next pass's end, so neighbouring entries share a boundary date.
                        String startDate = DateUtils.getDateDifferenceByDate(day,DateUtils.WEEK,true);
                        // The label is the start and the end in the same shortened form joined by
                        // a hyphen, e.g. "bb/cc-dd/ee".
                        String needDay = startDate.substring(startDate.indexOf("-")+1,startDate.length()).replace("-","/")
                                +"-"+day.substring(day.indexOf("-")+1,day.length()).replace("-","/");
                        DateBean dateBean = new DateBean();
                        dateBean.setTxt(needDay);
                        dateBean.setStartDate(startDate);
                        dateBean.setEndDate(day);
                        weekDates.add(dateBean);
                        day = startDate;
                    }
                    Collections.reverse(weekDates);

                }

                dates.addAll(weekDates);
                dateAdapter.notifyDataSetChanged();
                dateAdapter.setIndex(weekIndex == -1 ? dates.size() - 1 : weekIndex);
                mViewBinding.rv.scrollToPosition(weekIndex == -1 ?dates.size() - 1 : weekIndex);
                mViewBinding.rv.smoothScrollToPosition(weekIndex == -1 ?dates.size() - 1 : weekIndex);

                break;
            case 2:

                // The month cache is built and restored exactly like the week cache.
                if (monthDates == null){
                    monthDates = new ArrayList<>();
                    for (int i = 0; i < 108; i++){
                        // Same backward chaining as the week loop, but passing MONTH instead of WEEK and
                        // building 108 entries.
                        String startDate2 = DateUtils.getDateDifferenceByDate(day,DateUtils.MONTH,true);
                        String needDay2 = startDate2.substring(startDate2.indexOf("-")+1,startDate2.length()).replace("-","/")
                                +"-"+day.substring(day.indexOf("-")+1,day.length()).replace("-","/");
                        DateBean dateBean = new DateBean();
                        dateBean.setTxt(needDay2);
                        dateBean.setStartDate(startDate2);
                        dateBean.setEndDate(day);
                        monthDates.add(dateBean);
                        day = startDate2;
                    }
                    Collections.reverse(monthDates);
                }
                dates.addAll(monthDates);
                dateAdapter.notifyDataSetChanged();
                dateAdapter.setIndex(monthIndex == -1 ? dates.size() - 1 : monthIndex);
                mViewBinding.rv.scrollToPosition(monthIndex == -1 ?dates.size() - 1 : monthIndex);
                mViewBinding.rv.smoothScrollToPosition(monthIndex == -1 ?dates.size() - 1 : monthIndex);
                break;
        }

    }

    private void refreshUi(int position) {
        // setDate runs first, rebuilding the gallery for the new page before its title changes.
        setDate(position);
        switch (position) {
            case 0:
                // The title text is set per page position; any other position leaves it unchanged.
                mViewBinding.sportTitleTv.setText("日运动");
                break;
            case 1:
                mViewBinding.sportTitleTv.setText("本周运动");
                break;
            case 2:
                mViewBinding.sportTitleTv.setText("本月运动");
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

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
