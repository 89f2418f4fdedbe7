/*
 * Shows one day's water total in a cup view on the history pager's first page and passes the
 * selected day's records to the host activity. initData builds a 366-day list ending today,
 * selects its last entry and loads that day. After that, the activity's date selection triggers
 * reloads. When the pager returns to page 0, the dates and the last loaded records are sent to the
 * activity again, so the activity's shared views match this page.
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
import com.tordania.common.bean.WaterOneDayBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.DateUtils;
import com.tordania.health.activity.WaterHistoryActivity;
import com.tordania.health.databinding.FragmentWaterHistoryDayBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WaterHistoryDayFragment extends BaseFragment<FragmentWaterHistoryDayBinding> {
    private WaterHistoryActivity activity;
    private List<DateBean> dayDates;
    private List<WaterOneDayBean> beanList;
    private int cupCapacity;
    /**
     * Position in dayDates of the day shown. It is -1 until initData picks today, so it is still
     * -1 during the first setDate call.
     */
    private int index = -1;

    @Override
    protected FragmentWaterHistoryDayBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWaterHistoryDayBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (WaterHistoryActivity) getActivity();
        Bundle bundle = getArguments();
        if (null != bundle)
            cupCapacity = bundle.getInt("data");
        mViewBinding.cupProgressView.setMaxProgress(cupCapacity);
        setDate();
        // The last entry is today, because setDate reverses the list.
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
                // The date list is built only once, so setDate here just sends it again with the
                // current index.
                if (position == 0) {
                    setDate();
                    activity.setOneDayData(beanList);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        activity.addDateSelListener(new WaterHistoryActivity.OnDateSelListener() {
            @Override
            public void onSelected(int currentItem) {
                // Ignores selections made while another page is visible, or that repeat the loaded
                // day, so no duplicate request is sent.
                if (activity.getViewPager().getCurrentItem() != 0)
                    return;
                if (index == activity.getDateIndex())
                    return;
                index = activity.getDateIndex();
                loadData(dayDates.get(index).getDate());

            }
        });
    }

    private void loadData(String date) {
        RequestHealthApi.getOneDayWaterData(this, date, new BaseObserver<List<WaterOneDayBean>>() {

            @Override
            public void onSuccess(List<WaterOneDayBean> list) {
                beanList = list;
                setData(list);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is shown like an empty day: progress 0, and null is sent to the
                // activity.
                beanList = null;
                setData(null);
            }
        });
    }

    private void setData(List<WaterOneDayBean> beans) {
        // Sums the capacity of each record; null or empty input gives 0.
        if (null != beans && !beans.isEmpty()) {
            int countWater = 0;
            for (WaterOneDayBean bean : beans) {
                countWater += bean.getCapacity();
            }
            mViewBinding.cupProgressView.setProgress(countWater);
        } else {
            mViewBinding.cupProgressView.setProgress(0);
        }
        activity.setOneDayData(beans);
    }

    private void setDate() {
        String currentDate = DateUtils.getYMDByMillisecond(System.currentTimeMillis());
        if (null == dayDates) {
            dayDates = new ArrayList<>();
            // Walks back one day at a time from today. txt drops the part before the first hyphen
            // and turns the remaining hyphens into slashes.
            for (int i = 0; i < 366; i++) {
                String s = currentDate.substring(currentDate.indexOf("-") + 1, currentDate.length()).replace("-", "/");
                DateBean bean = new DateBean();
                bean.setDate(currentDate);
                bean.setTxt(s);
                dayDates.add(bean);
                // 获取前一天
                currentDate = DateUtils.getBeforeDayDate(currentDate);
            }
            // Reversed so the oldest day is at index 0 and today is last.
            Collections.reverse(dayDates);
        }
        activity.setDate(dayDates, index);
    }
}
