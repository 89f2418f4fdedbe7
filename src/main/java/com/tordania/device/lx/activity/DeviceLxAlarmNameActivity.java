/*
 * Lets the user type an alarm name and returns it to the caller. The incoming "data" extra
 * pre-fills the field. The right action-bar button returns the text in a "data" extra with result
 * code 200, but only when the text is non-empty. The left button closes without a result.
 */
package com.tordania.device.lx.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.ToastUtil;
import com.tordania.device.databinding.ActivityDeviceLxInputAlarmNameBinding;

public class DeviceLxAlarmNameActivity extends BaseActivity<ActivityDeviceLxInputAlarmNameBinding> {
    /**
     * Holds the incoming name, then the edited text once isVerify has read the field; this is the
     * value rightOnClickListener returns.
     */
    private String name;

    @Override
    protected ActivityDeviceLxInputAlarmNameBinding getViewBinding() {
        return ActivityDeviceLxInputAlarmNameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        name = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(name)) {
            mViewBinding.alarmNameEdit.setText(name);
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
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void rightOnClickListener(View view) {
        if (isVerify()) {
            Intent intent = new Intent();
            intent.putExtra("data", name);
            setResult(200, intent);
            finish();
        }
    }

    /**
     * The field is copied into name before the check, so the returned value is the current text.
     * An empty field shows a toast and keeps the screen open.
     */
    private boolean isVerify() {
        name = mViewBinding.alarmNameEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort("请输入提醒名称");
            return false;
        }
        return true;
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
