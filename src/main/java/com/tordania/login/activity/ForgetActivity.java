/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then enters
 * the code and a new password. The send-code tap validates the phone, sets isGetCode and calls
 * getCode; on success a 60-second countdown runs on the send-code view. The submit tap validates
 * every field, which stores phone, code and password in fields. It then posts the reset request
 * and closes the screen 500 ms after success. Other listeners drop focus and the keyboard, or
 * toggle password visibility.
 */
package com.tordania.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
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

import com.tordania.common.R;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestForgetBean;
import com.tordania.common.bean.RequestVerifyCodeBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.CountDownTimerUtil;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.login.databinding.ActivityForgetBinding;

@Route(path = "/user/reset_password")
public class ForgetActivity extends BaseActivity<ActivityForgetBinding> {

    /**
     * Set as soon as send-code is tapped with a valid phone, before the request answers. It stays
     * true even if that request fails, and isVerify checks only this flag.
     */
    private boolean isGetCode = false;
    /**
     * These are filled only by isVerify and isPhone, and resetPassword reads them, so validation
     * must come first.
     */
    private String password;
    private String phone;
    private String code;

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Touching the root layout drops focus and closes the keyboard. Returning false leaves the
        // touch unconsumed.
        baseFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintCursor();
                return false;
            }
        });
        mViewBinding.forgetPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hintCursor();
                }
                return false;
            }
        });
        mViewBinding.forgetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mViewBinding.forgetSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                // An invalid phone leaves isGetCode unchanged, and no request is sent.
                if (!isPhone()) {
                    return;
                }
                isGetCode = true;
                getCode();
            }
        });
        mViewBinding.forgetLookPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the password is shown as plain text it is masked and the closed-eye icon is
                // set; otherwise it is revealed.
                if (mViewBinding.forgetPasswordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mViewBinding.forgetPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mViewBinding.forgetLookPasswordImage.setImageResource(R.mipmap.ic_login_no_look_password);
                } else {
                    mViewBinding.forgetPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mViewBinding.forgetLookPasswordImage.setImageResource(R.mipmap.ic_login_look_password);

                }

                // Puts the cursor back at the end of the text after the display mode is switched.
                Spannable content = mViewBinding.forgetPasswordEdit.getText();
                if (content != null) {
                    Selection.setSelection(content, content.length());
                }
            }
        });
        mViewBinding.forgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                if (!isVerify()) {
                    return;
                }
                resetPassword();
            }
        });
    }

    @Override
    protected ActivityForgetBinding getViewBinding() {
        return ActivityForgetBinding.inflate(getLayoutInflater());
    }

    /**
     * 隐藏获得焦点EditText的光标
     */
    private void hintCursor() {
        mViewBinding.forgetPasswordEdit.clearFocus();
        // Making the root focusable lets focus rest on it once all three edit fields clear theirs.
        baseFrameLayout.setFocusable(true);
        baseFrameLayout.setFocusableInTouchMode(true);
        mViewBinding.forgetCodeEdit.clearFocus();
        mViewBinding.forgetPhoneEdit.clearFocus();

        KeyBoardUtils.closeKeybord(this);
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // The progress dialog is closed by either callback. On success the screen closes 500 ms
        // later, so the success message stays visible briefly.
        showDialog("重置中...");
        RequestForgetBean bean = new RequestForgetBean();
        bean.setPhone(phone);
        bean.setPassword(password);
        bean.setVerifyCode(code);
        RequestLoginApi.forget(this, bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialogWithSuccess("设置成功");
                baseFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialogWithFailure(message);
            }
        });

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        RequestVerifyCodeBean bean = new RequestVerifyCodeBean();
        //毫秒级时间戳
        long factor = System.currentTimeMillis();
        bean.setMobile(phone);
        bean.setFactor(factor);
        // secretKey is the MD5 of the phone, a fixed string and the factor joined by commas. For
        // example, phone P and factor 1000 give the digest of "P,<fixed string>,1000".
        bean.setSecretKey(StringUtil.md5(phone + "," + "SIGN_SALT_PLACEHOLDER" + "," + factor));
        RequestLoginApi.getVerifyCode(this, bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                // The countdown is bound to the send-code view and starts only on success: 60000
                // ms ticking every 1000 ms, that is, 60 ticks.
                CountDownTimerUtil.getInstance().init(60000, 1000, mViewBinding.forgetSendCodeTv).start();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the server message is shown; isGetCode stays true.
                ToastUtil.showShort(message);
            }
        });
    }

    /**
     * 校验内容
     *
     * @return 合格为true
     */
    private boolean isVerify() {
        if (!isPhone()) {
            return false;
        }
        // Checks run in order: phone valid, code requested, code non-empty, password non-empty.
        // The first failure shows its toast and stops.
        if (!isGetCode) {
            ToastUtil.showShort("请先获取验证码");
            return false;
        }
        code = mViewBinding.forgetCodeEdit.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return false;
        }
        password = mViewBinding.forgetPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入新密码");
            return false;
        }
        return true;
    }

    /**
     * 校验手机号
     *
     * @return 合格为true
     */
    private boolean isPhone() {
        // The phone field is stored even when it fails a check. Emptiness is checked before
        // format.
        phone = mViewBinding.forgetPhoneEdit.getText().toString();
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
