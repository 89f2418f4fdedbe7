/*
 * Shows a read-only summary of the plan on page index 3 of the wizard pager. Each time page 3 is
 * selected it pulls the activity's plan bean and shows its target weight, current weight and
 * period in weeks.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.util.NumberUtil;
import com.tordania.health.activity.WeightBasicDataActivity;
import com.tordania.health.databinding.FragmentWeightBasicData4Binding;

public class WeightBasicData4Fragment extends BaseFragment<FragmentWeightBasicData4Binding> {
    private WeightBasicDataActivity activity;
    private RequestSaveWeightPlanBean planBean;

    @Override
    protected FragmentWeightBasicData4Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightBasicData4Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // This bean is only a placeholder; setData replaces it with the activity's bean.
        planBean = new RequestSaveWeightPlanBean();
    }

    @Override
    protected void initData() {
        // Assigned here rather than in initView; setListener below dereferences it.
        activity = (WeightBasicDataActivity) getActivity();
    }

    @Override
    protected void setListener() {
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 3) {
                    setData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setData() {
        // Reads the activity's current bean on each call, so values changed on earlier pages
        // appear whenever page 3 is reopened.
        planBean = activity.getPlanBean();
        mViewBinding.weightTargetTv.setText(NumberUtil.formatByDecimal(planBean.getTargetWeight()) + "kg");
        // The view named for ideal weight is filled with the plan's current weight.
        mViewBinding.weightIdealTv.setText(NumberUtil.formatByDecimal(planBean.getCurrentWeight()) + "kg");
        mViewBinding.weightPeriodTv.setText(planBean.getPeriod() + "周");
    }
}
