/*
 * Lists the user's bound devices and lets the user reconnect one of them over BLE. initData builds
 * the list and requests it from the server, and observer passes the reply to refreshDevice.
 * refreshDevice shows the empty view when nothing comes back; otherwise it asks the connected
 * device for its battery level one second later. A reconnect tap stores the device in deviceBean
 * and checks permissions, and on some phone brands it also checks GPS. It then runs a low-latency
 * scan that stops after ten seconds, or when leScanCallback sees deviceBean's MAC address and
 * connects to it. Event-bus subscribers reload the list on connect, sync, delete and add events,
 * and write battery levels from data events into the list.
 */
package com.tordania.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.BleManage;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.event.BleDeleteEvent;
import com.tordania.common.event.DeviceAddCompleteEvent;
import com.tordania.common.event.DeviceSyncCompleteEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.GpsUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.tordania.device.R;
import com.tordania.device.adapter.BindDeviceAdapter;
import com.tordania.device.databinding.ActivityBindDeviceBinding;
import com.tordania.device.dd.activity.DeviceDDInfoActivity;
import com.tordania.device.lx.activity.DeviceLxInfoActivity;
import com.zxing.code.PermissionsManger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;

@Route(path = "/device/bind_device")
public class BindDeviceActivity extends BaseActivity<ActivityBindDeviceBinding> {

    /**
     * Created in initRv around the same list instance, so every change to list reaches the screen
     * once notifyDataSetChanged is called.
     */
    private BindDeviceAdapter adapter;
    /**
     * Created once in initRv and afterwards only cleared and refilled, never replaced, because the
     * adapter keeps this same instance.
     */
    private List<DeviceBean> list;
    /**
     * Device chosen by the last reconnect tap; the scan callbacks compare each result's address
     * against its MAC address.
     */
    private DeviceBean deviceBean;

    @Override
    protected ActivityBindDeviceBinding getViewBinding() {
        return ActivityBindDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        setTitle("我的设备");
        baseFrameLayout.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        // Inflated without a parent, because baseFrameLayout takes the view through setEmptyView.
        View view = LayoutInflater.from(this).inflate(R.layout.device_bind_empty_view, null);
        // The holder only wires the empty view's add button to DeviceAddActivity and is not kept.
        new ViewHolder(view);
        return view;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        // initRv must come first because refreshDevice writes into list and adapter, which initRv
        // creates.
        initRv();
        loadData();
    }

    private void loadData() {
        // Uses the logged-in user's id. The reply goes to the shared observer, which onDestroy
        // unregisters.
        RequestDeviceApi.getBindDevice(this, AppConfig.getInstance().getUserData().getId(), observer);
    }

    BaseObserver<List<DeviceBean>> observer = new BaseObserver<List<DeviceBean>>() {

        @Override
        public void onSuccess(List<DeviceBean> datas) {
            refreshDevice(datas);
        }

        @Override
        public void onFailure(int statusCode, String errMsg) {
            // A failed request is treated like an empty reply, so the list is cleared and the
            // empty view is shown.
            refreshDevice(null);
        }
    };

