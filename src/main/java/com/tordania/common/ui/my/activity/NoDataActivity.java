/*
 * Screen that shows only an empty-state page, titled with the string the launching intent carries
 * under the "data" extra. Its action bar's left button closes it.
 */
package com.tordania.common.ui.my.activity;

import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityNoDataBinding;

public class NoDataActivity extends BaseActivity<ActivityNoDataBinding> {

    @Override
    protected ActivityNoDataBinding getViewBinding() {
        return ActivityNoDataBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The empty state is set here and nothing in this class loads data, so the page never
        // leaves it.
        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
    }

    @Override
    protected void initData() {
        // If the caller put no "data" extra, getStringExtra returns null and that null is passed
        // on as the title.
        String type = getIntent().getStringExtra("data");
        mViewBinding.actionbar.setTitleTxt(type);
    }

    @Override
    protected void setListener() {
        // Registering this activity with the action bar is what routes its left button to
        // leftOnClickListener.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
