/*
 * Entry screen for weight management, reachable through the router path /health/open_weight. Its
 * button opens the WeightBasicDataActivity wizard and finishes this screen.
 */
package com.tordania.health.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.health.databinding.ActivityWeightOpenBinding;

/**
 * Description 开启体重管理界面
 */
@Route(path = "/health/open_weight")
public class WeightOpenActivity extends BaseActivity<ActivityWeightOpenBinding> {
    @Override
    protected ActivityWeightOpenBinding getViewBinding() {
        return ActivityWeightOpenBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The content is static, so the frame shows success right away without loading anything.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.weightOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtil.skip(WeightOpenActivity.this, WeightBasicDataActivity.class);
                // Finishing after the launch removes this screen, so going back from the wizard
                // does not return here.
                finish();
            }
        });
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
    public void leftOnClickListener(View v) {
        finish();
    }
}
