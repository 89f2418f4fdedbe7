/*
 * Collects the pairing code the device asks for and submits it to LZDeviceService for the device
 * passed under "lx1". A correct code sends the user back to the found-device view in the binding
 * state through DeviceFindActivity; a wrong one shows a toast and clears the input for another
 * try. The keyboard opens on its own once the view is attached, and again whenever the input view
 * is tapped.
 */
package com.tordania.device.lx.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.calrovia.device.scale.application.constant.PairRandomStatus;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.InputCode6View;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.databinding.FragmentDeviceInpitCodeBinding;

import java.util.ArrayList;
import java.util.List;

public class DeviceLxInputCodeFragment extends BaseFragment<FragmentDeviceInpitCodeBinding> {

    private LSEDeviceInfoApp lseDeviceInfoApp;
    private int codeLength;

    @Override
    protected FragmentDeviceInpitCodeBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceInpitCodeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lseDeviceInfoApp = bundle.getParcelable("lx1");
            codeLength = bundle.getInt("codeLength");
        }
        // Without a device no listeners are attached and the keyboard never opens, so the page
        // stays as inflated.
        if (lseDeviceInfoApp == null) {
            return;
        }
        LogUtil.d("codeLength->" + codeLength);
        mViewBinding.deviceInputCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinding.deviceInputCodeView.showKeyboardAtView(baseFrameLayout, Gravity.BOTTOM);
            }
        });
        mViewBinding.deviceInputCodeView.setInputCodeListener(new InputCode6View.OnInputCodeListener() {
            @Override
            public void onComplete(String code) {
                LogUtil.d("code->" + code);
                // The code is checked together with the device's MAC address; only
                // PairRandomStatus.SUCCESS counts, and any other status is handled as a wrong
                // code.
                if (LZDeviceService.getInstance().inputCode(code, lseDeviceInfoApp.getMacAddress()) == PairRandomStatus.SUCCESS) {
                    List<LSEDeviceInfoApp> items = new ArrayList<>();
                    items.add(lseDeviceInfoApp);
                    ((DeviceFindActivity) getActivity()).showFindLxDevice(items, DeviceFindActivity.BIND_ING, null);
                } else {
                    ToastUtil.showShort("随机码错误");
                    // Clears the entered digits so the user types the code again from the start.
                    mViewBinding.deviceInputCodeView.clearAll();
                }
            }
        });
        // View.post runs this later on the UI thread once the view is attached, since the keyboard
        // is anchored to baseFrameLayout.
        baseFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mViewBinding.deviceInputCodeView.showKeyboardAtView(baseFrameLayout, Gravity.BOTTOM);
            }
        });
    }

    @Override
    protected void setListener() {

    }
}
