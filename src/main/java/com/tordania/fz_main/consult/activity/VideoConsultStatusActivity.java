/*
 * Shows the state of one video consultation application and lets the user cancel it while it
 * awaits review. The apply id comes from the launching intent or, after recreation, from the saved
 * state. onCreate builds the presenter with the mView callback object, asks for the detail and
 * wires the cancel button. The presenter answers through mView: the detail callback picks icon,
 * texts and colors by apply status and fills the shared fields, while the cancel callback switches
 * to the cancelled look and posts a VideoCancelEvent. The presenter is released in onDestroy.
 */
package com.tordania.fz_main.consult.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.R;
import com.tordania.fz_main.consult.contract.VideoConsultApplyContract;
import com.tordania.fz_main.consult.datasource.VideoConsultApplyRepository;
import com.tordania.fz_main.consult.event.VideoCancelEvent;
import com.tordania.fz_main.consult.model.VideoConsultDetailModel;
import com.tordania.fz_main.consult.presenter.VideoConsultApplyPresenter;
import com.tordania.fz_main.databinding.ActivityVideoConsultStatusBinding;

public class VideoConsultStatusActivity extends BaseActivity<ActivityVideoConsultStatusBinding> {

    /**
     * Key for both the intent extra and the saved-state entry holding the application id; launch,
     * onCreate and onSaveInstanceState all use it.
     */
    private static final String APPLY_ID = "apply_id";

    private String mApplyId;

    /**
     * Assigned only through mView.setPresenter; read by onCreate, the cancel click and onDestroy.
     */
    private VideoConsultApplyContract.Presenter mPresenter;

