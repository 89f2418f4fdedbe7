/*
 * Shows one day's food total against a target, as a progress bar, for a day chosen from a 366-day
 * list the host activity displays. Unlike the week view, it loads today's data as soon as it
 * starts, with `index` pointing at the newest day. Later loads happen when the activity's date
 * selection changes while pager page 0 is showing. `dayBean` caches the last result, so
 * reselecting the page passes it back to the activity without a new request.
 */
package com.tordania.health.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DateBean;
import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.health.activity.FoodHistoryActivity;
import com.tordania.health.databinding.FragmentFoodHistoryDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FoodHistoryDayFragment extends BaseFragment<FragmentFoodHistoryDayBinding> {
    private FoodHistoryActivity activity;
    private List<DateBean> dayDates;
    private int index = -1;
    /**
     * Progress bar maximum, read from the "data" argument; it stays 0.0 when no arguments were
     * given.
     */
    private double target;
    private FoodOneDayBean dayBean;

    @Override
    protected FragmentFoodHistoryDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFoodHistoryDayBinding.inflate(inflater, container, false);
    }


    @Override
    protected void initView(View v) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (FoodHistoryActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            target = bundle.getDouble("data");
        }
        mViewBinding.foodProgressBar.setMaxProgress((float) target);
        setDate();
        // The list is oldest-first after reversal, so the last index is today.
        index = dayDates.size() - 1;
        loadData(dayDates.get(index).getDate());
    }

    @Override
    protected void setListener() {
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    setDate();
                    // Re-sends the dates and the cached day without reloading; this passes null if
                    // the last load failed or has not finished yet.
                    activity.setOneDayData(dayBean);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.addDateSelListener(new FoodHistoryActivity.OnDateSelListener() {
            @Override
            public void onSelected(int selIndex) {
                // Selection changes are handled only while page 0 is showing, and only when the
                // day actually differs.
                if (activity.getViewPager().getCurrentItem() != 0) return;
                if (index == activity.getDateIndex()) return;
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());
            }
        });
    }

    private void setDate() {
        String endDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (dayDates == null) {
            dayDates = new ArrayList<>();
            String text;
            int days = 0;
            // Walks back one day per pass from today, 366 entries in all. Each label is the date
            // with its year part removed and hyphens turned to slashes.
            while (days < 366) {
                text = endDate.substring(endDate.indexOf("-") + 1, endDate.length());
                text = text.replace("-", "/");
                DateBean bean2 = new DateBean();
                bean2.setDate(endDate);
                bean2.setTxt(text);
                dayDates.add(bean2);
                endDate = DateUtils.getBeforeDayDate(endDate);
                days++;
            }
            // Reversed so index 0 is the oldest day and the last index is today.
            Collections.reverse(dayDates);
        }
        activity.setDate(dayDates, index);
    }

    private void loadData(String date) {
        RequestHealthApi.getOneDayFoodData(this, date, new BaseObserver<FoodOneDayBean>() {
            @Override
            public void onSuccess(FoodOneDayBean oneDayBean) {
                dayBean = oneDayBean;
                setData(oneDayBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure clears the cache and resets the bar to 0, so page reselection does not
                // show the previous day's value.
                dayBean = null;
                setData(null);
            }
        });

    }

    private void setData(FoodOneDayBean oneDayBean) {
        if (oneDayBean != null) {
            mViewBinding.foodProgressBar.setProgress((float) oneDayBean.getValue1());
        } else {
            mViewBinding.foodProgressBar.setProgress(0);
        }
        // The activity is updated on every load, including while another page is showing.
        activity.setOneDayData(oneDayBean);
    }


}
