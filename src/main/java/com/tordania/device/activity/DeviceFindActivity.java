/*
 * Shows the devices a previous search found and runs the bind step for brand 1. initData picks the
 * list by brand (1 reads LSEDeviceInfoApp items under "lx1", any other brand reads BluetoothDevice
 * items under "dd"), and the list size picks the fragment placed in content_layout: none gives the
 * empty state, one gives a single-device fragment, more give a list fragment. bindingDevice starts
 * a bind through LZDeviceService, and its callback redraws the single fragment as BIND_SUCCESS or
 * BIND_FAILURE, or swaps in a code-entry fragment when pairing asks for a code. isBindSuccess and
 * bindLSEDeviceInfoApp are shared by the callback and onDestroy, which interrupts a bind that
 * never succeeded.
 */
package com.tordania.device.activity;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.health.service.common.LSEDeviceInfoApp;
import com.calrovia.device.scale.application.interfaces.callback.BindResultCallback;
import com.calrovia.device.scale.application.interfaces.domain.LSEPairRespondData;
import com.calrovia.device.scale.application.service.LZDeviceService;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.event.DeviceAddCompleteEvent;
import com.tordania.common.util.LogUtil;
import com.tordania.device.databinding.ActivityDeviceFindBinding;
import com.tordania.device.dd.fragment.DeviceDdFindMultipleFragment;
import com.tordania.device.dd.fragment.DeviceDdFindSingleFragment;
import com.tordania.device.lx.fragment.DeviceLxFindMultipleFragment;
import com.tordania.device.lx.fragment.DeviceLxFindSingleFragment;
import com.tordania.device.lx.fragment.DeviceLxInputCodeFragment;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DeviceFindActivity extends BaseActivity<ActivityDeviceFindBinding> {

    /**
     * State codes handed to the single-device fragments under "state" or "lx3"; BIND_ING is not
     * used in this class.
     */
    public static final int BIND_WAIT = 0;

    public static final int BIND_ING = 1;
    public static final int BIND_SUCCESS = 2;
    public static final int BIND_FAILURE = 3;
    /**
     * Read from the "data" extra in initData; when it is null the page shows the empty state and
     * no fragment is added.
     */
    private DeviceAddBean.DeviceListBean addDeviceBean;
    /**
     * Set only in the onSuccess callback; onDestroy reads it to skip interrupting a bind that
     * finished.
     */
    private boolean isBindSuccess = false;
    /**
     * Last device passed to bindingDevice; stays null when no bind was started, which also skips
     * the interrupt in onDestroy.
     */
    private LSEDeviceInfoApp bindLSEDeviceInfoApp;

    @Override
    protected ActivityDeviceFindBinding getViewBinding() {
        return ActivityDeviceFindBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        addDeviceBean = (DeviceAddBean.DeviceListBean) getIntent().getSerializableExtra("data");
        if (addDeviceBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        // If the chosen extra is missing, the show method returns at once and the page stays in
        // the success state with no fragment.
        if (addDeviceBean.getDeviceBrand() == 1) {
            showFindLxDevice(getIntent().getParcelableArrayListExtra("lx1"), BIND_WAIT, null);
        } else {
            showFindDdDevice(getIntent().getParcelableArrayListExtra("dd"), BIND_WAIT);
        }

    }

    /**
     * Every branch uses replace on content_layout, so only one fragment is shown at a time;
     * commitAllowingStateLoss lets the commit go through even after the activity state is saved.
     */
    public void showFindDdDevice(List<BluetoothDevice> deviceInfoApps, int state) {
        if (deviceInfoApps == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addDeviceBean);
        switch (deviceInfoApps.size()) {
            case 0:
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                break;
            case 1:
                bundle.putParcelable("dd", deviceInfoApps.get(0));
                bundle.putInt("state", state);
                DeviceDdFindSingleFragment singleFragment = new DeviceDdFindSingleFragment();
                singleFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, singleFragment).commitAllowingStateLoss();
                break;
            default:
                // The cast holds for lists read by getParcelableArrayListExtra, which returns an
                // ArrayList.
                bundle.putParcelableArrayList("dd", (ArrayList<? extends Parcelable>) deviceInfoApps);
                DeviceDdFindMultipleFragment deviceSearchFragment = new DeviceDdFindMultipleFragment();
                deviceSearchFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, deviceSearchFragment).commitAllowingStateLoss();
                break;
        }
    }


    /**
     * Called with BIND_WAIT from initData and again from the bind callbacks with a one-element
     * list, so callback calls always take the single-device case and redraw it with the new state.
     */
    public void showFindLxDevice(List<LSEDeviceInfoApp> deviceInfoApps, int state, String msg) {
        if (deviceInfoApps == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", addDeviceBean);
        LogUtil.d("deviceInfoApps->" + deviceInfoApps.size());
        switch (deviceInfoApps.size()) {
            case 0:
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                break;
            case 1:
                bundle.putParcelable("lx1", deviceInfoApps.get(0));
                // Forwarded from the Intent as is; it is null when the caller did not set "lx2".
                bundle.putParcelable("lx2", getIntent().getParcelableExtra("lx2"));
                bundle.putInt("lx3", state);
                // The failure text from onFailed reaches the fragment only when it is not empty.
                if (!TextUtils.isEmpty(msg))
                    bundle.putString("msg", msg);

                DeviceLxFindSingleFragment singleFragment = new DeviceLxFindSingleFragment();
                singleFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, singleFragment).commitAllowingStateLoss();
                break;
            default:
                bundle.putParcelableArrayList("lx1", (ArrayList<? extends Parcelable>) deviceInfoApps);
                DeviceLxFindMultipleFragment deviceSearchFragment = new DeviceLxFindMultipleFragment();
                deviceSearchFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, deviceSearchFragment).commitAllowingStateLoss();
                break;
        }
    }


    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    public void showBindInputCode(LSEDeviceInfoApp lseDeviceInfoApp, LSEPairRespondData codeData) {
        // The pairing callback can arrive after the screen is closing; returning here avoids a
        // fragment transaction on a finished activity.
        if (isFinishing() || isDestroyed()) return;
        Bundle bundle = new Bundle();
        bundle.putParcelable("lx1", lseDeviceInfoApp);
        bundle.putInt("codeLength", codeData.getCodeLength());
        DeviceLxInputCodeFragment deviceLxInputCodeFragment = new DeviceLxInputCodeFragment();
        deviceLxInputCodeFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, deviceLxInputCodeFragment).commitAllowingStateLoss();
    }

    /**
     * The device is wrapped in a one-element list so that every callback can reuse
     * showFindLxDevice and land in its single-device case.
     */
    public void bindingDevice(LSEDeviceInfoApp lseDeviceInfoApp) {
        List<LSEDeviceInfoApp> lseDeviceInfoApps = new ArrayList<>();
        lseDeviceInfoApps.add(lseDeviceInfoApp);
        // Stored before the bind starts so that onDestroy can interrupt it even if no callback has
        // arrived yet.
        bindLSEDeviceInfoApp = lseDeviceInfoApp;

        LZDeviceService.getInstance().bindDeviceBySearchResult(lseDeviceInfoApp.getLSEDeviceInfo(), new BindResultCallback() {
            @Override
            public void onSuccess(Device device) {
                LogUtil.d("bindDeviceBySearchResult onSuccess:" + device.toString());
                // Set before the redraw so that closing the screen after success does not
                // interrupt the finished bind.
                isBindSuccess = true;
                showFindLxDevice(lseDeviceInfoApps, BIND_SUCCESS, null);
                // Tells subscribers a device was added, with 1 and the device type as the event
                // values.
                EventBus.getDefault().post(new DeviceAddCompleteEvent(1, addDeviceBean.getDeviceType()));
            }

            @Override
            public void onFailed(int i, String s) {
                LogUtil.d("bindDeviceBySearchResult onFailed: " + "code:" + i + "," + "des:" + s);
                showFindLxDevice(lseDeviceInfoApps, BIND_FAILURE, s);

            }

            @Override
            public void onDevicePairingRequest(LSEPairRespondData codeData) {
                super.onDevicePairingRequest(codeData);
                // Replaces the current fragment with the code-entry fragment, which receives the
                // code length from codeData.
                showBindInputCode(lseDeviceInfoApp, codeData);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupts only a brand 1 bind that was started and never succeeded; for example,
        // backing out after onFailed or while entering the code calls interruptBindDevice, while
        // backing out after onSuccess does not.
        if (addDeviceBean != null && addDeviceBean.getDeviceBrand() == 1 && !isBindSuccess && bindLSEDeviceInfoApp != null)
            LZDeviceService.getInstance().interruptBindDevice(bindLSEDeviceInfoApp.getLSEDeviceInfo());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
