/*
 * Shows the user's medical report only when the stored profile has an ID card number. On start,
 * and again whenever a RefreshUserDataEvent is delivered, showHintDialog checks that number: with
 * it the report fragment is placed in the page, without it the frame shows the empty state and a
 * dialog offers to open BasicInformationActivity. Nothing else here reacts to returning from that
 * screen, so the report appears only after such an event.
 */
package com.tordania.common.ui.my.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityMedicalReportBinding;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.ui.report.fragment.MedicalReportFragment;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.widget.dialog.CommonDialog;

import org.simple.eventbus.Subscriber;

/**
 * 类描述：我的体检报告
 */
public class MedicalReportActivity extends BaseActivity<ActivityMedicalReportBinding> {
    @Override
    protected ActivityMedicalReportBinding getViewBinding() {
        return ActivityMedicalReportBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        showHintDialog();

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    /**
     * Runs at start and on every RefreshUserDataEvent. With an ID card number, the report fragment
     * goes into content_view. Without one, state 2 is set and a dialog offers BasicInformationActivity.
     */
    private void showHintDialog() {
        if (!TextUtils.isEmpty(AppConfig.getInstance().getUserData().getIdcardno())) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            // The event can arrive after the fragment has been added; this guard keeps a second
            // report fragment from being stacked on the first.
            if (getSupportFragmentManager().findFragmentById(R.id.content_view) == null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.content_view, new MedicalReportFragment())
                        .commit();
            }
        } else {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            // Each call without a number shows a new dialog, so repeated events while the number
            // is still missing show it again.
            new CommonDialog.Build(this).setDefaultContent("您的基本资料身份证号码未填写，我们无法找到您的体检报告，请补全身份证号码再使用哦")
                    .setDefaultBtnOkText("去补全")
                    .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                        @Override
                        public void onOkClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                            // Returning from that screen does not re-check by itself; the report
                            // appears once a RefreshUserDataEvent reaches this activity.
                            ActivitySkipUtil.skip(MedicalReportActivity.this, BasicInformationActivity.class);
                        }

                        @Override
                        public void onCancelClickListener(DialogInterface dialog) {
                            // Cancelling only closes the dialog and leaves the empty state, with
                            // no way to reopen it short of a new event.
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * org.simple.eventbus calls this for each posted RefreshUserDataEvent while the activity is
     * registered with the bus.
     */
    @Subscriber
    public void onRefreshUserInfoEvent(RefreshUserDataEvent event) {
        showHintDialog();
    }
}
