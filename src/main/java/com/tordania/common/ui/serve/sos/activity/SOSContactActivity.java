/*
 * Edits the single emergency contact stored in AppConfig. initData loads it into the name and
 * phone fields, or starts a new SOSBean if none is stored. The action bar's right button validates
 * the fields, saves the contact and closes the screen. SOSActivity reads the same contact when
 * sending an SMS.
 */
package com.tordania.common.ui.serve.sos.activity;

import android.text.TextUtils;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.SOSBean;
import com.tordania.common.databinding.ActivitySosContactBinding;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;

/**
 * SOS联系人
 */
public class SOSContactActivity extends BaseActivity<ActivitySosContactBinding> {

    /**
     * Never null after initData, so saveSOS can set fields on it directly.
     */
    private SOSBean sosBean;

    @Override
    protected ActivitySosContactBinding getViewBinding() {
        return ActivitySosContactBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        sosBean = AppConfig.getInstance().getSOSContact();
        if (sosBean != null) {
            mViewBinding.sosNameEdit.setText(sosBean.getName());
            mViewBinding.sosPhoneEdit.setText(sosBean.getPhone());
        } else {
            sosBean = new SOSBean();
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        saveSOS();
    }

    /**
     * Checks run in order: empty name, empty phone, phone format. The first failure shows a toast
     * and returns without saving or closing.
     */
    private void saveSOS() {
        String name = mViewBinding.sosNameEdit.getText().toString().trim();
        String phone = mViewBinding.sosPhoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入紧急联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入紧急联系人手机号码");
            return;
        }
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return;
        }

        sosBean.setName(name);
        sosBean.setPhone(phone);
        // Writes the edited bean back. SOSActivity reads this contact on its next SMS send.
        AppConfig.getInstance().setSOSContact(sosBean);

        finish();
    }
}