    @Override
    protected ActivityVideoConsultStatusBinding getViewBinding() {
        return ActivityVideoConsultStatusBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.video_consultation);
        // A fresh start reads the id from the intent written by launch; a recreated activity reads
        // the copy stored in onSaveInstanceState.
        if (savedInstanceState == null) {
            mApplyId = getIntent().getStringExtra(APPLY_ID);
        } else {
            mApplyId = savedInstanceState.getString(APPLY_ID);
        }
        // The new presenter is not stored from this expression, so mPresenter must already be set
        // through mView.setPresenter before the next line calls it, or that call fails on a null
        // reference. mView is usable here because field initializers run before onCreate.
        new VideoConsultApplyPresenter(new VideoConsultApplyRepository(this), mView);
        mPresenter.getVideoConsultApplyDetail(mApplyId);
        // The progress dialog opened here is closed in onCancelApplyVideoConsultFinish for both
        // success and failure.
        mViewBinding.btnCancel.setOnClickListener(v -> {
            showDialog();
            mPresenter.cancelApplyVideoConsult(mApplyId);
        });
    }

    /**
     * Callback object handed to the presenter; it overrides only the setter and the two result
     * methods this screen needs.
     */
    private final VideoConsultApplyContract.View mView = new VideoConsultApplyContract.SimpleView() {
        @Override
        public void setPresenter(VideoConsultApplyContract.Presenter presenter) {
            mPresenter = presenter;
        }

        @Override
        public void onGetVideoConsultApplyDetailFinish(BaseResponseBean<VideoConsultDetailModel> model) {
            // On a failed response nothing is updated, so the frame layout stays in the state it
            // already had.
            if (model.isSuccess()) {
                VideoConsultDetailModel.VideoApplyBoModel videoApplyBo = model.getData().getVideoApplyBo();
                switch (videoApplyBo.getApplyStatus()) {
                    //0待审核;1审核通过;2审核未通过;3取消;4完成
                    case 0:
                        // Pending is the only branch that makes the cancel button and its layout
                        // visible.
                        mViewBinding.ivStatus.setImageResource(R.mipmap.ic_service_status_wait);
                        mViewBinding.tvStatusTitle.setText(R.string.the_service_under_review);
                        mViewBinding.tvStatusContent.setText(R.string.wait_doctor_review_tip);
                        mViewBinding.tvStatus.setText(R.string.to_be_reviewed);
                        mViewBinding.btnCancel.setVisibility(View.VISIBLE);
                        mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(VideoConsultStatusActivity.this, R.color.color_FE7E13));
                        mViewBinding.layoutCancel.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mViewBinding.ivStatus.setImageResource(R.mipmap.ic_service_status_pass);
                        mViewBinding.tvStatusTitle.setText(R.string.the_service_audit_passed);
                        mViewBinding.tvStatusContent.setText(R.string.wait_doctor_return_tip);
                        mViewBinding.tvStatus.setText(R.string.passed);
                        mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(VideoConsultStatusActivity.this, R.color.color_1095DA));
                        break;
                    case 2:
                        mViewBinding.ivStatus.setImageResource(R.mipmap.ic_service_status_failed);
                        mViewBinding.tvStatusTitle.setText(R.string.the_service_request_failed);
                        // With no reject reason the plain refusal text is shown; otherwise the
                        // reason fills the placeholder of the formatted string.
                        if (TextUtils.isEmpty(videoApplyBo.getRejectReason())) {
                            mViewBinding.tvStatusContent.setText(R.string.the_service_request_not_approved);
                        } else {
                            mViewBinding.tvStatusContent.setText(getString(R.string.the_service_request_not_approved_s
                                    , videoApplyBo.getRejectReason()));
                        }
                        mViewBinding.tvStatus.setText(R.string.status_failed);
                        mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(VideoConsultStatusActivity.this, R.color.color_FE7E13));
                        break;
                    case 3:
                        // Cancelled uses the same look as a successful cancel, shared through
                        // showCancelStatus.
                        showCancelStatus();
                        break;
                    case 4:
                        mViewBinding.ivStatus.setImageResource(R.mipmap.ic_service_status_pass);
                        mViewBinding.tvStatusTitle.setText(R.string.the_service_completed);
                        // A completed request has no status description, so the content line is
                        // removed from the layout.
                        mViewBinding.tvStatusContent.setVisibility(View.GONE);
                        mViewBinding.tvStatus.setText(R.string.completed);
                        mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(VideoConsultStatusActivity.this, R.color.color_1095DA));
                        break;
                }
                // These fields are filled for every status, including values outside 0 to 4 that
                // match no case, and only then is the page marked loaded.
                mViewBinding.tvApplicant.setText(videoApplyBo.getPersonName());
                mViewBinding.tvVideoTime.setText(videoApplyBo.getVisitTime());
                mViewBinding.tvReason.setText(videoApplyBo.getRemark());
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            }
        }

        @Override
        public void onCancelApplyVideoConsultFinish(BaseResponseBean<String> model) {
            dismissDialog();
            // On success the page switches to the cancelled look without reloading the detail,
            // hides the button so it cannot be pressed again, and posts the id so receivers can
            // find the matching application. On failure the server message is shown and the page
            // is left as it was.
            if (model.isSuccess()) {
                showCancelStatus();
                mViewBinding.btnCancel.setVisibility(View.GONE);
                VideoCancelEvent.post(new VideoCancelEvent(mApplyId));
            } else {
                ToastUtil.showLong(model.getMsg());
            }
        }
    };

    /**
     * Sets icon, title, description and status label for the cancelled state; it does not change
     * button visibility.
     */
    private void showCancelStatus() {
        mViewBinding.ivStatus.setImageResource(R.mipmap.ic_service_status_cancel);
        mViewBinding.tvStatusTitle.setText(R.string.canceled);
        mViewBinding.tvStatusContent.setText(R.string.the_service_request_cancelled);
        mViewBinding.tvStatus.setText(R.string.canceled);
        mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(VideoConsultStatusActivity.this, R.color.color_BFC2CC));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation so onCreate can reload the same application.
        outState.putString(APPLY_ID, mApplyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mPresenter is set only through the callback.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Entry point used by the list adapter; the id becomes the extra read back in onCreate.
     */
    public static void launch(Context context, String applyId) {
        Intent intent = new Intent(context, VideoConsultStatusActivity.class);
        intent.putExtra(APPLY_ID, applyId);
        context.startActivity(intent);
    }
}
