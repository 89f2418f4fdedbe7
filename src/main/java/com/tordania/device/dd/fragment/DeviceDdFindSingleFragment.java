/*
 * Shows one found Bluetooth device and drives its binding through four UI states: waiting,
 * binding, success and failure. initData reads three arguments: the device record ("data"), the
 * Bluetooth device ("dd") and a starting state. It then builds a DeviceBean for the current user
 * and starts the server bind at once if the starting state is BINDING. A true server reply stores
 * the bean as the bound device, posts DeviceAddCompleteEvent and asks BleManage to connect. The
 * final success or failure then arrives as a BleConnectEvent. What the button does depends on the
 * current state, and destroying the fragment while binding drops the Bluetooth link.
 */
package com.tordania.device.dd.fragment;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.BleManage;
import com.tordania.common.R;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.RequestBindDeviceBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.DeviceAddCompleteEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.databinding.FragmentDeviceFindSingleBinding;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DeviceDdFindSingleFragment extends BaseFragment<FragmentDeviceFindSingleBinding> implements View.OnClickListener {

    //等待绑定
    private static final int WAIT_BIND = 0;
    //正在绑定
    private static final int BINDING = 1;
    //绑定成功
    private static final int BIND_SUCCESS = 2;
    //绑定失败
    private static final int BIND_FAIL = 3;

    private BluetoothDevice device;
    private DeviceAddBean.DeviceListBean deviceAddBean;
    private DeviceBean deviceBean;
    private DeviceFindActivity activity;
    /**
     * Holds -1 only until initData reads the bundle. A bundle without "state" yields 0, which is
     * WAIT_BIND.
     */
    private int state = -1;

    @Override
    protected FragmentDeviceFindSingleBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceFindSingleBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        activity = (DeviceFindActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceAddBean = (DeviceAddBean.DeviceListBean) bundle.getSerializable("data");
            device = bundle.getParcelable("dd");
            state = bundle.getInt("state");
        }

        // Without both the record and the Bluetooth device there is nothing to bind, so the empty
        // page is shown and deviceBean stays null.
        if (deviceAddBean == null || device == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        mViewBinding.deviceFindSingleNameTv.setText(deviceAddBean.getDeviceName());
        CommonImageLoader.displayImage(deviceAddBean.getIcoUri(), mViewBinding.deviceFindSingleImage);
        showUiState(state);

        // deviceBean is both what gets stored as the bound device and what the connection is made
        // with, so it is built before any bind request can start.
        deviceBean = new DeviceBean();
        deviceBean.setName(deviceAddBean.getDeviceName());
        deviceBean.setDeviceType(deviceAddBean.getDeviceType());
        deviceBean.setIcon(deviceAddBean.getIcoUri());
        deviceBean.setMacAddress(device.getAddress());
        deviceBean.setDeviceBrand(2);
        deviceBean.setUserId(String.valueOf(AppConfig.getInstance().getUserData().getId()));
        deviceBean.setDeviceId(String.valueOf(deviceAddBean.getDeviceId()));
        // Entering in BINDING starts the request without a button press; showUiState above has
        // already shown the progress bar.
        if (state == BINDING) {
            bindDevice();
        }
    }


    /**
     * Sends the user id, device id and MAC to the server. A true reply does not change the UI by
     * itself, because success is shown only when the connection event arrives. A false reply or a
     * request failure switches to BIND_FAIL.
     */
    private void bindDevice() {
        RequestBindDeviceBean requestBindDeviceBean = new RequestBindDeviceBean();
        requestBindDeviceBean.setUserId(AppConfig.getInstance().getUserData().getId());
        requestBindDeviceBean.setDeviceId(deviceAddBean.getDeviceId());
        requestBindDeviceBean.setDeviceMac(device.getAddress());
        RequestDeviceApi.bindDevice(this, requestBindDeviceBean, new BaseObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean isBind) {
                if (isBind) {
                    AppConfig.getInstance().setBoundDevice(deviceBean);
                    EventBus.getDefault().post(new DeviceAddCompleteEvent(2, deviceBean.getDeviceType()));
                    // A connection is attempted only when BleManage has a bind object; otherwise
                    // the screen stays in BINDING.
                    if (BleManage.getInstance().getBleBind() != null) {
                        BleManage.getInstance().getBleBind().connect(deviceBean);
                    }
                } else {
                    showUiState(BIND_FAIL);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                showUiState(BIND_FAIL);
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.deviceFindSingleBindBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        // The Bluetooth link is dropped on destroy only while a bind is still in progress; after
        // success or failure the connection is left as it is.
        if (state == BINDING && BleManage.getInstance().getBleBind() != null) {
            BleManage.getInstance().getBleBind().disconnectNoCallback();
        }
        super.onDestroy();
    }

    private void showUiState(int state) {
        // The new state is stored first so that onClick and onDestroy act on what the screen
        // currently shows.
        this.state = state;
        switch (state) {
            case WAIT_BIND:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("等待绑定");
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("立即绑定");
                break;
            case BINDING:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("正在绑定");
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.INVISIBLE);
                break;
            case BIND_SUCCESS:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("绑定成功");
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("完成");
                // Sets result code 200 on the host activity, which is returned when it finishes.
                activity.setResult(200);
                break;
            case BIND_FAIL:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.red_ff4747));
                mViewBinding.deviceFindSingleStateTv.setText("*绑定失败");
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("重新绑定");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // BINDING has no case, so taps during the request do nothing; the button is invisible in
        // that state anyway.
        switch (state) {
            case WAIT_BIND:
                showUiState(BINDING);
                bindDevice();
                break;
            case BIND_SUCCESS:
                activity.finish();
                break;
            // A failed bind restarts from the search screen with the same device record and closes
            // this screen, rather than retrying here.
            case BIND_FAIL:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", deviceAddBean);
                ActivitySkipUtil.skip(getContext(), DeviceSearchActivity.class, bundle);
                activity.finish();
                break;
        }
    }

    /**
     * Only events whose MAC matches this device, compared case-insensitively, change the state.
     * Connect states other than 2, 3 and 4 leave the screen unchanged.
     */
    @Subscriber
    public void onDeviceConEvent(BleConnectEvent connectEvent) {
        if (deviceBean.getMacAddress().equalsIgnoreCase(connectEvent.mac)) {
            switch (connectEvent.connectState) {
                case 3:
                case 4: //连接失败
                    showUiState(BIND_FAIL);
                    break;
                case 2: //绑定成功
                    showUiState(BIND_SUCCESS);
                    break;
            }
        }
    }
}
