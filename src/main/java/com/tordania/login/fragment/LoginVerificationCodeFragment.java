/*
 * Shows the phone and SMS-code login form and requests a login code from the server for the
 * entered number. A tap on the send text hides the cursor, checks the number through the host
 * LoginActivity, and only for an accepted number builds a signed request. Success starts a
 * countdown on the send text; failure closes the progress dialog with the server's message. The
 * host reads the phone, the code and both fields through the public getters.
 */
package com.tordania.login.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.RequestVerifyCodeBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.CountDownTimerUtil;
import com.tordania.common.util.StringUtil;
import com.tordania.common.widget.ClearEditText;
import com.tordania.login.activity.LoginActivity;
import com.tordania.login.databinding.FragmentLogineVerCodeBinding;

public class LoginVerificationCodeFragment extends BaseFragment<FragmentLogineVerCodeBinding> {

    private LoginActivity activity;

    @Override
    protected FragmentLogineVerCodeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLogineVerCodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (LoginActivity) getActivity();
    }

    @Override
    protected void setListener() {
        mViewBinding.registerSendCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor is hidden before validation, so it happens even when the number is
                // rejected.
                activity.hintCursor();
                // A rejected number sends no request; any feedback for it comes from isPhone.
                if (activity.isPhone(mViewBinding.loginPhoneEdit.getText().toString())) {
                    getVerifyCodeOfLogin();
                }
            }
        });
    }

    private void getVerifyCodeOfLogin() {
        // The progress dialog stays up until one of the two callbacks below closes it.
        showDialog("加载中...");
        RequestVerifyCodeBean requestVerifyCodeBean = new RequestVerifyCodeBean();
        String phone = mViewBinding.loginPhoneEdit.getText().toString();
        // The current time in milliseconds serves as the request factor and feeds into the
        // signature below, so every request carries a different key.
        long factor = System.currentTimeMillis();
        requestVerifyCodeBean.setMobile(phone);
        requestVerifyCodeBean.setFactor(factor);
        // The key is the StringUtil.md5 digest of the phone, a fixed marker and the factor joined
        // in that order. It must match the mobile and factor set just above.
        requestVerifyCodeBean.setSecretKey(StringUtil.md5(phone + ",ddyk," + factor));
        RequestLoginApi.getVerifyCodeOfLogin(getContext(), requestVerifyCodeBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // Runs 60000 ms with 1000 ms ticks on the send text, which is 60 ticks before it
                // ends.
                CountDownTimerUtil.getInstance().init(60000L, 1000L, mViewBinding.registerSendCodeTv).start();
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // No countdown starts on failure, so the user can tap send again at once.
                dismissDialogWithFailure(errMsg);
            }
        });
    }

    /**
     * Returns the field's text at call time; the host reads it rather than the value sent with the
     * code request.
     */
    public String getPhone() {
        return mViewBinding.loginPhoneEdit.getText().toString();
    }

    public String getCode() {
        return mViewBinding.registerCodeEdit.getText().toString();
    }

    public ClearEditText getPhoneEdit() {
        return mViewBinding.loginPhoneEdit;
    }

    public ClearEditText getCodeEdit() {
        return mViewBinding.registerCodeEdit;
    }
}
