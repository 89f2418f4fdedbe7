/*
 * Hosts three assessment pages in tabs: the chronic-disease record list, and two health evaluation
 * pages created with indices 0 and 1. Tab titles and fragments are kept in two parallel lists, so
 * the title at each index labels the fragment at the same index. The screen state is set to
 * success at once because this activity makes no request itself.
 */
package com.tordania.fz_main.assess.activity;

import androidx.fragment.app.Fragment;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.ui.serve.evaluation.fragment.HealthEvaluationFragment;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.fragment.ChronicDiseaseAssessmentRecordFragment;
import com.tordania.fz_main.databinding.ActivityCommonTabBinding;

import java.util.ArrayList;
import java.util.List;

public class HealthAssessActivity extends BaseActivity<ActivityCommonTabBinding> {
    private List<String> mTabs;
    private List<Fragment> mFragments;

    private BaseFragmentPagerAdapter mPageAdapter;

    @Override
    protected ActivityCommonTabBinding getViewBinding() {
        return ActivityCommonTabBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        super.initView();

        setTitle(R.string.health_assess);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        // Titles must keep the same order and count as mFragments, since getPageTitle looks up
        // mTabs by page position.
        mTabs = new ArrayList<>();
        mTabs.add(getString(R.string.chronic_disease_evaluation));
        mTabs.add(getString(R.string.health_assessments));
        mTabs.add(getString(R.string.psychometric_assessment));

        mFragments = new ArrayList<>();
        mFragments.add(new ChronicDiseaseAssessmentRecordFragment());
        mFragments.add(HealthEvaluationFragment.newInstance(0));
        mFragments.add(HealthEvaluationFragment.newInstance(1));

        mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position);
            }
        };

        mViewBinding.viewPager.setAdapter(mPageAdapter);
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);

        // With three pages, a limit of 3 keeps all of them attached instead of destroying the ones
        // out of view.
        mViewBinding.viewPager.setOffscreenPageLimit(3);
    }
}
