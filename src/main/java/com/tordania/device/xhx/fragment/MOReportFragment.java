/*
 * Holds the day, week, month and year monitoring reports as pages of a ViewPager, with a tab strip
 * tied to it. initData builds the pages and tabs once. The tab labels are listed in the same order
 * as the pages, so their positions match. All four pages are kept alive, so each one keeps its own
 * loaded data and selected period while the user switches tabs.
 */
package com.tordania.device.xhx.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.device.databinding.FragmentXhxMoReportBinding;

import java.util.ArrayList;
import java.util.List;

public class MOReportFragment extends BaseFragment<FragmentXhxMoReportBinding> {

    private List<Fragment> fragments;
    private List<String> tabs;

    @Override
    protected FragmentXhxMoReportBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentXhxMoReportBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // This fragment loads nothing itself, so it shows the success state at once.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        initPager();
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new MOReportDayFragment());
        fragments.add(new MOReportWeekFragment());
        fragments.add(new MOReportMonthFragment());
        fragments.add(new MOReportYearFragment());
        mViewBinding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments));
        // With four pages the limit is 3, so every page stays created from any position and is not
        // rebuilt or reloaded on switching.
        mViewBinding.viewPager.setOffscreenPageLimit(fragments.size() - 1);

        tabs = new ArrayList<>();
        tabs.add("日");
        tabs.add("周");
        tabs.add("月");
        tabs.add("年");
        // The tabs share the width equally and use the same text size whether selected or not.
        mViewBinding.slideView.setSplitEqually(true);
        mViewBinding.slideView.setPaddingTop(15);
        mViewBinding.slideView.setPaddingBottom(15);
        mViewBinding.slideView.setIndicatorWidth((int) getResources().getDimension(R.dimen.dp_30));
        mViewBinding.slideView.setIndicatorHeight((int) getResources().getDimension(R.dimen.dp_4));
        mViewBinding.slideView.setUnselectedColor(getResources().getColor(R.color.gray_999999));
        mViewBinding.slideView.setSelectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));
        mViewBinding.slideView.setUnselectedTxtSize((int) getResources().getDimension(R.dimen.sp_16));
        mViewBinding.slideView.initTab(tabs, mViewBinding.viewPager);
    }

    @Override
    protected void setListener() {

    }

}
