/*
 * Shows the details of one follow-up record. The record id comes from the launching intent or,
 * after recreation, from the saved state. onCreate builds a presenter around a repository and an
 * anonymous view. The view's callback stores the presenter and then fills the text views from the
 * detail result. A failed result switches the frame to its error state, and onReload repeats the
 * same request. The subscription is released in onDestroy.
 */
package com.tordania.fz_main.followup.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityFollowUpRecordDetailsBinding;
import com.tordania.fz_main.followup.contract.FollowUpContract;
import com.tordania.fz_main.followup.datasource.FollowUpRepository;
import com.tordania.fz_main.followup.model.FollowUpDetailModel;
import com.tordania.fz_main.followup.presenter.FollowUpPresenter;

/**
 * Describe：随访详情
 */
public class FollowUpDetailActivity extends BaseActivity<ActivityFollowUpRecordDetailsBinding> {
    /**
     * One key serves both the intent extra written by launch and the bundle entry written by
     * onSaveInstanceState, so both reads below find the id.
     */
    private final static String ID = "id";
    private String mId;
    private FollowUpContract.Presenter mPresenter;


    @Override
    protected ActivityFollowUpRecordDetailsBinding getViewBinding() {
        return ActivityFollowUpRecordDetailsBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.follow_up_records);

        // A null bundle means a fresh start, so the id comes from the intent; after recreation the
        // saved copy is used.
        if (savedInstanceState == null) {
            mId = getIntent().getStringExtra(ID);
        } else {
            mId = savedInstanceState.getString(ID);
        }

        // The presenter is not stored here; mPresenter is only assigned when the presenter calls
        // setPresenter on this view.
        new FollowUpPresenter(new FollowUpRepository(this), new FollowUpContract.SimpleView() {
            @Override
            public void setPresenter(FollowUpContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetFollowUpDetailFinish(BaseResponseBean<FollowUpDetailModel> result) {
                if (result.isSuccess()) {
                    FollowUpDetailModel data = result.getData();
                    mViewBinding.tvPlanTime.setText(data.getPlanVisitTime());
                    // With no actual visit time, both the row and its divider line are hidden
                    // instead of showing an empty value.
                    if (TextUtils.isEmpty(data.getRealVisitTime())) {
                        mViewBinding.llRealTime.setVisibility(android.view.View.GONE);
                        mViewBinding.lineReal.setVisibility(android.view.View.GONE);
                    } else {
                        mViewBinding.tvRealTime.setText(data.getRealVisitTime());
                    }

                    // The codes map "0" to phone, "1" to text message and "2" to video; an empty
                    // code or any other value leaves tvWay unchanged.
                    if (!TextUtils.isEmpty(data.getOperate())) {
                        switch (data.getOperate()) {
                            case "0":
                                mViewBinding.tvWay.setText("电话");
                                break;
                            case "1":
                                mViewBinding.tvWay.setText("短信");
                                break;
                            case "2":
                                mViewBinding.tvWay.setText("视频");
                                break;
                        }
                    }

                    mViewBinding.tvContent.setText(data.getVisitContent());
                    mViewBinding.tvNextTime.setText(data.getNextVisitDate());
                    mViewBinding.tvDoctor.setText(data.getVisitUserName());
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    // The error state is shown; a retry from it reaches onReload.
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });

        // This relies on setPresenter having run during the constructor call above, since
        // mPresenter is assigned nowhere else.
        mPresenter.getFollowUpDetail(mId);
    }

    @Override
    public void onReload() {
        mPresenter.getFollowUpDetail(mId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreate find it again after the activity is recreated.
        outState.putString(ID, mId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where setPresenter never ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * 启动当前页面
     */
    public static void launch(Context context, String mId) {
        // The record id travels as a string extra under the shared key read by onCreate.
        Intent intent = new Intent(context, FollowUpDetailActivity.class);
        intent.putExtra(ID, mId);
        context.startActivity(intent);
    }
}
