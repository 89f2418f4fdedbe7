/*
 * Shows the about screen: a logo from CommonUtils.SYSTEM_TYPE, two text lines built around the app
 * name, and links to the user agreement and the privacy policy. The privacy link always opens
 * CommonWebActivity with the page address under the "url" key. The agreement link does the same
 * only when CommonUtils.isYueXiProject returns true; otherwise it navigates to the ARouter path
 * "/user/agreement". The action bar's left button closes the screen.
 */
package com.tordania.common.ui.my.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityAboutBinding;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.CommonUtils;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected ActivityAboutBinding getViewBinding() {
        return ActivityAboutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Nothing here is loaded over the network, so the frame goes straight to the success state
        // with no loading phase.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        mViewBinding.userAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both routes lead to an agreement page, but only this branch supplies the address
                // itself; the ARouter route gets no extras.
                if (CommonUtils.isYueXiProject(AboutActivity.this)) {
                    Bundle b = new Bundle();
                    b.putString("url", CommonUtils.SYSTEM_TYPE.getUserAgreementUrl());
                    ActivitySkipUtil.skip(AboutActivity.this, CommonWebActivity.class, b);
                } else {
                    ARouter.getInstance().build("/user/agreement").navigation();
                }
            }
        });

        mViewBinding.privacyAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                b.putString("url", CommonUtils.SYSTEM_TYPE.getPrivacyPolicyUrl());
                ActivitySkipUtil.skip(AboutActivity.this, CommonWebActivity.class, b);
            }
        });
        mViewBinding.ivLogo.setImageResource(CommonUtils.SYSTEM_TYPE.getMainBodyLogo());
        // Both format strings receive the app name as their argument, so the same layout serves
        // every app built on this code.
        mViewBinding.tvContent.setText(getString(R.string.about_us_des_1, CommonUtils.getAppName(this)));
        mViewBinding.tvSlogan.setText(getString(R.string.about_us_des_2, CommonUtils.getAppName(this)));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // Passing this activity to the action bar lets its left button reach leftOnClickListener
        // below.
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
}
