/*
 * Shows the user's profile as two tabs, basic data and medical history, in a ViewPager tied to a
 * TabLayout. Tab titles come from mTabs by the same index as the page in mFragments. Activity
 * results arriving here are handed on to the basic-data page.
 */
package com.tordania.common.ui.my.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityBasicInformationBinding;
import com.tordania.common.ui.diseasehistory.fragment.DocumentHealthHistoryFragment;
import com.tordania.common.ui.my.fragment.BaseDataFragment;

import java.util.ArrayList;
import java.util.List;

public class BasicInformationActivity extends BaseActivity<ActivityBasicInformationBinding> {

    /**
     * Holds the two pages; index 0 is the BaseDataFragment that onActivityResult forwards results
     * to.
     */
    private List<Fragment> mFragments;
    private BaseFragmentPagerAdapter mPageAdapter;
    private List<String> mTabs;
    @Override
    protected ActivityBasicInformationBinding getViewBinding() {
        return ActivityBasicInformationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.basic_information);

        // mTabs and mFragments run in parallel: title i labels page i, so adding a page means
        // adding to both lists in the same order.
        mTabs=new ArrayList<>();
        mTabs.add(getString(R.string.basic_information));
        mTabs.add(getString(R.string.medical_history));

        mFragments=new ArrayList<>();
        mFragments.add(new BaseDataFragment());
        mFragments.add(new DocumentHealthHistoryFragment());
        mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),mFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position);
            }
        };
        mViewBinding.viewPager.setAdapter(mPageAdapter);
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        // With only two pages, a limit of 2 keeps both alive, so neither is rebuilt when the user
        // switches tabs.
        mViewBinding.viewPager.setOffscreenPageLimit(2);
        // The frame shows success at once; any loading happens inside the fragments.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    /**
     * Opens the profile so the user completes the basic data the home screen asks for.
     */
    public static void launchForPrefect(Context context) {
        context.startActivity(new Intent(context, BasicInformationActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only index 0 receives results; the medical-history page never sees them, and reordering
        // mFragments would change which page does.
        mFragments.get(0).onActivityResult(requestCode, resultCode, data);
    }
}
