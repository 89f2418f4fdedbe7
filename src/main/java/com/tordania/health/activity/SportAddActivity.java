/*
 * Shows the add-sport record screen: it inflates its binding, marks the base frame as loaded at
 * once, wires the actionbar so the left button closes the screen, and uses a white immersive
 * status bar; it loads no data.
 */
package com.tordania.health.activity;

import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.health.databinding.ActivitySportRecordBinding;

public class SportAddActivity extends BaseActivity<ActivitySportRecordBinding> {


    @Override
    protected ActivitySportRecordBinding getViewBinding() {
        return ActivitySportRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        // The color comes from com.tordania.common.R, not from the health module's R.
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
