/*
 * Shows the phone-and-password login form and exposes its fields and current text to the hosting
 * LoginActivity through public getters. The overrides give BaseFragment this layout's binding and
 * its setup hooks. initData stores the host cast to LoginActivity, which the listeners later call.
 * setListener wires two behaviours: the keyboard's done action asks the activity to hide the
 * cursor, and the eye icon toggles the password between masked and plain text.
 */
package com.tordania.login.fragment;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.widget.ClearEditText;
import com.tordania.login.activity.LoginActivity;
import com.tordania.login.databinding.FragmentLoginePasswordBinding;

public class LoginPasswordFragment extends BaseFragment<FragmentLoginePasswordBinding> {

    /**
     * Assigned in initData and read only inside the editor-action listener.
     */
    private LoginActivity activity;

    @Override
    protected FragmentLoginePasswordBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLoginePasswordBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // The frame goes straight to its success state because this form needs no loading before
        // it is shown.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // Throws ClassCastException if the fragment is hosted by any other activity type.
        activity = (LoginActivity) getActivity();
    }

    @Override
    protected void setListener() {
        mViewBinding.loginPasswordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) activity.hintCursor();
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the cursor is hidden.
                return false;
            }
        });

        mViewBinding.loginLookPasswordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // HideReturnsTransformationMethod means the password is currently shown, so a tap
                // masks it. Any other method counts as hidden, so a tap then reveals the text and
                // sets the open-eye icon.
                if (mViewBinding.loginPasswordEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    mViewBinding.loginPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mViewBinding.loginLookPasswordImage.setImageResource(R.mipmap.ic_login_no_look_password);
                } else {
                    mViewBinding.loginPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mViewBinding.loginLookPasswordImage.setImageResource(R.mipmap.ic_login_look_password);
                }
                // Swapping the transformation method can move the caret, so it is put back after
                // the last character. For example, with 6 characters typed the selection goes to
                // index 6.
                Spannable spanText = mViewBinding.loginPasswordEdit.getText();
                if (spanText != null) Selection.setSelection(spanText, spanText.length());
            }
        });
    }

    public ClearEditText getPhoneEdit() {
        return mViewBinding.loginPhoneEdit;
    }

    public ClearEditText getPasswordEdit() {
        return mViewBinding.loginPasswordEdit;
    }

    /**
     * Reads the field at call time, so an empty field yields an empty string rather than null.
     */
    public String getUsername() {
        return mViewBinding.loginPhoneEdit.getText().toString();
    }

    public String getPassword() {
        return mViewBinding.loginPasswordEdit.getText().toString();
    }
}
