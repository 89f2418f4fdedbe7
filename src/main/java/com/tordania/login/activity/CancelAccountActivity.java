/*
 * Screen where the user deletes their account by entering a phone number and password. The
 * unregister button hides the keyboard and validates the input, which also stores phone and
 * password in fields. It then asks for confirmation and, only on OK, sends the unregister request.
 * On success the local login state and related sessions are cleared, and the screen closes after
 * 500 ms. Other listeners drop focus and the keyboard, or toggle password visibility.
 */
package com.tordania.login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.DialogInterface;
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
import com.tordania.common.bean.RequestUnregisterAccountBean;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonDialog;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.tordania.login.databinding.ActivityCancelAccountBinding;

import org.simple.eventbus.EventBus;

@Route(path = "/user/cancel_account")
public class CancelAccountActivity extends BaseActivity<ActivityCancelAccountBinding> {

    /**
     * Both fields are filled only by isVerify and isPhone, and unregisterAccount reads them, so
     * validation must run before the request is built.
     */
    private String password;
    private String phone;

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
                // Only the Done action hides the cursor. Returning false keeps the default
                // editor-action handling.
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
        mViewBinding.forgetLookPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the password is currently shown as plain text, it is masked and the
                // closed-eye icon is set; in any other state it is revealed.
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
        mViewBinding.unregisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintCursor();
                // On invalid input isVerify has already shown a toast, so the click just stops
                // here.
                if (!isVerify()) {
                    return;
                }
                // Only the OK button goes on to unregisterAccount; Cancel just closes the dialog.
                new CommonDialog.Build(CancelAccountActivity.this)
                        .setDefaultContent("注销账号您的相关数据将会被删除，您确定要注销账号吗？")
                        .setDefaultBtnOkText("注销")
                        .setDefaultBtnCancelText("在想想")
                        .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                            @Override
                            public void onOkClickListener(DialogInterface dialog) {
                                dialog.dismiss();
                                unregisterAccount();
                            }

                            @Override
                            public void onCancelClickListener(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected ActivityCancelAccountBinding getViewBinding() {
        return ActivityCancelAccountBinding.inflate(getLayoutInflater());
    }

    /**
     * 隐藏获得焦点EditText的光标
     */
    private void hintCursor() {
        mViewBinding.forgetPasswordEdit.clearFocus();
        // Making the root focusable lets focus rest on it once the edit fields clear theirs.
        baseFrameLayout.setFocusable(true);
        baseFrameLayout.setFocusableInTouchMode(true);
        mViewBinding.forgetPhoneEdit.clearFocus();

        KeyBoardUtils.closeKeybord(this);
    }

    /**
     * 注销
     */
    private void unregisterAccount() {
        // The progress dialog is closed by either the success or the failure callback.
        showDialog("注销中...");
        RequestUnregisterAccountBean bean = new RequestUnregisterAccountBean();
        bean.setPhone(phone);
        bean.setPassword(password);
        RequestLoginApi.unregisterAccount(this, bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialogWithSuccess("注销成功");
                // Local logout happens first. The screen closes after 500 ms, so the success
                // message stays visible briefly.
                logout();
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
     * 执行登出操作
     */
    private void logout() {
        // This runs only while AppConfig reports a login, so a second call does nothing. The flag
        // is cleared first. The TXIMManager session is ended only for the two projects checked,
        // and only if it is logged in. The LeXinDeviceManager session is ended whenever it reports
        // a login. A LogoutEvent is then posted on the event bus.
        if (AppConfig.getInstance().getIsLogin()) {
            AppConfig.getInstance().setIsLogin(false);
            //指定项目退出腾讯IM
            if (CommonUtils.isFzHospitalProject(this) || CommonUtils.isYueXiProject(this)) {
                if (TXIMManager.getInstance().isLoginTx()) {
                    TXIMManager.getInstance().logout();
                }
            }
            if (LeXinDeviceManager.getInstance().isLoginLx()) {
                LeXinDeviceManager.getInstance().logout();
            }
            EventBus.getDefault().post(new LogoutEvent());
        }
    }

    /**
     * 校验内容
     *
     * @return 合格为true
     */
    private boolean isVerify() {
        // isPhone runs first, so phone is stored before the password is read. Checking stops at
        // the first failure, so only one toast is shown.
        if (!isPhone()) {
            return false;
        }
        password = mViewBinding.forgetPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort("请输入密码");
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
