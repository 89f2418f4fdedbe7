/*
 * Collects a weight-plan request across a five-page ViewPager wizard, then opens the weight screen
 * once the last page reports a successful save. initPager builds the pages, the progress bar and a
 * page listener that keeps the progress text, the previous button and the next button label in
 * step with the current page. Each next press in onClick reads the current page's fragment,
 * validates it through isCheckEmpty, copies accepted values into the shared planBean and advances
 * one page. planBean is created with the user id in initView. Public getters expose planBean and
 * the pager.
 */
package com.tordania.health.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ToastUtil;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityWeightBasicDataBinding;
import com.tordania.health.fragment.WeightBasicData1Fragment;
import com.tordania.health.fragment.WeightBasicData2Fragment;
import com.tordania.health.fragment.WeightBasicData3Fragment;
import com.tordania.health.fragment.WeightBasicData4Fragment;
import com.tordania.health.fragment.WeightBasicData5Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 体重基本信息采集界面
 */
public class WeightBasicDataActivity extends BaseActivity<ActivityWeightBasicDataBinding> implements View.OnClickListener {


    /**
     * Page fragments in display order. onClick and the page listener index into it by position, so
     * indexes 0 to 4 must stay WeightBasicData1Fragment to WeightBasicData5Fragment.
     */
    private List<Fragment> fragments;
    /**
     * Accumulated plan request, seeded with the logged-in user's id and filled field by field as
     * each validated page is left.
     */
    private RequestSaveWeightPlanBean planBean;

    @Override
    protected ActivityWeightBasicDataBinding getViewBinding() {
        return ActivityWeightBasicDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // No loading step comes before the wizard, so the frame shows its content at once.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // Page 0 has nothing before it, so the previous button starts hidden; onPageSelected shows
        // it from page 1 on.
        mViewBinding.previousTv.setVisibility(View.INVISIBLE);
        planBean = new RequestSaveWeightPlanBean();
        planBean.setUserId(AppConfig.getInstance().getUserData().getId());
    }

