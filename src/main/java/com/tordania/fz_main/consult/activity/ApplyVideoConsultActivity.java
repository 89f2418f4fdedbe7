/*
 * Lets the user pick a date and time, enter a reason and apply for a video consultation through
 * VideoConsultApplyPresenter. The submit button builds an ApplyVideoConsultParamModel from the
 * chosen time, a project-dependent mec id, the current user's id and the reason text, then shows a
 * dialog. When the result callback runs, the dialog is dismissed. A refresh event is posted on
 * success or a toast is shown on failure, and the screen closes in both cases.
 */
package com.tordania.fz_main.consult.activity;

import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.R;
import com.tordania.fz_main.consult.contract.VideoConsultApplyContract;
import com.tordania.fz_main.consult.datasource.VideoConsultApplyRepository;
import com.tordania.fz_main.consult.event.VideoApplyRefreshEvent;
import com.tordania.fz_main.consult.model.ApplyVideoConsultParamModel;
import com.tordania.fz_main.consult.presenter.VideoConsultApplyPresenter;
import com.tordania.fz_main.databinding.ActivityApplyVideoConsultBinding;

import java.util.Calendar;
import java.util.Date;

public class ApplyVideoConsultActivity extends BaseActivity<ActivityApplyVideoConsultBinding> {

    private Calendar selectedDate;
    private VideoConsultApplyContract.Presenter mPresenter;

    public ApplyVideoConsultActivity() {
        // selectedDate starts at construction time, so submitting without opening the picker sends
        // the moment the activity was created.
        selectedDate = Calendar.getInstance();
    }

    @Override
    protected ActivityApplyVideoConsultBinding getViewBinding() {
        return ActivityApplyVideoConsultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.video_consultation);
        mViewBinding.tvApplicant.setText(AppConfig.getInstance().getUserData().getNickname());
        // minDate is taken at initView time, so the picker cannot go earlier than when the screen
        // was set up.
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        // Calendar months are zero-based, so (2099, 11, 31) is 31 December 2099, the latest
        // selectable day.
        maxDate.set(2099, 11, 31);
        // A new picker is built on every tap and opened at selectedDate, so it reopens on the last
        // chosen time.
        mViewBinding.tvVideoTime.setOnClickListener(view -> new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate.setTime(date);
                mViewBinding.tvVideoTime.setText(DateUtils.getYyyyMmDdHhMm(selectedDate.getTime().getTime()));
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(minDate, maxDate)
                .setDate(selectedDate)
                .build()
                .show());
        mViewBinding.btnSubmit.setOnClickListener(view -> {
            ApplyVideoConsultParamModel model = new ApplyVideoConsultParamModel();
            // The mec id stays empty unless one of the two project checks matches, so any other
            // project sends an empty string.
            String mecId = "";
            if (CommonUtils.isFzHospitalProject(getContext())) {
                mecId = "1599695811381436416";
            } else if (CommonUtils.isYueXiProject(getContext())) {
                mecId = "1599695811381436432";
            }
            model.setApplyTime(DateUtils.getDateForYMDHMSByMillisecond(selectedDate.getTime().getTime()));
            model.setMecId(mecId);
            model.setUserId(String.valueOf(AppConfig.getInstance().getUserData().getId()));
            model.setRemark(mViewBinding.etReason.getText().toString());
            // mPresenter is assigned only through setPresenter in initData; the listener reads it
            // at tap time.
            mPresenter.applyVideoConsult(model);
            // The loading dialog stays up until onApplyVideoConsultFinish dismisses it.
            showDialog();
        });
        // Nothing has to load before the form is usable, so the success state is set at once.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        new VideoConsultApplyPresenter(new VideoConsultApplyRepository(this), new VideoConsultApplyContract.SimpleView() {

            @Override
            public void setPresenter(VideoConsultApplyContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onApplyVideoConsultFinish(BaseResponseBean<String> model) {
                // The dialog is dismissed before the result is examined, so it closes on success
                // and failure alike.
                super.onApplyVideoConsultFinish(model);
                dismissDialog();
                if (model.isSuccess()) {
                    // VideoConsultListActivity subscribes to this event and reloads its list from
                    // page 1.
                    VideoApplyRefreshEvent.post();
                } else {
                    ToastUtil.showLong(getContext(), model.getMsg());
                }
                // The screen closes even after a failure, leaving only the toast to report it.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may never have been set, since it only arrives through the setPresenter
        // callback.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
