/*
 * Edits a nickname and returns it to the caller. The current value arrives under "data", prefills
 * the field, and the keyboard opens on it. The right button rejects an empty entry, otherwise
 * returns the text under "data" with result code 200 and closes.
 */
package com.tordania.common.ui.my.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityAlterNicknameBinding;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.ToastUtil;

public class  AlterNicknameActivity extends BaseActivity<ActivityAlterNicknameBinding> {

    private String nickname;

    @Override
    protected ActivityAlterNicknameBinding getViewBinding() {
        return ActivityAlterNicknameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // A null or empty extra leaves the field blank rather than showing "null".
        nickname=getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(nickname)){
            mViewBinding.nicknameEdit.setText(nickname);
        }
        KeyBoardUtils.openKeybord(mViewBinding.nicknameEdit,this);
        // Focus is requested so typing goes into the field the keyboard was opened for.
        mViewBinding.nicknameEdit.requestFocus();

    }

    @Override
    protected void setListener() {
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

    @Override
    public void finish() {
        // Hiding the keyboard here covers every way out, including the back key.
        KeyBoardUtils.closeKeybord(this);
        super.finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        super.rightOnClickListener(v);
        KeyBoardUtils.closeKeybord(this);
        nickname = mViewBinding.nicknameEdit.getText().toString();
        // Only emptiness is tested: a nickname made of spaces passes and is returned as typed.
        if(TextUtils.isEmpty(nickname)){
            ToastUtil.showShort("昵称不能为空");
            return;
        }

        Intent intent=new Intent();
        intent.putExtra("data",nickname);
        // Result code 200 rather than RESULT_OK; callers reading "data" must match on 200.
        setResult(200,intent);
        finish();
    }
}
