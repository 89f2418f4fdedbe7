/*
 * Collects the user's weight for a weight plan. It prefills the value from the stored profile and
 * lets the user pick a new one on a wheel popup of whole kilograms. The popup is inflated and
 * registered in initData and shown when the weight row is tapped; its OK button parses the chosen
 * label into the weight field that getWeight returns.
 */
package com.tordania.health.fragment;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestSaveWeightPlanBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.wheel.WheelPicker;
import com.tordania.health.databinding.FragmentWeightBasicData2Binding;

import java.util.ArrayList;
import java.util.List;

public class WeightBasicData2Fragment extends BaseFragment<FragmentWeightBasicData2Binding> {

    private List<String> weights;
    private double weight;
    private View popupView;
    private ViewHolder holder;
    /**
     * Created empty in initView; nothing in this class writes to it.
     */
    public RequestSaveWeightPlanBean planBean;

    @Override
    protected FragmentWeightBasicData2Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentWeightBasicData2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        planBean = new RequestSaveWeightPlanBean();
    }

    @Override
    protected void initData() {
        // The popup reuses the height popup layout from the common module and is retitled in the
        // holder.
        PopupManage.getInstance().createPopup(getPopupHeightView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupView)
                .setMask(true);

        // A stored weight of zero or less leaves the row's text unset.
        weight = AppConfig.getInstance().getUserData().getWeight();
        if (weight > 0) {
            mViewBinding.weightTv.setText(NumberUtil.formatByDecimal(weight) + "kg");
        }
    }

    private View getPopupHeightView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_height_view, null);
        holder = new ViewHolder(popupView);
        return popupView;
    }


    @Override
    protected void setListener() {
        mViewBinding.weightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM);
            }
        });
    }


    class ViewHolder {

        TextView mPopupHeightTitleTv;
        WheelPicker mPopupHeightPicker;

        ViewHolder(View view) {
            mPopupHeightTitleTv = (TextView) view.findViewById(R.id.popup_height_title_tv);
            mPopupHeightPicker = (WheelPicker) view.findViewById(R.id.popup_height_picker);
            view.findViewById(R.id.popup_height_cancel_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                }
            });

            view.findViewById(R.id.popup_height_ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupManage.getInstance().dismiss(popupView);
                    String weightLabel = (String) mPopupHeightPicker.getData().get(mPopupHeightPicker.getCurrentItemPosition());
                    // The label without its suffix parses back to a number, e.g. 65kg gives 65.0,
                    // replacing any prefilled fractional weight.
                    weight = Double.parseDouble(weightLabel.replace("kg", ""));
                    mViewBinding.weightTv.setText(weightLabel);
                }
            });


            mPopupHeightTitleTv.setText("选择体重");

            if (weights == null) {
                weights = new ArrayList<>();
                // Labels run from 1kg to 301kg: index i holds i + 1, so position 49 preselects
                // 50kg.
                for (int i = 0; i < 301; i++) {
                    weights.add((i + 1) + "kg");
                }
            }
            mPopupHeightPicker.setData(weights);
            mPopupHeightPicker.setSelectedItemPosition(49);
        }
    }


    /**
     * Returns the last confirmed pick or, before any pick, the profile value, which may be zero or
     * less when none was stored.
     */
    public double getWeight() {
        return weight;
    }
}
