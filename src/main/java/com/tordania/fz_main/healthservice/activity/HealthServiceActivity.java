/*
 * Builds a two-tab screen that pages between the health-intervention list and the follow-up record
 * list. It uses a ViewPager backed by a fragment adapter, and the TabLayout takes its labels from
 * that adapter.
 */
package com.tordania.fz_main.healthservice.activity;

import androidx.fragment.app.Fragment;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityCommonTabBinding;
import com.tordania.fz_main.followup.fragment.FollowUpRecordListFragment;
import com.tordania.fz_main.intervene.fragment.HealthInterveneFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthServiceActivity extends BaseActivity<ActivityCommonTabBinding> {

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
		setTitle(R.string.health_service);
		// The container is marked successful at once so the pager shows, and each tab fragment
		// shows its own loading, empty or error state.
		baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
		// mTabs and mFragments are parallel lists, with the title at index i labelling the
		// fragment at index i, so a new tab needs an entry in both in the same position.
		mTabs = new ArrayList<>();
		mTabs.add(getString(R.string.health_intervene));
		mTabs.add(getString(R.string.follow_up_records));
		mFragments = new ArrayList<>();
		mFragments.add(new HealthInterveneFragment());
		mFragments.add(new FollowUpRecordListFragment());
		mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments) {
			@Override
			public CharSequence getPageTitle(int position) {
				return mTabs.get(position);
			}
		};
		mViewBinding.viewPager.setAdapter(mPageAdapter);
		// This runs after setAdapter so the tabs are built from getPageTitle.
		mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
		// A limit of 2 is at least the page count minus one, so both fragments stay alive once
		// created and switching tabs does not trigger a new load.
		mViewBinding.viewPager.setOffscreenPageLimit(2);
	}
}