    private void refreshDevice(List<DeviceBean> datas) {
        if (!list.isEmpty()) {
            list.clear();
        }
        if (datas != null && !datas.isEmpty()) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            list.addAll(datas);

            // The battery query waits 1000 ms and runs only if a device is connected and no sync
            // is in progress, so it does not interfere with a running sync.
            baseFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //查询dd设备的电量
                    if (BleManage.getInstance().getBleBind().isConnected() && !DdDeviceManager.getInstance().isSyncing()) {
                        DdDeviceManager.getInstance().getBatteryPower();
                    }
                }
            },1000);

        } else {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
        }
        // Runs on both paths, so an emptied list is also redrawn.
        adapter.notifyDataSetChanged();
    }

    private void initRv() {
        list = new ArrayList<>();
        adapter = new BindDeviceAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.bindRv.setAdapter(adapter);
        mViewBinding.bindRv.setLayoutManager(manager);

        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                DeviceBean bean = list.get(position);
                // Brand 2 opens DeviceDDInfoActivity and every other brand opens
                // DeviceLxInfoActivity; the tapped bean is passed along.
                if (bean.getDeviceBrand() == 2) {
                    ActivitySkipUtil.skip(BindDeviceActivity.this, DeviceDDInfoActivity.class, bean);
                } else {
                    ActivitySkipUtil.skip(BindDeviceActivity.this, DeviceLxInfoActivity.class, bean);
                }

            }
        });
        adapter.setReconnectClickListener(new BindDeviceAdapter.OnReconnectClickListener() {
            @Override
            public void onReconnect(int position) {
                // Taps are ignored while a scan or connection attempt is running, so repeated taps
                // cannot start parallel attempts.
                if (BleManage.getInstance().getBleBind().isScanning() || BleManage.getInstance().getBleBind().isConnecting()) {
                    return;
                }
                deviceBean = list.get(position);
                if (BleManage.getInstance().getBleBind().isConnected()) {
                    // Any current connection is dropped without its callback before the scan looks
                    // for the chosen device.
                    BleManage.getInstance().getBleBind().disconnectNoCallback();
                }
                // The permission and scan path runs only when BleManage reports Bluetooth as
                // available.
                if (BleManage.getInstance().checkBleIsAvailable(BindDeviceActivity.this, true, null)) {
                    reconnect();
                }
            }
        });
    }

    private void reconnect() {
        // Coarse location and both Bluetooth permissions are requested together; the GPS check and
        // scan run only once all are granted.
        PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            @Override
            public void onGranted() {
                checkGpsIsOpen();
            }

            @Override
            public void onDenied() {

            }
        }, "位置/蓝牙", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);

    }

    private void checkGpsIsOpen() {
        // On VIVO and OPPO phones (compared case-insensitively with PushManage.brand) the scan
        // starts only if GpsUtil reports location on; cancelling its dialog reloads the list
        // instead of scanning.
        if ("VIVO".equalsIgnoreCase(PushManage.brand) ||
                "OPPO".equalsIgnoreCase(PushManage.brand)) {
            if (GpsUtil.isOpenOrInquiryGps(this, new GpsUtil.OnDialogClickListener() {

                @Override
                public void onOkClick() {

                }

                @Override
                public void onCancelClick() {
                    loadData();
                }
            })) {
                // A running scan is stopped first, so its old timeout is cancelled before a new
                // one is posted.
                if (isScanning) {
                    scan(false);
                }
                scan(true);
            }
        } else {
            if (isScanning) {
                scan(false);
            }
            scan(true);
        }
    }

    /**
     * Scan timeout: 10 * 1000 = 10000 ms.
     */
    private static final int DELAY_TIME = 10 * 1000;

    /**
     * Set when a scan starts and cleared on timeout or stop; it decides whether checkGpsIsOpen and
     * onDestroy must stop a scan first.
     */
    private boolean isScanning;

    /**
     * Kept so scan(false) can cancel the pending timeout; each new scan replaces it.
     */
    private Runnable scanTimeoutRunnable;

    private void scan(boolean isScan) {
        if (isScan) {
        //延迟10秒
        baseFrameLayout.postDelayed(scanTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.d("bind device onLeScan stop");
                //超过10秒,停止扫描
                isScanning = false;

                BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().stopScan(leScanCallback);

            }
        }, DELAY_TIME);
        isScanning = true;
        //需要获得位置权限
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        ScanSettings scanSettings = builder.build();
        // With no filters every nearby advertisement is reported, and leScanCallback does the
        // matching.
        BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().startScan(null, scanSettings, leScanCallback);
        } else {
            LogUtil.d("bind device onLeScan stop");
            // Removing the timeout here keeps a later timeout from stopping a newer scan.
            baseFrameLayout.removeCallbacks(scanTimeoutRunnable);
            isScanning = false;
            BleManage.getInstance().getBluetoothAdapter().getBluetoothLeScanner().stopScan(leScanCallback);
        }
    }

    /**
     * Matches devices the same way as leScanCallback, but through the older LeScanCallback
     * interface.
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {
            LogUtil.d("bind device onLeScan name-->" + bluetoothDevice.getName() +
                     "address->" + bluetoothDevice.getAddress() );
            if (bluetoothDevice.getAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                scan(false);
                if (BleManage.getInstance().getBleBind() != null) {
                    BleManage.getInstance().getBleBind().connect(deviceBean);
                }
            }
        }
    };

    ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // There is nothing to match until a reconnect tap has set deviceBean.
            if (deviceBean == null) {
                return;
            }
            LogUtil.d("高版本扫描 bind ScanResult->" + (result != null ? result.toString() : "null"));
            if (result == null || result.getDevice() == null ||
                            TextUtils.isEmpty(result.getDevice().getAddress())) {
                return;
            }
            // The comparison ignores case, so a result reporting aa:bb:cc:dd:ee:ff matches a
            // stored AA:BB:CC:DD:EE:FF.
            if (result.getDevice().getAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                LogUtil.d("高版本扫描到绑定设备，bind 去连接 device name->" + result.getDevice().getName() +
                        ",address->" + result.getDevice().getAddress());
                // The scan is stopped before connecting, which also clears the ten-second timeout.
                scan(false);
                if (BleManage.getInstance().getBleBind() != null) {
                    BleManage.getInstance().getBleBind().connect(deviceBean);
                }
            }
        }
    };

    @Override
    protected void setListener() {
        mViewBinding.addDeviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ActivitySkipUtil.skip(BindDeviceActivity.this, DeviceAddActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A scan still running is stopped so neither the scanner nor the timeout outlives this
        // screen.
        if (isScanning) {
            scan(false);
        }
        // Unregistering the shared observer keeps a late reply from reaching refreshDevice after
        // the screen is gone.
        RequestDeviceApi.removeBindObservers(observer);
        super.onDestroy();
    }

    class ViewHolder {
        ViewHolder(View view) {
            view.findViewById(R.id.empty_add_device_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivitySkipUtil.skip(BindDeviceActivity.this, DeviceAddActivity.class);
                }
            });
        }
    }

    @Subscriber
    public void onDeviceConEvent(BleConnectEvent event) {
        loadData();
    }

    @Subscriber
    public void onDeviceSyncCompleteEvent(DeviceSyncCompleteEvent event) {
        loadData();
    }

    @Subscriber
    public void onDeviceDeleteEvent(BleDeleteEvent event) {
        loadData();
    }

    @Subscriber
    public void onDeviceAddCompleteEvent(DeviceAddCompleteEvent event) {
        //添加设备成功，刷新设备列表
        loadData();
    }

    @Subscriber
    public void onDeviceDataEvent(BleDataEvent event) {
        // Only messages whose dataType is "9" are used; their dicData map supplies the
        // batteryLevel value.
        Map<String, Object> map = event.getMap();
        if (map == null) {
            return;
        }
        String dataType = (String) map.get("dataType");
        if (!"9".equals(dataType)) {
            return;
        }
        Map<String, String> data = (Map<String, String>) map.get("dicData");
        if (data == null) {
            return;
        }
        int battery = Integer.parseInt(data.get("batteryLevel"));
        // Only the first device whose MAC address matches the event address, ignoring case, gets
        // the new level; the loop stops there.
        for (int i = 0; i < list.size(); i ++) {
            if (list.get(i).getMacAddress().equalsIgnoreCase(event.getAddress())) {
                list.get(i).setBattery(battery);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the permission settings screen, or with request code 900, retries the
        // whole reconnect path from the permission check.
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            reconnect();
        } else if (requestCode == 900) {
            reconnect();
        }
    }
}
