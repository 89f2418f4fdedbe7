/*
 * Runs the login screen, which holds two login forms as fragments and switches between them with a
 * radio group. The index field records which form is showing, and the login button, the field
 * checks and hintCursor all read from that form. The agreement line gets two clickable, underlined
 * links. A successful login signs the user into LeXinDeviceManager and, for some projects, into
 * TXIMManager. It then stores the user in AppConfig, posts the user on the EventBus and closes the
 * screen after 500 ms.
 */
package com.tordania.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.RequestVerifyCodeLoginBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.ui.web.CommonWebActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.login.R;
import com.tordania.login.databinding.ActivityLoginBinding;
import com.tordania.login.fragment.LoginPasswordFragment;
import com.tordania.login.fragment.LoginVerificationCodeFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@Route(path = "/user/login")
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private FragmentManager manager;
    /**
     * The list order must match the child order of loginRgText and loginRgLine: position 0 is the
     * verification-code form and position 1 is the password form. onCheckedChanged maps radio
     * child i straight to fragment i.
     */
    private List<Fragment> fragmentLis;
    /**
     * Holds 0 for the code form and 1 for the password form. It decides which fragment's fields
     * are checked, sent and unfocused.
     */
    private int index;
    private LoginVerificationCodeFragment codeFragment;
    private LoginPasswordFragment passwordFragment;

    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.transparent));
    }

    @Override
    protected void initData() {
        initFragment();
        initAgreement();
    }

    private void initFragment() {
        fragmentLis = new ArrayList<>();
        codeFragment = new LoginVerificationCodeFragment();
        passwordFragment = new LoginPasswordFragment();

        fragmentLis.add(codeFragment);
        fragmentLis.add(passwordFragment);

        manager = getSupportFragmentManager();
        // Only the code form is attached at start. The password form is added the first time its
        // tab is checked, in onCheckedChanged.
        manager.beginTransaction().add(R.id.login_content_layout, fragmentLis.get(0)).commit();

        index = 0;
    }

    private void initAgreement() {
        String protocol = getResources().getString(R.string.login_hint_read_agreement);
        SpannableString spannableString = new SpannableString(protocol);

        // Both links are found by their 《 》 brackets, so the agreement string must hold two
        // bracketed pairs. The +1 makes the end exclusive but still covers the closing bracket.
        // For example, in "a《X》b《Y》" the first 《 is at 1 and 》 is at 3, so the span is [1,4),
        // which is "《X》".
        int firstStartIndex = protocol.indexOf("《");
        int firstEndIndex = protocol.indexOf("》") + 1;
        ClickableSpan clickableSpanFirst = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (CommonUtils.isYueXiProject(LoginActivity.this)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", CommonUtils.SYSTEM_TYPE.getUserAgreementUrl());
                    ActivitySkipUtil.skip(LoginActivity.this, CommonWebActivity.class, bundle);
                } else {
                    ARouter.getInstance().build("/user/agreement").navigation();
                }
            }
        };
        spannableString.setSpan(clickableSpanFirst, firstStartIndex, firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_color)),
                firstStartIndex, firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), firstStartIndex, firstEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The search for the second 《 starts at the first 》, which skips the first pair. The end
        // uses lastIndexOf, so the second pair must hold the last 》. In "a《X》b《Y》" this gives
        // start 5 and end 7+1=8.
        int secondStartIndex = protocol.indexOf("《", protocol.indexOf("》"));
        int secondEndIndex = protocol.lastIndexOf("》") + 1;
        ClickableSpan clickableSpanSecond = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", CommonUtils.SYSTEM_TYPE.getPrivacyPolicyUrl());
                ActivitySkipUtil.skip(LoginActivity.this, CommonWebActivity.class, bundle);
            }
        };
        spannableString.setSpan(clickableSpanSecond, secondStartIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.actionbar_color)),
                secondStartIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), secondStartIndex, secondEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mViewBinding.loginAgreementTv.setText(spannableString);
        // A highlight colour of 0 is fully transparent, so tapping a link shows no highlight.
        mViewBinding.loginAgreementTv.setHighlightColor(0);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, and
        // the links would not respond.
        mViewBinding.loginAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void setListener() {
        // Returning false clears focus and closes the keyboard on any touch without using up the
        // event.
        baseFrameLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hintCursor();
                return false;
            }
        });
        mViewBinding.loginRgText.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All children change in one transaction. The checked position is added if it is
                // not yet added, then shown, and every other position is hidden. loginRgLine gets
                // the same checked state for each child position, so it mirrors the tabs.
                FragmentTransaction transaction = manager.beginTransaction();
                for (int i = 0; i < mViewBinding.loginRgText.getChildCount(); i++) {
                    if (checkedId == mViewBinding.loginRgText.getChildAt(i).getId()) {
                        index = i;
                        if (!fragmentLis.get(i).isAdded()) {
                            transaction.add(R.id.login_content_layout, fragmentLis.get(i));
                        }
                        if (fragmentLis.get(i).isHidden()) {
                            transaction.show(fragmentLis.get(i));
                        }
                        ((RadioButton) mViewBinding.loginRgLine.getChildAt(i)).setChecked(true);
                    } else {
                        ((RadioButton) mViewBinding.loginRgLine.getChildAt(i)).setChecked(false);
                        transaction.hide(fragmentLis.get(i));
                    }
                }
                transaction.commit();
            }
        });
        mViewBinding.loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                // The agreement box is checked before any field is checked. Without it, the method
                // shows a toast and stops.
                if (!mViewBinding.loginAgreementBox.isChecked()) {
                    ToastUtil.showShort("请仔细阅读并勾选同意《用户服务协议》和《隐私政策条款》");
                    return;
                }
                // The username in password mode goes through isPhone as well, so it must be a
                // valid phone number. Each check stops the chain after its own toast, so the user
                // sees one message.
                switch (index) {
                    case 0:
                        if (isPhone(codeFragment.getPhone())) {
                            if (isCode(codeFragment.getCode())) {
                                loginByCode();
                            }
                        }
                        break;
                    case 1:
                        if (isPhone(passwordFragment.getUsername())) {
                            if (isPassword(passwordFragment.getPassword())) {
                                loginByPassword();
                            }
                        }
                        break;
                }
            }
        });

        mViewBinding.loginRegisterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtil.skip(LoginActivity.this, RegisterActivity.class);
            }
        });

        mViewBinding.loginForgetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivitySkipUtil.skip(LoginActivity.this, ForgetActivity.class);
            }
        });
        mViewBinding.loginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void hintCursor() {
        // index becomes 1 only after the password tab has been checked, which also adds that
        // fragment. Before that, only the code fragment's edits are asked for.
        EditText codeEdit = index == 0 ? codeFragment.getCodeEdit() : passwordFragment.getPasswordEdit();
        EditText phoneEdit = index == 0 ? codeFragment.getPhoneEdit() : passwordFragment.getPhoneEdit();

        // The root becomes focusable in touch mode so it can take focus when the edits clear
        // theirs.
        baseFrameLayout.setFocusable(true);
        baseFrameLayout.setFocusableInTouchMode(true);
        codeEdit.clearFocus();
        phoneEdit.clearFocus();
        KeyBoardUtils.closeKeybord(this);
    }

    private void loginByCode() {
        // The dialog opened here is always closed by a success or failure call in the observer
        // below.
        showDialog("正在登录...");
        RequestVerifyCodeLoginBean bean = new RequestVerifyCodeLoginBean();
        bean.setMobile(codeFragment.getPhone());
        bean.setVerifyCode(codeFragment.getCode());
        RequestLoginApi.loginByVerifyCode(this, bean, new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userData) {
                // A successful response with no user data is treated as a failed login.
                if (userData == null) {
                    dismissDialogWithFailure("登录失败");
                    return;
                }
                // The session is set up first: the device and IM logins, then the saved login
                // state and user, then the EventBus broadcast. The finish is delayed 500 ms so the
                // success dialog stays visible.
                loginDevice(userData);
                AppConfig.getInstance().setIsLogin(true);
                AppConfig.getInstance().setUserData(userData);
                EventBus.getDefault().post(userData);
                dismissDialogWithSuccess("登录成功");
                baseFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                String message = errMsg;
                // Only status 1003 is replaced with the fixed wrong-code message. Any other status
                // shows the server's errMsg as it is.
                if (statusCode == 1003) {
                    message = "验证码错误";
                }
                dismissDialogWithFailure(message);
            }
        });
    }

    private void loginByPassword() {
        showDialog("正在登录...");
        RequestLoginBean bean = new RequestLoginBean();
        bean.setUsername(passwordFragment.getUsername());
        bean.setPassword(passwordFragment.getPassword());
        RequestLoginApi.loginByPassword(this, bean, new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userData) {
                // This mirrors loginByCode: a null user counts as a failure, and success runs the
                // same setup and the same delayed finish.
                if (userData == null) {
                    dismissDialogWithFailure("登录失败");
                    return;
                }
                loginDevice(userData);
                AppConfig.getInstance().setIsLogin(true);
                AppConfig.getInstance().setUserData(userData);
                EventBus.getDefault().post(userData);
                dismissDialogWithSuccess("登录成功");
                baseFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                String message = errMsg;
                // Only status 400 is replaced with the fixed wrong-credentials message. Other
                // failures show errMsg.
                if (statusCode == 400) {
                    message = "账号或密码错误";
                }
                dismissDialogWithFailure(message);
            }
        });
    }

    /**
     * Any existing LeXinDeviceManager session is logged out first, so the login that follows
     * belongs to the new user's id. The user id is turned into a String for both managers.
     */
    private void loginDevice(UserDataBean userData) {
        if (LeXinDeviceManager.getInstance().isLoginLx()) {
            LeXinDeviceManager.getInstance().logout();
        }
        LeXinDeviceManager.getInstance().login(String.valueOf(userData.getId()), null);
        // The TXIMManager login happens only when one of these two project checks passes. It also
        // logs out any earlier session first.
        if (CommonUtils.isFzHospitalProject(this) || CommonUtils.isYueXiProject(this)) {
            if (TXIMManager.getInstance().isLoginTx()) {
                TXIMManager.getInstance().logout();
            }
            TXIMManager.getInstance().login(String.valueOf(userData.getId()));
        }
    }

    /**
     * Empty input is checked before the format, so empty text gets its own message. Each failing
     * check shows one toast and returns false.
     */
    public boolean isPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort("请先输入手机号码");
            return false;
        } else if (!StringUtil.isPhone(phone)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return false;
        }
        return true;
    }

    public boolean isCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showShort("请输入验证码");
            return false;
        }
        return true;
    }

    public boolean isPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
            return false;
        }
        return true;
    }
}
