/*
 * Hosts MedicalReportFragment in content_layout under a toolbar whose left button closes the
 * activity. The container is marked successful immediately, because the fragment does its own
 * loading.
 */
package com.tordania.common.ui.report.activity;

import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityHealthRepMedicalBinding;
import com.tordania.common.ui.report.fragment.MedicalReportFragment;

/**
 * 医疗检查报告
 */
public class HealthMedicalRepActivity extends BaseActivity<ActivityHealthRepMedicalBinding> {
    @Override
    protected ActivityHealthRepMedicalBinding getViewBinding() {
        return ActivityHealthRepMedicalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Nothing is fetched at this level, so the success state can be shown before the fragment
        // is added.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // A new MedicalReportFragment is added into content_layout unless one is already there.
        if (getSupportFragmentManager().findFragmentById(R.id.content_layout) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_layout,new MedicalReportFragment())
                    .commit();
        }
    }

    @Override
    protected void setListener() {
        // Registering the activity as the toolbar listener is what routes the left button into
        // leftOnClickListener.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
