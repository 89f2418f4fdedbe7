/*
 * Runs the registration screen, which has a phone field, a verification-code field, a password
 * field and an agreement checkbox. Send-code checks the phone, asks for a code signed with an MD5
 * key built from the phone, a fixed string and the current time, and starts a 60-second countdown
 * if the request succeeds. The register button runs isVerify, which reads the fields into code,
 * password and phone. register then sends those fields and closes the screen 500 ms after success.
 * getCode and register read the cached fields, not the edits, so a validator must run before each
 * of them.
 */
package com.tordania.login.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestRegisterBean;
import com.tordania.common.bean.RequestVerifyCodeBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.CountDownTimerUtil;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.login.databinding.ActivityRegisterBinding;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    /**
     * These are set only by isPhone and isVerify. The requests send these copies, not the live
     * edit text.
     */
    private String code;
    private String password;
    private String phone;
    /**
     * Set as soon as the phone passes the check on send-code, before the code request returns.
     * isVerify needs it to be true.
     */
    private boolean isGetCode = false;

    @Override
    protected ActivityRegisterBinding getViewBinding() {
        return ActivityRegisterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    @Override
    protected void setListener() {
        baseFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintCursor();
                return false;
            }
        });

        // Returning false lets the IME handle the Done action as usual after the keyboard is
        // hidden.
        mViewBinding.registerPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hintCursor();
                }
                return false;
            }
        });

        mViewBinding.registerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mViewBinding.registerSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                if (isPhone()) {
                    isGetCode = true;
                    getCode();
                }
            }
        });

        mViewBinding.registerLookPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check compares against the shared instance. Any transformation other than
                // HideReturns is treated as hidden, so the first tap shows the password unless it
                // is already visible.
                if (mViewBinding.registerPasswordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mViewBinding.registerPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mViewBinding.registerLookPasswordImage.setImageResource(R.mipmap.ic_login_no_look_password);
                } else {
                    mViewBinding.registerPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mViewBinding.registerLookPasswordImage.setImageResource(R.mipmap.ic_login_look_password);
                }
                // After the toggle, the cursor is put back at the end of the password text.
                Spannable spannable = mViewBinding.registerPasswordEdit.getText();
                if (spannable != null) {
                    Selection.setSelection(spannable, spannable.length());
                }
            }
        });

        mViewBinding.registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                if (isVerify()) {
                    register();
                }
            }
        });

        mViewBinding.registerUserAgreementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isYueXiProject(RegisterActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", CommonUtils.SYSTEM_TYPE.getUserAgreementUrl());
                    ActivitySkipUtil.skip(RegisterActivity.this, CommonWebActivity.class, bundle);
                } else {
                    ARouter.getInstance().build("/user/agreement").navigation();
                }
            }
        });
    }

    private void hintCursor() {
        mViewBinding.registerPasswordEdit.clearFocus();
        baseFrameLayout.setFocusable(true);
        baseFrameLayout.setFocusableInTouchMode(true);
        mViewBinding.registerCodeEdit.clearFocus();
        mViewBinding.registerPhoneEdit.clearFocus();
        KeyBoardUtils.closeKeybord(this);
    }

    private void register() {
        showDialog("注册中...");
        RequestRegisterBean bean = new RequestRegisterBean();
        bean.setPhone(phone);
        bean.setPassword(password);
        bean.setVerifyCode(code);
        RequestLoginApi.register(this, bean, new BaseObserver<String>() {

            // The returned string is not used. Any success shows the message and finishes after
            // 500 ms.
            @Override
            public void onSuccess(String s) {
                dismissDialogWithSuccess("注册成功");
                baseFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                dismissDialogWithFailure(errMsg);
            }
        });
    }


    private void getCode() {
        RequestVerifyCodeBean bean = new RequestVerifyCodeBean();
        // The same millisecond timestamp is sent as the factor and built into the key. For a phone
        // P at time T, the key is the MD5 of "P,<fixed string>,T".
        long time = System.currentTimeMillis();
        bean.setMobile(phone);
        bean.setFactor(time);
        String secretKey = StringUtil.md5(phone + "," + "YOUR_SIGN_SALT" + "," + time);
        bean.setSecretKey(secretKey);
        RequestLoginApi.getVerifyCode(this, bean, new BaseObserver<String>() {

            @Override
            public void onSuccess(String s) {
                // The countdown runs 60000 ms in 1000 ms ticks on the send-code TextView itself.
                CountDownTimerUtil.getInstance().init(60000, 1000,
                        mViewBinding.registerSendCodeTv).start();
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                ToastUtil.showShort(errMsg);
            }
        });
    }


    /**
     * The checks run in order: phone, code requested, code text, password, agreement. The first
     * failure shows its toast and stops. code and password are read only after the earlier checks
     * pass.
     */
    private boolean isVerify() {
        if (!isPhone()) {
            return false;
        }
        if (!isGetCode) {
            ToastUtil.showShort("请先获取验证码");
            return false;
        }
        code = mViewBinding.registerCodeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return false;
        }
        password = mViewBinding.registerPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return false;
        }
        if (!mViewBinding.registerBox.isChecked()) {
            ToastUtil.showShort("请仔细阅读《用户协议》并选中哦");
            return false;
        }
        return true;
    }

    private boolean isPhone() {
        // phone is stored before it is checked, so it holds the latest text even when the check
        // fails.
        phone = mViewBinding.registerPhoneEdit.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请输入手机号");
            return false;
        }
        if (!StringUtil.isPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }
}
