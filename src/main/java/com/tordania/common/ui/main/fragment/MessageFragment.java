/*
 * Fills the message tab's layout through view binding, then in initView switches the shared base
 * frame layout to its empty state. The empty state gets a no-messages image and text, so this
 * class shows no message content of its own.
 */
package com.tordania.common.ui.main.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentMessageBinding;

public class MessageFragment extends BaseFragment<FragmentMessageBinding> {

    @Override
    protected FragmentMessageBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        //使用viewbinding时必须复写这个方法，返回当前布局界面
        return FragmentMessageBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // The state is switched to empty before the image and text are set, and no later step here
        // moves it to another state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
        baseFrameLayout.setEmptyImage(R.mipmap.ic_default_notmsg);
        baseFrameLayout.setEmptyText("暂无消息");
        mViewBinding.msgDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }


}
