/*
 * Displays a saved weight plan as weight figures, weekly rate, basal metabolic value, daily
 * nutrient amounts and a three-slice pie chart. It works in two modes chosen by the host: inside
 * WeightBasicDataActivity it waits until page index 4 is selected, posts the wizard's plan to the
 * server and then fetches the stored plan; under any other BaseActivity it fetches the stored plan
 * as soon as data is initialised. Both paths end in setData on success or the error state on
 * failure. onReload repeats whichever request the mode uses, and isSaveSuccess reports the result
 * of the last save.
 */
package com.tordania.health.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.api.RequestHealthApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.bean.WeightPlanBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.chart.model.PieEntry;
import com.tordania.health.activity.WeightBasicDataActivity;
import com.tordania.health.databinding.FragmentWeightBasicData5Binding;

import java.util.ArrayList;
import java.util.List;

public class WeightBasicData5Fragment extends BaseFragment<FragmentWeightBasicData5Binding> {
    private BaseActivity activity;
    /**
     * False until a save succeeds and reset to false when a save fails.
     */
    private boolean isSuccess;

    @Override
    protected FragmentWeightBasicData5Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightBasicData5Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        mViewBinding.pieChart.setPieWidth(getResources().getDimension(R.dimen.dp_35));
    }

    @Override
    protected void initData() {
        activity = (BaseActivity) getActivity();
        // inside the plan wizard the plan is posted when this page is selected
        if (activity instanceof WeightBasicDataActivity) {
            return;
        }
        getWeightPlan();
    }

    private void postPlan() {
        // Only reached in wizard mode, where the cast holds.
        RequestSaveWeightPlanBean planBean = ((WeightBasicDataActivity) activity).getPlanBean();
        // Changes the activity's bean in place: the year and month markers become hyphens and the
        // day marker is dropped. Once converted the markers are gone, so a repeated call from
        // onReload leaves the string as it is.
        planBean.setBirthday(planBean.getBirthday()
                .replace("年", "-")
                .replace("月", "-")
                .replace("日", ""));
        RequestHealthApi.saveWeightPlan(this, planBean, new BaseObserver<WeightPlanBean>() {
            @Override
            public void onSuccess(WeightPlanBean data) {
                isSuccess = true;
                // Reloads the stored plan so the page shows the figures returned by the server
                // rather than the submitted request.
                getWeightPlan();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                isSuccess = false;
            }
        });
    }

    private void getWeightPlan() {
        RequestHealthApi.getWeightPlan(this, new BaseObserver<WeightPlanBean>() {
            @Override
            public void onSuccess(WeightPlanBean data) {
                if (data == null) {
                    // A successful response with no body is shown as an error, and the retry goes
                    // through onReload.
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    return;
                }
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                setData(data);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    private void setData(WeightPlanBean data) {
        mViewBinding.weightPlanCurrentValueTv.setText(NumberUtil.formatByDecimal(data.getCurrentWeight()));
        mViewBinding.weightPlanTargetValueTv.setText(NumberUtil.formatByDecimal(data.getTargetWeight()));
        mViewBinding.weightPlanWeekTv.setText(data.getPeriod() + "周");
        // Positive means weight to lose, negative weight to gain; for example current 70, target
        // 60 and period 10 give 10 / 10 = 1.0kg per week with the loss wording, and current 60,
        // target 70 give -1.0, shown as 1.0 with the gain wording.
        double offsetValue = data.getCurrentWeight() - data.getTargetWeight();
        double period = offsetValue / data.getPeriod();
        mViewBinding.weightPlanDesTv.setText((offsetValue < 0 ? "平均每周增重" : "平均每周减重") + NumberUtil.formatByDecimal(Math.abs(period)) + "kg");

        mViewBinding.jcdxValueTv.setText(NumberUtil.formatByDecimal(data.getBmr()) + "千卡");
        mViewBinding.jcdxDesTv.setText("，想要" + (offsetValue < 0 ? "增重，推荐每天饮食:" : "减重，推荐每天饮食:"));

        mViewBinding.zfValueTv.setText(NumberUtil.formatByDecimal(data.getFat()) + "克");
        mViewBinding.dbzValueTv.setText(NumberUtil.formatByDecimal(data.getProtein()) + "克");
        mViewBinding.tsValueTv.setText(NumberUtil.formatByDecimal(data.getCarbohydrate()) + "克");
        mViewBinding.tjrlValueTv.setText(NumberUtil.formatByDecimal(data.getAdviceHeat()));

        // Slices are fat, protein and carbohydrate in that order, each with its own level colour;
        // the raw gram values are passed and the chart sets their proportions.
        List<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry((float) data.getFat(), getResources().getColor(R.color.xhx_level_0)));
        entries.add(new PieEntry((float) data.getProtein(), getResources().getColor(R.color.xhx_level_1)));
        entries.add(new PieEntry((float) data.getCarbohydrate(), getResources().getColor(R.color.xhx_level_2)));
        mViewBinding.pieChart.setData(entries);
    }

    @Override
    protected void setListener() {
        // Outside the wizard no pager listener is registered, so postPlan is never triggered.
        if (activity instanceof WeightBasicDataActivity) {
            ((WeightBasicDataActivity) activity).getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (position == 4) {
                        postPlan();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public void onReload() {
        super.onReload();
        if (activity instanceof WeightBasicDataActivity) {
            // Wizard mode retries the whole save; otherwise only the fetch is repeated.
            postPlan();
        } else {
            getWeightPlan();
        }
    }

    public boolean isSaveSuccess() {
        return isSuccess;
    }
}
