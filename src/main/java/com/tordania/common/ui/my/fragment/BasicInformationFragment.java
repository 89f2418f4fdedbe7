/*
 * Fragment that inflates the basic-information layout and puts its base frame layout straight into
 * the success state. It loads no data and sets no listeners.
 */
package com.tordania.common.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentBasicInformationBinding;

public class BasicInformationFragment extends BaseFragment<FragmentBasicInformationBinding> {

    @Override
    protected FragmentBasicInformationBinding getViewBinding(LayoutInflater inflater,ViewGroup container) {
        return FragmentBasicInformationBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        // The base initView runs before the state change, so its setup is finished when the state
        // is set.
        super.initView(view);
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }
}
