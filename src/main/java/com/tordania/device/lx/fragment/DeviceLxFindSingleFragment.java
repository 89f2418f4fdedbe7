/*
 * Shows one found device and drives its binding through the wait, binding, success and failure
 * states. initData builds a DeviceBean from the catalogue entry under "data" and the scanned
 * device under "lx1", shows the state passed under "lx3", and starts binding through the activity
 * when that state is BIND_ING. showUiState stores bindState and updates the label, progress bar
 * and button, and onClick branches on the stored state. bindingDevice runs the bind through
 * LZDeviceService and routes its success, failure and pairing-request callbacks back into
 * showUiState or the activity.
 */
package com.tordania.device.lx.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.calrovia.device.scale.application.interfaces.callback.BindResultCallback;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.R;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.DeviceAddCompleteEvent;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.LogUtil;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.databinding.FragmentDeviceFindSingleBinding;

import org.simple.eventbus.EventBus;

public class DeviceLxFindSingleFragment extends BaseFragment<FragmentDeviceFindSingleBinding> implements View.OnClickListener {

    /**
     * The bindState values used are DeviceFindActivity's BIND_WAIT, BIND_ING, BIND_SUCCESS and
     * BIND_FAILURE, as the texts in showUiState show.
     */
    private int bindState = -1;
    private boolean isBindSuccess = false;
    private DeviceBean deviceBean;
    /**
     * Shown after an asterisk in the failure state; it comes from the "msg" argument and is
     * replaced by the description from onFailed.
     */
    private String bindMsg;
    private LSEDeviceInfoApp lseDeviceInfoApp;
    private DeviceAddBean.DeviceListBean deviceAddBean;
    private DeviceFindActivity activity;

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
        Bundle bundle = getArguments();
        activity = (DeviceFindActivity) getActivity();
        // Without arguments these fields stay null and bindState stays -1, so the page falls to
        // the empty state below.
        if (bundle != null) {
            deviceAddBean = (DeviceAddBean.DeviceListBean) bundle.getSerializable("data");
            lseDeviceInfoApp = bundle.getParcelable("lx1");
            // Bundle.getInt yields 0 when "lx3" is missing.
            bindState = bundle.getInt("lx3");
            bindMsg = bundle.getString("msg");
        }
        // Both the catalogue entry and the scanned device are needed to build deviceBean; if
        // either is missing the page shows its empty state and no binding starts.
        if (deviceAddBean != null && lseDeviceInfoApp != null) {
            deviceBean = new DeviceBean();
            deviceBean.setName(deviceAddBean.getDeviceName());
            deviceBean.setDeviceType(deviceAddBean.getDeviceType());
            deviceBean.setIcon(deviceAddBean.getIcoUri());

            deviceBean.setMacAddress(lseDeviceInfoApp.getMacAddress());
            deviceBean.setDeviceBrand(1);
            deviceBean.setUserId(String.valueOf(AppConfig.getInstance().getUserData().getId()));
            deviceBean.setDeviceId("-1");
            deviceBean.setLxId(lseDeviceInfoApp.getDeviceId());
            // Serial number and versions are copied only when the nested SDK device info is
            // present; otherwise they stay unset on deviceBean.
            if (lseDeviceInfoApp.getLSEDeviceInfo() != null && lseDeviceInfoApp.getLSEDeviceInfo().getLsDeviceInfo() != null) {
                deviceBean.setSn(lseDeviceInfoApp.getLSEDeviceInfo().getLsDeviceInfo().getSn());
                deviceBean.setOtaVersion(lseDeviceInfoApp.getLSEDeviceInfo().getLsDeviceInfo().getSoftwareVersion());
                deviceBean.setHardwareVersion(lseDeviceInfoApp.getLSEDeviceInfo().getLsDeviceInfo().getHardwareVersion());
            }
            // The UI is set before binding starts, so the in-progress label and progress bar
            // already show while the activity binds.
            showUiState(bindState);
            if (bindState == DeviceFindActivity.BIND_ING) {
                activity.bindingDevice(lseDeviceInfoApp);
            }

            //绑定设备信息
            CommonImageLoader.displayImage(deviceBean.getIcon(), mViewBinding.deviceFindSingleImage);
            // Falls back to the name reported by the scanned device when the catalogue name is
            // empty.
            mViewBinding.deviceFindSingleNameTv.setText(TextUtils.isEmpty(deviceBean.getName()) ? lseDeviceInfoApp.getDeviceName() : deviceBean.getName());

        } else {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
        }
    }

    private void showUiState(int state) {
        LogUtil.d("isAdded->" + isAdded());
        // Binding callbacks can arrive after the fragment has left its activity, where
        // getResources would throw; the update is dropped and bindState is left unchanged.
        if (!isAdded()) {
            return;
        }
        bindState = state;
        // A value outside the four cases is still stored in bindState but changes no view, and
        // onClick then ignores taps.
        switch (bindState) {
            case DeviceFindActivity.BIND_WAIT:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("等待绑定");
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("立即绑定");
                break;
            case DeviceFindActivity.BIND_ING:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("正在绑定");
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.INVISIBLE);
                break;
            case DeviceFindActivity.BIND_SUCCESS:
                // Records deviceBean as the bound device whenever the success state is shown,
                // including when the page opens directly in that state.
                AppConfig.getInstance().setBoundDevice(deviceBean);

                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.gray_999999));
                mViewBinding.deviceFindSingleStateTv.setText("绑定成功");
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("完成");
                break;
            case DeviceFindActivity.BIND_FAILURE:
                mViewBinding.deviceFindSingleStateTv.setTextColor(getResources().getColor(R.color.red_ff4747));
                mViewBinding.deviceFindSingleStateTv.setText("*" + bindMsg);
                mViewBinding.bindFindBindingProgressbar.setVisibility(View.INVISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setVisibility(View.VISIBLE);
                mViewBinding.deviceFindSingleBindBtn.setText("重新绑定");

                break;
        }
    }

    @Override
    protected void setListener() {
        mViewBinding.deviceFindSingleBindBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no BIND_ING case: the button is hidden while binding, and a tap in that state
        // does nothing.
        switch (bindState) {
            case DeviceFindActivity.BIND_WAIT:
                // The view switches to binding before the request, so the button disappears and
                // cannot start a second bind.
                showUiState(DeviceFindActivity.BIND_ING);
                activity.bindingDevice(lseDeviceInfoApp);
                break;
            case DeviceFindActivity.BIND_SUCCESS:
                activity.finish();
                break;
            case DeviceFindActivity.BIND_FAILURE:
                Bundle bundle = new Bundle();
                // Re-opens the search with the product from "lx2" under "lx" plus the same
                // catalogue entry, the keys DeviceLxSearchFragment reads, then closes this screen.
                bundle.putParcelable("lx", getArguments().getParcelable("lx2"));
                bundle.putSerializable("data", deviceAddBean);
                ActivitySkipUtil.skip(getContext(), DeviceSearchActivity.class, bundle);
                activity.finish();
                break;
        }
    }

    public void bindingDevice(LSEDeviceInfoApp lseDeviceInfoApp) {
        LZDeviceService.getInstance().bindDeviceBySearchResult(lseDeviceInfoApp.getLSEDeviceInfo(), new BindResultCallback() {
            @Override
            public void onSuccess(Device device) {
                //绑定成功
                LogUtil.d("bindDeviceBySearchResult onSuccess:" + device.toString());
                // Updates the view first, then records deviceBean as bound and posts a
                // DeviceAddCompleteEvent with 1 and the device type on the default EventBus.
                isBindSuccess = true;
                showUiState(DeviceFindActivity.BIND_SUCCESS);
                AppConfig.getInstance().setBoundDevice(deviceBean);
                EventBus.getDefault().post(new DeviceAddCompleteEvent(1, deviceBean.getDeviceType()));
            }

            @Override
            public void onFailed(int code, String des) {
                //绑定失败
                LogUtil.d("bindDeviceBySearchResult onFailed: code:" + code + ",des:" + des);
                // Stored before showUiState so the failure label shows this description.
                bindMsg = des;
                showUiState(DeviceFindActivity.BIND_FAILURE);
            }

            @Override
            public void onDevicePairingRequest(LSEPairRespondData respondData) {
                super.onDevicePairingRequest(respondData);
                // Hands the pairing request, with the device being bound, to the activity's
                // showBindInputCode.
                activity.showBindInputCode(lseDeviceInfoApp, respondData);
            }
        });
    }
}
