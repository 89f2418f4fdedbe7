/*
 * Lets the signed-in user apply for a contract: it shows the patient name, start date and expiry
 * date, offers a cycle picker in a bottom popup, and sends the application through the
 * sign-contract presenter. The picked cycle is kept in mSignTime as a day count, and both the
 * expiry shown and the request use it. When the request finishes, a failure shows its message as a
 * toast, a success posts a list refresh event, and the screen closes in both cases.
 */
package com.tordania.fz_main.signcontract.activity;

import android.view.Gravity;
import android.view.View;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.PopupHeightViewBinding;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.PopupManage;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityApplySignContractBinding;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.event.SignContractListRefreshEvent;
import com.tordania.fz_main.signcontract.model.SignParamModel;
import com.tordania.fz_main.signcontract.presenter.SignContractPresenter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 申请签约
 */
public class ApplySignContractActivity extends BaseActivity<ActivityApplySignContractBinding> {
    private SignContractContract.Presenter mPresenter;
    private View popupView;
    /**
     * Contract length in days. The default of 365 matches the one-year cycle label set in initView
     * and the last picker entry.
     */
    private int mSignTime = 365;

    @Override
    protected ActivityApplySignContractBinding getViewBinding() {
        return ActivityApplySignContractBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.application_contract);
        mViewBinding.tvPatientName.setText(AppConfig.getInstance().getUserData().getNickname());
        mViewBinding.tvContractCycle.setText("1年");

        //设置签约时间，失效日期。
        Calendar calendar = Calendar.getInstance();
        mViewBinding.tvContractTime.setText(DateUtils.getYMDTextByMillisecond(calendar.getTimeInMillis()));
        // Stepping back one day before adding a year makes the contract end the day before the
        // anniversary of its start. A contract starting on the 10th expires on the 9th a year
        // later.
        calendar.add(Calendar.DATE, -1);
        calendar.add(Calendar.YEAR, 1);
        mViewBinding.tvExpirationDate.setText(DateUtils.getYMDTextByMillisecond(calendar.getTimeInMillis()));
        // The listener reads popupView only when clicked, and by then getTimePopupView has
        // assigned it.
        mViewBinding.llSignTime.setOnClickListener(view -> PopupManage.getInstance().showAtLocation(baseFrameLayout, popupView, Gravity.BOTTOM));
        // getTimePopupView runs as the argument of createPopup and assigns popupView, so popupView
        // is already set when setAnimationStyle receives it later in the same chain.
        PopupManage.getInstance().createPopup(getTimePopupView())
                .setAnimationStyle(R.style.PopupBottomToTopAnim, popupView)
                .setMask(true);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        new SignContractPresenter(new SignContractRepository(this), new SignContractContract.SimpleView() {
            @Override
            public void setPresenter(SignContractContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onSignContractFinish(BaseResponseBean<String> response) {
                super.onSignContractFinish(response);
                dismissDialog();
                if (!response.isSuccess()) {
                    ToastUtil.showLong(response.getMsg());
                } else {
                    SignContractListRefreshEvent.post();
                }
                finish();
            }
        });

        mViewBinding.btnSign.setOnClickListener(view -> {
            SignParamModel model = new SignParamModel();
            // The company id depends on which project check in CommonUtils passes; when neither
            // passes, it stays as initialised here.
            String companyId = "";
            if (CommonUtils.isFzHospitalProject(getContext())) {
                companyId = "1599695811381436416";
            } else if (CommonUtils.isYueXiProject(getContext())) {
                companyId = "1599695811381436432";
            }
            model.setUserId(AppConfig.getInstance().getUserData().getId());
            model.setSignTime(mSignTime);
            model.setSignCompanyId(companyId);
            model.setRemark(mViewBinding.etRemark.getText().toString());
            // The dialog is closed in onSignContractFinish, which also finishes the activity
            // whatever the outcome.
            mPresenter.signContract(model);
            showDialog();
        });
    }

    private View getTimePopupView() {
        PopupHeightViewBinding viewBinding = PopupHeightViewBinding.inflate(getLayoutInflater());
        popupView = viewBinding.getRoot();
        viewBinding.popupHeightCancelTv.setOnClickListener(view -> PopupManage.getInstance().dismiss(popupView));
        viewBinding.popupHeightOkTv.setOnClickListener(view -> {
            int index = viewBinding.popupHeightPicker.getCurrentItemPosition();
            mViewBinding.tvContractCycle.setText((CharSequence) viewBinding.popupHeightPicker.getData().get(index));
            // Each index maps by position to the picker entries added below. An index outside 0 to
            // 4 leaves mSignTime unchanged while the label still changes.
            switch (index) {
                case 0:
                    mSignTime = 30;
                    break;
                case 1:
                    mSignTime = 90;
                    break;
                case 2:
                    mSignTime = 180;
                    break;
                case 3:
                    mSignTime = 270;
                    break;
                case 4:
                    mSignTime = 365;
                    break;
            }
            // 30, 90, 180, 270 and 365 days divided by 30 give 1, 3, 6, 9 and 12 months.
            Calendar calendar = Calendar.getInstance();
            // The same one-day-back rule as the initial expiry applies, counted from now. Picking
            // index 1 sets 90 days and shows the day before the same date three months ahead.
            calendar.add(Calendar.DATE, -1);
            calendar.add(Calendar.MONTH, mSignTime / 30);
            mViewBinding.tvExpirationDate.setText(DateUtils.getYMDTextByMillisecond(calendar.getTimeInMillis()));
            PopupManage.getInstance().dismiss(popupView);
        });
        // The order must stay in step with the switch above, since the cases match by position,
        // not by text.
        List<String> cycle = new ArrayList<>();
        cycle.add("1个月");
        cycle.add("3个月");
        cycle.add("6个月");
        cycle.add("9个月");
        cycle.add("一年");
        viewBinding.popupHeightPicker.setData(cycle);
        viewBinding.popupHeightTitleTv.setText("选择签约周期");
        return popupView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
