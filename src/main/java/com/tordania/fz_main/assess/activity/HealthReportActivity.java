/*
 * Shows health reports in two swipeable tabs, each a HealthReportListFragment created with a
 * different int argument (0 or 1). The fragment list and the title list are filled in the same
 * order, so the page at position i is titled mTabs.get(i). The content state is set to success at
 * once, because each fragment loads its own data.
 */
package com.tordania.fz_main.assess.activity;

import androidx.fragment.app.Fragment;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.fragment.HealthReportListFragment;
import com.tordania.fz_main.databinding.ActivityCommonTabBinding;

import java.util.ArrayList;
import java.util.List;

public class HealthReportActivity extends BaseActivity<ActivityCommonTabBinding> {

    private BaseFragmentPagerAdapter mPageAdapter;
    private List<String> mTabs;
    private List<Fragment> mFragments;

    @Override
    protected ActivityCommonTabBinding getViewBinding() {
        return ActivityCommonTabBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.health_report);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        mTabs = new ArrayList<>();
        mTabs.add("未完成");
        mTabs.add("已完成");
        mFragments = new ArrayList<>();
        mFragments.add(HealthReportListFragment.newInstance(0));
        mFragments.add(HealthReportListFragment.newInstance(1));
        // The adapter only gets fragments, so titles come from this override; adding a tab means
        // adding to both lists at the same index.
        mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                mFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position);
            }
        };
        mViewBinding.viewPager.setAdapter(mPageAdapter);
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        mViewBinding.viewPager.setOffscreenPageLimit(2);
    }
}
