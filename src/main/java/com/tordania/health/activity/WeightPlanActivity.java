/*
 * Shows a screen whose content is a single WeightBasicData5Fragment placed in frame_view, under a
 * white immersive status bar and an action bar whose left button closes the activity. The
 * BaseActivity hooks supply the binding, mark the frame as loaded, add the fragment and wire up
 * the action bar.
 */
package com.tordania.health.activity;

import android.view.View;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.health.R;
import com.tordania.health.databinding.ActivityWeightPlanBinding;
import com.tordania.health.fragment.WeightBasicData5Fragment;

public class WeightPlanActivity extends BaseActivity<ActivityWeightPlanBinding> {
    @Override
    protected ActivityWeightPlanBinding getViewBinding() {
        return ActivityWeightPlanBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The frame is set to STATE_SUCCESS at once because this activity fetches nothing itself;
        // the fragment handles its own content.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // The fragment is added rather than replaced, and only when frame_view does not already
        // hold one.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_view) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame_view, new WeightBasicData5Fragment()).commit();
        }
    }

    @Override
    protected void setListener() {
        // Passing this sends the action bar's left-button click to leftOnClickListener, which
        // finishes the activity.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public void leftOnClickListener(View view) {
        this.finish();
    }
}
