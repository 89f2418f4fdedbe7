/*
 * Scans for Bluetooth LE devices for a fixed time and then opens DeviceFindActivity with whatever
 * was collected. initData first checks Bluetooth availability through BleManage. If Bluetooth is
 * ready the scan starts at once; otherwise a dialog either closes the activity or initialises
 * BleManage and starts the scan 500 ms later on the UI thread. Each scan result must pass a
 * duplicate-MAC check and DdDeviceManager's filter against the device being added before it joins
 * searchResults. When the timer fires, scanning stops and the list, which may be empty, is passed
 * on under "dd" with the device record under "data".
 */
package com.tordania.device.dd.fragment;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.BleManage;
import com.tordania.common.application.DDApplication;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.DeviceAddBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.device.activity.DeviceFindActivity;
import com.tordania.device.activity.DeviceSearchActivity;
import com.tordania.device.databinding.FragmentDeviceSearchDdBinding;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceDdSearchFragment extends BaseFragment<FragmentDeviceSearchDdBinding> {

    /**
     * Scan length in milliseconds: 10000 ms is 10 seconds before the results are handed on.
     */
    private static final int DELAY_TIME = 10000;

    private DeviceSearchActivity activity;
    private DeviceAddBean.DeviceListBean addDevice;
    /**
     * Filled by the scan callback and read once when the timer fires.
     */
    private List<BluetoothDevice> searchResults;
    /**
     * True from scan start until the timer or a manual stop; onDestroyView uses it to stop a scan
     * that is still running.
     */
    private boolean isScanning = false;

    @Override
    protected FragmentDeviceSearchDdBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentDeviceSearchDdBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        searchResults = new ArrayList<>();
        activity = (DeviceSearchActivity) getActivity();
        addDevice = (DeviceAddBean.DeviceListBean) getArguments().getSerializable("data");
        if (BleManage.getInstance().checkBleIsAvailable(getContext(), false, new BleManage.OnDialogClickListener() {
            @Override
            public void onNegativeClick() {
                activity.finish();
            }

            @Override
            public void onPositiveClick() {
                BleManage.init(DDApplication.app);
                // Waits 500 ms after initialising BleManage, then posts back to the view so that
                // scan runs on the UI thread.
                Observable
                        .timer(500L, TimeUnit.MILLISECONDS)
                        .subscribe(
                                (aa) -> {
                                    baseFrameLayout.post(() -> scan(true));
                                },
                                (t) -> {
                                    t.printStackTrace();
                                }
                        );
            }
        })) {
            scan(true);
        }
    }

    private void scan(boolean isScan) {
        if (isScan) {
            // The timer is posted before scanning begins. When it fires it first stops the
            // scanner, then returns early if the activity is going away, and otherwise opens the
            // find screen for a result.
            baseFrameLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isScanning = false;
                    if (BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner() != null) {
                        BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().stopScan(leScanCallback);
                    }
                    // This check comes after stopScan so the scanner is stopped even when there is
                    // no screen left to open.
                    if (activity.isDestroyed() || activity.isFinishing()) {
                        return;
                    }
                    mViewBinding.wavesView.stop();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", addDevice);
                    // The cast holds because searchResults is created as an ArrayList in initData.
                    bundle.putParcelableArrayList("dd", (ArrayList<? extends Parcelable>) searchResults);
                    ActivitySkipUtil.skipForResult(activity, DeviceFindActivity.class, bundle, DeviceSearchActivity.REQUEST_BIND_DEVICE_CODE);
                }
            }, DELAY_TIME);
            isScanning = true;
            mViewBinding.wavesView.start();

            // Scans with no filter in low-latency mode. If getBluetoothLeScanner returns null, as
            // it does with Bluetooth off, nothing is scanned, but the timer still opens the next
            // screen with an empty list.
            if (BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner() != null) {
                BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                        leScanCallback
                );
            }

        } else {
            isScanning = false;
            if (BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner() != null) {
                BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().stopScan(leScanCallback);
            }
            mViewBinding.wavesView.stop();
        }
    }

    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            LogUtil.d("device name->" + device.getName());
            if (canBeInsertIntoDeviceList(device) && !DdDeviceManager.isFilterDevice(device, addDevice)) {
                searchResults.add(device);
            }
        }
    };

    ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            LogUtil.d("高版本扫描 bind ScanResult->" + (result != null ? result.toString() : "null"));
            // Results without a device or with an empty address are dropped before the duplicate
            // check, since that check compares addresses.
            if (result != null && result.getDevice() != null && !TextUtils.isEmpty(result.getDevice().getAddress())) {
                if (canBeInsertIntoDeviceList(result.getDevice()) && !DdDeviceManager.isFilterDevice(result.getDevice(), addDevice)) {
                    searchResults.add(result.getDevice());
                }
            }
        }
    };

    /**
     * Returns true when no collected device has the same MAC, ignoring case, and false at the
     * first match; an empty list returns true. For example, with "AA:BB" stored, "aa:bb" is
     * rejected.
     */
    private boolean canBeInsertIntoDeviceList(BluetoothDevice info) {
        boolean exist = true;

        for (int i = 0; i < searchResults.size(); i++) {
            if (searchResults.get(i).getAddress().equalsIgnoreCase(info.getAddress())) {
                exist = false;
                break;
            } else {
                exist = true;
            }
        }
        return exist;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onDestroyView() {
        // A scan still running when the view goes away is stopped here, so neither the scanner nor
        // the wave animation is left running after the view is gone.
        if (isScanning) {
            mViewBinding.wavesView.stop();
            scan(false);
        }
        super.onDestroyView();
    }
}
