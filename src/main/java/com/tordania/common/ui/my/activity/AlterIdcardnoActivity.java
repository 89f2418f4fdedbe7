/*
 * Collects an ID card number and returns it to the caller. The screen reuses the nickname layout
 * with a new title and hint, and the keyboard opens as data loads. The right button checks the
 * entry and, once it passes, returns it under "data" with result code 200 and closes.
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
import com.tordania.common.util.StringUtil;
import com.tordania.common.util.ToastUtil;

public class AlterIdcardnoActivity extends BaseActivity<ActivityAlterNicknameBinding> {

    private String idcardno;
    @Override
    protected ActivityAlterNicknameBinding getViewBinding() {
        return ActivityAlterNicknameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // The layout is shared with the nickname screen, so its title and hint text are replaced
        // here.
        mViewBinding.actionbar.setTitleTxt("填写身份证号");
        mViewBinding.nicknameEdit.setHintTxt("请输入身份证号码");
    }

    @Override
    protected void initData() {
        KeyBoardUtils.openKeybord(mViewBinding.nicknameEdit,this);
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
        KeyBoardUtils.closeKeybord(this);
        super.finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        super.rightOnClickListener(v);
        KeyBoardUtils.closeKeybord(this);
        idcardno = mViewBinding.nicknameEdit.getText().toString();
        // An empty field is rejected first, so personIdValidation never receives an empty string.
        if(TextUtils.isEmpty(idcardno)){
            ToastUtil.showShort("身份证号码不能为空");
            return;
        }
        if(!StringUtil.personIdValidation(idcardno)){
            ToastUtil.showShort("请填写正确的身份证号码");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("data",idcardno);
        // The code is 200, not RESULT_OK, so the caller must test for 200 before reading "data".
        setResult(200,intent);
        finish();
    }
}