    @Override
    protected void initData() {
        initPager();
    }

    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new WeightBasicData1Fragment());
        fragments.add(new WeightBasicData2Fragment());
        fragments.add(new WeightBasicData3Fragment());
        fragments.add(new WeightBasicData4Fragment());
        fragments.add(new WeightBasicData5Fragment());
        // Progress runs from 1 to 5 against a maximum equal to the page count, starting at 1 for
        // the first page.
        mViewBinding.weightProgressBar.setMaxProgress(fragments.size());
        mViewBinding.weightProgressBar.setAnimDuration(500);
        mViewBinding.weightProgressBar.setProgress(1);
        mViewBinding.viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of size minus one (4) keeps every other page attached off screen, so each
        // fragment keeps its view and input while the user pages back and forth.
        mViewBinding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based and the display is one-based: selecting position 2 sets
                // progress 3 and the text "3/5".
                mViewBinding.weightProgressBar.setProgress(position + 1);
                mViewBinding.progressTv.setText((position + 1) + "/" + fragments.size());
                if (position > 0) {
                    mViewBinding.previousTv.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.previousTv.setVisibility(View.INVISIBLE);
                }
                // The last page (position 4) gets "开启体重管理", position 3 gets "查看体重方案", and
                // positions 0 to 2 get "下一步".
                if (position >= (fragments.size() - 1)) {
                    mViewBinding.nextTv.setText("开启体重管理");
                } else if (position == 3) {
                    mViewBinding.nextTv.setText("查看体重方案");
                } else {
                    mViewBinding.nextTv.setText("下一步");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setListener() {
        // The activity handles the action bar's left button through leftOnClickListener and both
        // footer buttons through onClick.
        mViewBinding.actionbar.setListener(this);
        mViewBinding.previousTv.setOnClickListener(this);
        mViewBinding.nextTv.setOnClickListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }


    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Previous moves back one page; the button is invisible on page 0, so it cannot be pressed
        // there.
        if (id == R.id.previous_tv) {
            mViewBinding.viewPager.setCurrentItem(mViewBinding.viewPager.getCurrentItem() - 1);
        } else if (id == R.id.next_tv) {
            // On the last page, next finishes the flow only when the fifth fragment reports its
            // save succeeded; otherwise the press has no effect here.
            if (mViewBinding.viewPager.getCurrentItem() == fragments.size() - 1) {
                WeightBasicData5Fragment fragment = (WeightBasicData5Fragment) fragments.get(4);
                if (fragment.isSaveSuccess()) {
                    ActivitySkipUtil.skip(this, WeightActivity.class);
                    finish();
                }
            } else {
                // Pages 0 to 2 are validated and copied before advancing, and a failed check
                // returns early so the pager stays put; page 3 has no case and simply advances.
                switch (mViewBinding.viewPager.getCurrentItem()) {
                    case 0:
                        WeightBasicData1Fragment fragment0 = (WeightBasicData1Fragment) fragments.get(0);
                        // Page 0's fragment returns its own bean. Only its five profile fields are
                        // copied, so the user id set in initView is kept.
                        RequestSaveWeightPlanBean planBean = fragment0.getPlanBean();
                        if (!isCheckEmpty(planBean)) {
                            return;
                        }
                        this.planBean.setSex(planBean.getSex());
                        this.planBean.setHeight(planBean.getHeight());
                        this.planBean.setBirthday(planBean.getBirthday());
                        this.planBean.setHasGlycuresis(planBean.getHasGlycuresis());
                        this.planBean.setWorkType(planBean.getWorkType());
                        break;
                    case 1:
                        WeightBasicData2Fragment fragment1 = (WeightBasicData2Fragment) fragments.get(1);
                        // Weight is written into the shared bean first because isCheckEmpty reads
                        // currentWeight from the bean it is given, which here is the shared one.
                        this.planBean.setCurrentWeight(fragment1.getWeight());
                        if (!isCheckEmpty(this.planBean)) {
                            return;
                        }
                        break;
                    case 2:
                        WeightBasicData3Fragment fragment2 = (WeightBasicData3Fragment) fragments.get(2);
                        RequestSaveWeightPlanBean planBean1 = fragment2.getPlanBean();
                        if (!isCheckEmpty(planBean1)) {
                            return;
                        }
                        // Period and target weight are copied from page 2's own bean only after it
                        // passes the check.
                        this.planBean.setPeriod(planBean1.getPeriod());
                        this.planBean.setTargetWeight(planBean1.getTargetWeight());
                        break;

                }
                mViewBinding.viewPager.setCurrentItem(mViewBinding.viewPager.getCurrentItem() + 1);
            }

        }
    }

    /**
     * Checks only the current page's fields, picking the branch by pager position rather than by
     * which bean is passed in. The first failing field shows a toast and returns false. Sex must
     * be 0 or more, height and hasGlycuresis above 0, and birthday and work type non-empty. For
     * example, a height of 0 fails with the height prompt before hasGlycuresis is read.
     */
    private boolean isCheckEmpty(RequestSaveWeightPlanBean planBean) {
        if (mViewBinding.viewPager.getCurrentItem() == 0) {
            if (planBean.getSex() < 0) {
                ToastUtil.showShort("请选择性别");
                return false;
            }
            if (TextUtils.isEmpty(planBean.getBirthday())) {
                ToastUtil.showShort("请选择生日");
                return false;
            }
            if (planBean.getHeight() <= 0) {
                ToastUtil.showShort("请选择身高");
                return false;
            }
            if (planBean.getHasGlycuresis() <= 0) {
                ToastUtil.showShort("请选择是否患有糖尿病");
                return false;
            }

            if (TextUtils.isEmpty(planBean.getWorkType())) {
                ToastUtil.showShort("请设置您的工作类型");
                return false;
            }
        } else if (mViewBinding.viewPager.getCurrentItem() == 1) {
            if (planBean.getCurrentWeight() <= 0) {
                ToastUtil.showShort("请设置您的体重");
                return false;
            }
        } else if (mViewBinding.viewPager.getCurrentItem() == 2) {
            // Target weight is checked before period, so when both are unset only the weight
            // prompt appears.
            if (planBean.getTargetWeight() <= 0) {
                ToastUtil.showShort("请设置您的体重目标");
                return false;
            }
            if (planBean.getPeriod() <= 0) {
                ToastUtil.showShort("请设置您的目标周期");
                return false;
            }
        }


        // Pages other than 0 to 2 have no rules and pass.
        return true;
    }

    public RequestSaveWeightPlanBean getPlanBean() {
        return planBean;
    }

    public ViewPager getViewPager() {
        return mViewBinding.viewPager;
    }
}
