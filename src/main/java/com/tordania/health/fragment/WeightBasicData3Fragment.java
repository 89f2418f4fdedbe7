/*
 * Collects the target weight and target period for a weight plan on page index 2 of the host
 * activity's pager, and shows an ideal weight worked out from the height and sex already entered
 * on earlier pages. One bottom popup with a single wheel picker serves both inputs; the isWeight
 * flag chooses which list the wheel shows and which field the OK button writes. Confirmed values
 * stay in fields until getPlanBean copies them into this fragment's own request bean. The ideal
 * weight is recomputed each time page 2 is selected, so edits made on earlier pages show up.
 */
package com.tordania.health.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.activity.WeightBasicDataActivity;
import com.tordania.health.databinding.FragmentWeightBasicData3Binding;

import java.util.ArrayList;
import java.util.List;

public class WeightBasicData3Fragment extends BaseFragment<FragmentWeightBasicData3Binding> {
    private WeightBasicDataActivity activity;
    /**
     * Stored after each recomputation; nothing in this class reads it back.
     */
    private double idealWeight;
    private RequestSaveWeightPlanBean planBean;
    private ViewHolder holder;
    private View popupView;
    /**
     * True while the popup edits target weight, false while it edits the period; set by the two
     * row click handlers before refreshData and read again by the OK and scroll handlers.
     */
    private boolean isWeight;
    private double targetWeight;
    /**
     * Held as a week count starting at one, not as a wheel position.
     */
    private int targetPeriod;
    /**
     * Last wheel positions per mode, so reopening the popup scrolls back to where the user left
     * it.
     */
    private int weightIndex;
    private int periodIndex;


    @Override
    protected FragmentWeightBasicData3Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightBasicData3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        planBean = new RequestSaveWeightPlanBean();
        // Requires the host to be WeightBasicDataActivity; any other host throws
        // ClassCastException here.
        activity = (WeightBasicDataActivity) getActivity();
    }

    @Override
    protected void initData() {
        // getPopupHeightView runs first as the argument to createPopup and assigns popupView, so
        // setAnimationStyle already receives the inflated view.
        PopupManage.getInstance()
                .createPopup(getPopupHeightView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupView)
                .setMask(true);
    }

    private View getPopupHeightView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_height_view, null);
        holder = new ViewHolder(popupView);
        return popupView;
    }

    @Override
    protected void setListener() {
        // Uses the activity assigned in initView; the listener stays on the pager for as long as
        // the pager keeps it.
        activity.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    setData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mViewBinding.weightTargetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag has to be set before refreshData, which loads the matching list into
                // the shared wheel.
                isWeight = true;
                holder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
            }
        });
        mViewBinding.weightPeriodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isWeight = false;
                holder.refreshData();
                PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
            }
        });
    }

    // Ideal weight: (height - 100) reduced by 10% when sex is 0, otherwise by 15%.
    private void setData() {
        int sex = activity.getPlanBean().getSex();
        double height = activity.getPlanBean().getHeight();
        // Worked example: height 170 gives 70; with sex 0 the reduction is 7, so 63kg; with any
        // other sex value it is 10.5, so 59.5kg.
        double result = BigDecimalUtil.sub(height, 100.0);
        double mul = BigDecimalUtil.mul(result, sex == 0 ? 0.1 : 0.15);
        double result1 = BigDecimalUtil.sub(result, mul);
        this.idealWeight = result1;
        mViewBinding.weightIdealTv.setText(NumberUtil.formatByDecimal(result1) + "kg");
    }

    /**
     * Fields start at 0, so a target the user never confirmed is sent as 0.
     */
    public RequestSaveWeightPlanBean getPlanBean() {
        planBean.setTargetWeight(targetWeight);
        planBean.setPeriod(targetPeriod);
        return planBean;
    }


    /**
     * Wraps the shared popup's views; built once in initData and reused for both inputs.
     */
    class ViewHolder {
        TextView mPopupHeightTitleTv;
        WheelPicker mPopupHeightPicker;

        List<String> weights;
        List<String> periods;


        ViewHolder(View view) {
            mPopupHeightTitleTv = view.findViewById(R.id.popup_height_title_tv);
            mPopupHeightPicker = view.findViewById(R.id.popup_height_picker);

            view.findViewById(R.id.popup_height_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is dismissed first; the value is then read from the wheel's
                    // current position, not from the last onItemSelected call.
                    PopupManage.getInstance().dismiss(popupView);
                    if (isWeight) {
                        String data = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                        mViewBinding.weightTargetTv.setText(data);
                        // Strips the unit from the label, for example "50kg" becomes 50.0.
                        targetWeight = Double.parseDouble(data.replace("kg", ""));
                    } else {
                        targetPeriod = mPopupHeightPicker.getCurrentItemPosition();
                        mViewBinding.weightPeriodTv.setText((String) mPopupHeightPicker.getData().get(targetPeriod));
                        // picker positions are zero-based, periods start at one week
                        targetPeriod += 1;
                    }
                }
            });

            view.findViewById(R.id.popup_height_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                }
            });

            // Updates the remembered index on every scroll, so a cancelled popup still reopens at
            // the last scrolled position rather than the last confirmed one.
            mPopupHeightPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
                @Override
                public void onItemSelected(WheelPicker picker, Object data, int position) {
                    if (isWeight) {
                        weightIndex = position;
                    } else {
                        periodIndex = position;
                    }
                }
            });
        }

        public void refreshData() {
            if (isWeight) {
                // Both lists are built lazily on first use and kept for later openings.
                if (weights == null) {
                    weights = new ArrayList<>();
                    // 301 labels covering 1kg to 301kg; index i holds i + 1.
                    for (int i = 0; i < 301; i++) {
                        weights.add((i + 1) + "kg");
                    }
                    // Default selection on first open is index 49, which is 50kg.
                    weightIndex = 49;
                }
                mPopupHeightPicker.setData(weights);
                mPopupHeightPicker.setSelectedItemPosition(weightIndex);
                mPopupHeightTitleTv.setText("设置目标体重");
            } else {
                // Fifty labels covering 1 to 50 weeks; periodIndex starts at 0, so the first open
                // shows one week.
                if (periods == null) {
                    periods = new ArrayList<>();
                    for (int i = 0; i < 50; i++) {
                        periods.add((i + 1) + "周");
                    }
                }
                mPopupHeightPicker.setData(periods);
                mPopupHeightPicker.setSelectedItemPosition(periodIndex);
                mPopupHeightTitleTv.setText("设置目标周期");
            }
        }
    }
}
