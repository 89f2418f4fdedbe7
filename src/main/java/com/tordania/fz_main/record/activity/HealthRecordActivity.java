/*
 * Health record screen with a header showing the logged-in user's profile and two tabs, physical
 * examination reports and electronic medical records. initView builds the tab titles and fragments
 * as parallel lists, wires them into the ViewPager and TabLayout, and sends the edit button to the
 * basic information screen. initData fills the header from the user data held by AppConfig.
 */
package com.tordania.fz_main.record.activity;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.ui.my.activity.BasicInformationActivity;
import com.tordania.common.ui.report.fragment.MedicalReportFragment;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityHealthRecordBinding;
import com.tordania.fz_main.record.fragment.EmrListFragment;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordActivity extends BaseActivity<ActivityHealthRecordBinding> {
    private List<String> mTabs;

    private List<Fragment> mFragments;

    private UserDataBean mUserData;

    private BaseFragmentPagerAdapter mPageAdapter;

    @Override
    protected ActivityHealthRecordBinding getViewBinding() {
        return ActivityHealthRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.health_record);

        // mTabs and mFragments must keep the same length and order, because getPageTitle looks up
        // a title by the fragment's position.
        mTabs = new ArrayList<>();
        mTabs.add(getString(R.string.physical_examination_record));
        mTabs.add(getString(R.string.electronic_medical_records));

        mFragments = new ArrayList<>();
        mFragments.add(new MedicalReportFragment());
        mFragments.add(new EmrListFragment());

        // The anonymous subclass only supplies page titles, which setupWithViewPager uses to label
        // the tabs.
        mPageAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTabs.get(position);
            }
        };

        mViewBinding.viewPager.setAdapter(mPageAdapter);
        mViewBinding.tabLayout.setupWithViewPager(mViewBinding.viewPager);
        // With just two pages, a limit of 2 keeps both fragments alive when switching tabs.
        mViewBinding.viewPager.setOffscreenPageLimit(2);

        mViewBinding.tvEdit.setOnClickListener(v -> {
            ActivitySkipUtil.skip(this, BasicInformationActivity.class);
        });
    }

    @Override
    protected void initData() {
        mUserData = AppConfig.getInstance().getUserData();
        CommonImageLoader.displayImage(mUserData.getHeadImgUrl(), mViewBinding.ivHead);
        mViewBinding.tvName.setText(mUserData.getNickname());
        // Sex here is a number: 0 shows man, any other value shows woman.
        mViewBinding.tvGender.setText(getString(mUserData.getSex() == 0 ? R.string.man : R.string.woman));
        String birthday = mUserData.getBirthday();
        // When the birthday is empty the age view keeps whatever text it had.
        if (!TextUtils.isEmpty(birthday)) {
            // A computed age of 0 or less sets empty text instead of a number.
            mViewBinding.tvAge.setText(DateUtils.getAge(birthday) > 0 ? DateUtils.getAge(birthday) + getString(R.string.years_old) : "");
        }
        mViewBinding.tvPhone.setText(mUserData.getPhone());
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void updateArrowTheme() {
        // Only acts when an action bar exists; it swaps in a white back arrow as the up indicator.
        if (getSupportActionBar() != null) {
            Drawable arrow = ContextCompat.getDrawable(this, R.mipmap.ic_white_back);
            getSupportActionBar().setHomeAsUpIndicator(arrow);
        }
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
