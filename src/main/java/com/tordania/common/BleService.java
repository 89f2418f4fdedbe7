/*
 * Keeps a single BLE link to the user's bound band and turns its traffic into EventBus events.
 * After login it picks a target: a locally stored device of brand 2 that also appears in the
 * server's bound list, or else the first bound device. resetConnect then either reconnects the
 * existing GATT or starts a scan. A scan hit calls BleBind.connect, which stores the device, drops
 * another connected band and opens GATT 200 ms later. The GATT callback discovers services and
 * enables notifications, then reports CONNECTED; notification bytes go through BleSDK parsing back
 * into dataCallback, while TimeCook limits each attempt and retries. Outgoing writes can be queued
 * and are drained one entry per acknowledged characteristic write.
 */
package com.tordania.common;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.jstyle.blesdk2025.Util.BleSDK;
import com.jstyle.blesdk2025.callback.DataListener2025;
import com.tordania.common.api.RequestDeviceApi;
import com.tordania.common.bean.DeviceBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.BleByteEvent;
import com.tordania.common.event.BleConnectEvent;
import com.tordania.common.event.BleDataEvent;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppManager;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;
import com.tordania.greendao.DeviceBeanDao;
import com.zxing.code.PermissionsManger;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements DataListener2025 so BleSDK.DataParsingWithData can hand parsed results back to this
 * service, which holds all connection state for the binder.
 */
public class BleService extends Service implements DataListener2025 {

    public static final int REQUEST_ENABLE_BT = 0x209;

    /**
     * connectState holds one of these values, and every BleConnectEvent carries it to subscribers.
     * CONNECT_FAILURE comes from a timed-out attempt or from a state change other than CONNECTED
     * or DISCONNECTED.
     */
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_DISCONNECTED = 3;
    public static final int STATE_CONNECT_FAILURE = 4;

    /**
     * SERVICE_DATA holds DATA_Characteristic, which writeValue writes, and NOTIY_Characteristic,
     * which openNotification subscribes to. NOTIY is the standard client characteristic
     * configuration descriptor (0x2902), which gets ENABLE_NOTIFICATION_VALUE written to it.
     */
    private static final UUID SERVICE_DATA = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIY = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID DATA_Characteristic = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIY_Characteristic = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");

    /**
     * Created on the first offerValue. It is drained one entry per successful characteristic
     * write, because Android runs only one outstanding GATT operation at a time.
     */
    private Queue<byte[]> queue;
    private BleBind bleBind = new BleBind();
    private BluetoothAdapter bluetoothAdapter;

    /**
     * CONNECT_TIME is how long one connect attempt may stay CONNECTING before TimeCook tears it
     * down. SCAN_TIME limits one scan.
     */
    private static final int CONNECT_TIME = 4 * 1000;
    private static final int SCAN_TIME = 10 * 1000;
    private final Handler scanHandler = new Handler(Looper.getMainLooper());
    /**
     * reconnectionCount is the number of attempts allowed before failure is reported.
     * connect(bean, count) overwrites it, and TimeCook resets it to 2 once attempts run out.
     * connectCount counts timed-out attempts and returns to 0 on notification success or
     * exhaustion.
     */
    private int reconnectionCount = 2;
    private int connectCount = 0;
    private int connectState = STATE_DISCONNECTED;
    private TimeCook timeCook;
    /**
     * Current target device. Set by getLastConnDevice or by connect, and read by the GATT
     * callbacks, dataCallback and TimeCook when they build events.
     */
    private DeviceBean deviceBean;
    private BluetoothGatt mGatt;
    private boolean isScaning;
    /**
     * Ensures only the first server answer after start or login leads to a connection.
     * onLoginEvent sets it back to false.
     */
    private boolean isLastConn = false;
    /**
     * While true, a dropped link triggers resetConnect. BleBind.disconnect clears it so a
     * user-requested disconnect stays down, and every connect(bean, count) sets it again.
     */
    private boolean isAutoConn = true;
    /**
     * Makes the foreground start command idempotent: play() and the wake lock are taken once,
     * until a stop command clears this flag.
     */
    private boolean isPlay = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same binder, and its methods act directly on this service's
        // fields.
        return bleBind;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        registerBluetoothReceiverState();
        // init must run before getLastConnDevice, because resetConnect needs bluetoothAdapter and
        // TimeCook needs timeCook.
        init();
        getLastConnDevice();
    }

    private void init() {
        // One timer is reused for every attempt; it is cancelled and restarted rather than
        // recreated.
        timeCook = new TimeCook(CONNECT_TIME, 1000);
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public void getLastConnDevice() {
        // While logged out nothing is chosen. onLoginEvent calls this again after login.
        if (!AppUtil.isLogin()) {
            return;
        }
        LogUtil.d("------------------start-----------------userId->" + AppConfig.getInstance().getUserData().getId() + "，Thread->" + Thread.currentThread().toString());
        // The first stored row of this user with brand 2 becomes the local candidate. If there is
        // none, deviceBean stays null and the server list decides.
        List<DeviceBean> deviceList = MyDaoUtils.getInstance().query(DeviceBean.class, DeviceBeanDao.Properties.UserId, String.valueOf(AppConfig.getInstance().getUserData().getId()));
        deviceBean = null;
        if (deviceList != null && !deviceList.isEmpty()) {
            for (DeviceBean bean : deviceList) {
                if (bean.getDeviceBrand() == 2) {
                    deviceBean = bean;
                    LogUtil.d("查询本地设备 device name->" + deviceBean.getName() + ",address->" + deviceBean.getMacAddress());
                    break;
                }
            }
        }
        // The server answer decides. With no bound devices, nothing connects. With no local
        // candidate, the first bound device is used. Otherwise the candidate connects only if its
        // MAC matches a bound one, ignoring case: local "AA:BB:CC:DD:EE:FF" matches bound
        // "aa:bb:cc:dd:ee:ff". An unmatched candidate stays in deviceBean without connecting.
        RequestDeviceApi.getBindDevice(this, AppConfig.getInstance().getUserData().getId(), new BaseObserver<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> list) {
                if (isLastConn) {
                    return;
                }
                isLastConn = true;
                //绑定设备列表空，不连接
                if (list == null || list.isEmpty()) {
                    return;
                }
                //本地设备为空，取绑定的第一个设备去连接
                if (deviceBean == null) {
                    deviceBean = list.get(0);
                    LogUtil.d("本地查询设备为空，取绑定的第一个设备去连接 device name->" + deviceBean.getName() + ",address->" + deviceBean.getMacAddress());
                    resetConnect();
                    return;
                }
                //本地设备与绑定设备都非空，比较 Mac 是否一致，一致则去连接
                for (DeviceBean deviceBean : list) {
                    if (deviceBean.getMacAddress().equalsIgnoreCase(BleService.this.deviceBean.getMacAddress())) {
                        LogUtil.d("查询到本地设备，取Mac相同设备去连接 device name->" + BleService.this.deviceBean.getName() + ",address->" + BleService.this.deviceBean.getMacAddress());
                        resetConnect();
                        return;
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * Returns quietly when the adapter is missing, Bluetooth is off, BLE is unsupported or there
     * is no target. Otherwise it reuses the existing GATT or falls back to a scan.
     */
    public void resetConnect() {
        if (bluetoothAdapter == null) {
            LogUtil.d("设备不支持蓝牙");
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            LogUtil.d("设备未开启蓝牙");
            return;
        }
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            LogUtil.d("设备不支持BLE蓝牙");
            return;
        }
        if (deviceBean == null) {
            return;
        }
        boolean isConnect = false;
        // A reconnect is tried only when the state is already CONNECTED and a GATT exists. If
        // mGatt.connect() accepts, the state is reported as connected at once, without waiting for
        // a callback.
        if (bleBind.isConnected() && mGatt != null) {
            isConnect = mGatt.connect();
        }
        if (!isConnect) {
            LogUtil.d("准备开启扫描设备");
            scan(true);
        } else {
            LogUtil.d("不扫描设备，直接连接成功！");
            connectState = STATE_CONNECTED;
            EventBus.getDefault().post(new BleConnectEvent(deviceBean.getMacAddress(), connectState, deviceBean.getDeviceBrand(), deviceBean.getDeviceType()));
        }
    }

    private void registerBluetoothReceiverState() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(receiver, filter);
    }

    /**
     * scan(true) posts the timeout and starts an unfiltered low-latency scan; leScanCallback picks
     * the target by MAC. scan(false) cancels the pending timeout and stops the scan.
     */
    private void scan(boolean enable) {
        if (enable) {
            LogUtil.d("start scan");
            // The scan stops after SCAN_TIME (10 s) unless it was stopped before.
            // The Handler runs on the main looper.
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("扫描倒计时结束，停止扫描");
                    isScaning = false;
                    if (bluetoothAdapter.getBluetoothLeScanner() != null) {
                        bluetoothAdapter.getBluetoothLeScanner().stopScan(leScanCallback);
                    }
                }
            }, SCAN_TIME);
            isScaning = true;
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            ScanSettings scanSettings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // Null filters report every advertiser, so matching happens only in the callback, by
            // address.
            bluetoothLeScanner.startScan(null, scanSettings, leScanCallback);
        } else {
            LogUtil.d("扫描主动结束，停止扫描");
            // This clears every pending runnable on scanHandler, and the scan timeout is the only
            // thing posted there.
            scanHandler.removeCallbacksAndMessages(null);
            isScaning = false;
            bluetoothAdapter.getBluetoothLeScanner().stopScan(leScanCallback);
        }
    }

    /**
     * 低版本API扫描结果回调
     */
    BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            LogUtil.d("低版本扫描 device name->" + device.getName() + ",address->" + device.getAddress());
            // Uses the same rule as leScanCallback: a case-insensitive MAC match with the target
            // stops the scan and then connects.
            if (deviceBean != null && device.getAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                LogUtil.d("低版本扫描到绑定设备，去连接 device name->" + device.getName() + ",address->" + device.getAddress());
                scan(false);
                bleBind.connect(deviceBean);
            }
        }
    };

    /**
     * 高版本API扫描结果回调
     */
    ScanCallback leScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            LogUtil.d("高版本扫描 ScanResult->" + (result != null ? result.toString() : "null"));
            // Results with no device or an empty address are dropped before the MAC comparison.
            if (result == null || result.getDevice() == null || TextUtils.isEmpty(result.getDevice().getAddress())) {
                return;
            }
            if (deviceBean != null && result.getDevice().getAddress().equalsIgnoreCase(deviceBean.getMacAddress())) {
                LogUtil.d("高版本扫描到绑定设备，去连接 device name->" + result.getDevice().getName() + ",address->" + result.getDevice().getAddress());
                // Stopping the scan first keeps further advertisements from the same band from
                // starting a second connect.
                scan(false);
                bleBind.connect(deviceBean);
            }
        }
    };

    /**
     * A successful connection goes CONNECTED, then service discovery, then openNotification, then
     * onDescriptorWrite. Only that last step sets STATE_CONNECTED and cancels the timer. Any other
     * new state closes the link.
     */
    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            LogUtil.d("onConnectionStateChange status->" + status + ",newState->" + newState + ",address->" + gatt.getDevice().getAddress());
            String address = gatt.getDevice().getAddress();
            //连接成功
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                // The link is up, so the timeout is restarted to cover service discovery.
                // Notifications are enabled after discovery, in openNotification.
                timeCook.cancel();
                timeCook.start();
                gatt.discoverServices();
            } else {
                //关闭连接
                if (mGatt != null) {
                    // Both the stored GATT and the callback's own GATT are closed and refreshed,
                    // then mGatt is nulled so later writes and TimeCook see no link.
                    mGatt.close();
                    refreshDeviceCache(mGatt);
                    mGatt = null;
                }
                gatt.close();
                refreshDeviceCache(gatt);
                // Only an actual DISCONNECTED triggers the drop reminder. Any other state is
                // recorded as CONNECT_FAILURE.
                if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    connectState = STATE_DISCONNECTED;
                    //消息提醒
                    DdDeviceManager.getInstance().bleDisRemind(BleService.this);
                } else {
                    connectState = STATE_CONNECT_FAILURE;
                }
                //非主动断开，重新发起连接
                if (isAutoConn) {
                    LogUtil.d("蓝牙异常断开，重新发起连接");
                    resetConnect();
                }
                DdDeviceManager.getInstance().defaultDismissDialog();
                // The event uses the gatt's address but the brand and type of the current
                // deviceBean.
                EventBus.getDefault().post(new BleConnectEvent(address, connectState, deviceBean.getDeviceBrand(), deviceBean.getDeviceType()));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            LogUtil.d("onServicesDiscovered status->" + status);
            //发现服务成功
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // On a failed discovery nothing happens here, and the running TimeCook later times
                // out the attempt while it is still CONNECTING.
                bleBind.openNotification(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LogUtil.d("onDescriptorWrite status->" + status + ",connectState->" + connectState);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogUtil.d("开启监听成功");
                // The retry budget is reset so that a later drop gets the full number of attempts
                // again.
                connectCount = 0;
                timeCook.cancel();
                connectState = STATE_CONNECTED;
                //调整连接模式
                gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                EventBus.getDefault().post(new BleConnectEvent(gatt.getDevice().getAddress(), connectState, deviceBean.getDeviceBrand(), deviceBean.getDeviceType()));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                //当设备正在手环同步数据时不需要进行next处理
                //否则发送队列中的下一条数据
                if (!DdDeviceManager.getInstance().isSyncing()) {
                    bleBind.nextQueue();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.d("callback", "onCharacteristicRead status->" + status + "，Thread->" + Thread.currentThread().toString());
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Read results go through the same parser as notifications, so they also end in
                // dataCallback.
                BleSDK.DataParsingWithData(characteristic.getValue(), BleService.this);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            byte[] data = characteristic.getValue();
            LogUtil.d("characteristic.getValue() = " + Arrays.toString(data));
            // Passing this as the listener makes BleSDK deliver its parsed output to one of the
            // dataCallback overloads.
            BleSDK.DataParsingWithData(data, BleService.this);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogUtil.d("onDescriptorRead");
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LogUtil.d("MTU发生更改");
        }
    };

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    int oldState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, 0);
                    // Only adapter on/off changes are acted on.
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:
                            LogUtil.d("STATE_OFF");
                            // new Handler() binds to the receiver's thread, which is the main
                            // thread for a receiver registered without a handler. After 2 s it
                            // posts an event with an empty address and the current connectState.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new BleConnectEvent("", connectState));
                                }
                            }, 2000);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtil.d("STATE_ON");
                            // Bluetooth coming back on retries the target, which usually means a
                            // fresh scan.
                            resetConnect();
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtil.d("STATE_TURNING_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtil.d("STATE_TURNING_ON");
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    public void dataCallback(Map<String, Object> map) {
        EventBus.getDefault().post(new BleDataEvent(deviceBean.getMacAddress(), map));
        DdDeviceManager.getInstance().findPhone(this, map);
        DdDeviceManager.getInstance().telPhone(this, map);
        DdDeviceManager.getInstance().parseData(map);
    }

    @Override
    public void dataCallback(byte[] data) {
        // Raw bytes from the parser are posted unchanged, tagged with the current target's MAC.
        EventBus.getDefault().post(new BleByteEvent(deviceBean.getMacAddress(), data));
    }

    /**
     * Calls BluetoothGatt's hidden refresh() through reflection to drop the cached service table,
     * so the next connection discovers services again. Returns refresh's result, or false for a
     * null gatt or any exception.
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            if (gatt != null) {
                Method method = gatt.getClass().getMethod("refresh");
                if (method != null) {
                    boolean refreshed = ((Boolean) method.invoke(gatt)).booleanValue();
                    return refreshed;
                }
            }
        } catch (Exception e) {
            LogUtil.d("An exception occured while refreshing device");
        }
        return false;
    }

    /**
     * Removes the system bond through reflection when the device is bonded. It returns false in
     * every case, and TimeCook does not use the result.
     */
    private boolean removeDevice(String address) {
        try {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            if (device != null && device.getBondState() == BluetoothDevice.BOND_BONDED) {
                Method m = device.getClass().getDeclaredMethod("removeBond");
                m.invoke(device);
                LogUtil.d("成功移除系统bug");
            }
        } catch (Exception e) {
            LogUtil.e("反射异常");
        }
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            int i = intent.getIntExtra("foreground_notification_key", 0);
            switch (i) {
                case NotificationChannelManager.CREATE_FOREGROUND_NOTIFICATION:
                    startForeground(NotificationChannelManager.FOREGROUND_NOTIFICATION_ID, NotificationChannelManager.createNotification(
                            this, CommonUtils.getAppName(this) + "正在后台运行中...", true));
                    // Repeated start commands only refresh the notification; the sound and the
                    // wake lock are taken once.
                    if (!isPlay) {
                        isPlay = true;
                        AppUtil.getInstance().play(this);
                        wakeLock();
                    }
                    break;
                case NotificationChannelManager.STOP_FOREGROUND_NOTIFICATION:
                    stopForeground(true);
                    AppUtil.getInstance().stop();
                    releaseWakeLock();
                    isPlay = false;
                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        // Teardown stops the timer and scan first so that neither fires into a closed GATT, then
        // closes the link and releases the receiver, the foreground state, the wake lock and the
        // EventBus registration.
        timeCook.cancel();
        if (isScaning) {
            isScaning = false;
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(leScanCallback);
            }
        }
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
        unregisterReceiver(receiver);
        stopForeground(true);
        releaseWakeLock();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Binder for clients. Every method reads or writes the outer service's fields directly, so
     * clients and callbacks share one state.
     */
    public class BleBind extends Binder {

        /**
         * Closing right after disconnect means no GATT callback follows, so no reconnect happens
         * and no event is posted. The state is set here instead.
         */
        public void disconnectNoCallback() {
            if (mGatt != null) {
                DdDeviceManager.getInstance().defaultDismissDialog();
                connectState = BleService.STATE_DISCONNECTED;
                mGatt.disconnect();
                mGatt.close();
                mGatt = null;
            }
        }

        public void disconnect() {
            // Cleared before disconnecting so that the resulting GATT callback closes the link and
            // posts DISCONNECTED without calling resetConnect.
            isAutoConn = false;
            if (mGatt != null) {
                mGatt.disconnect();
            }
        }

        /**
         * Persists the target, drops a different connected band, then connects after 200 ms using
         * the current reconnectionCount.
         */
        public void connect(final DeviceBean deviceBean) {
            saveLastDevice(deviceBean);
            //断开使用相同serviceUUID的设备
            disconnectAlikeServiceUUIDConnectDevice(deviceBean.getMacAddress());

            // new Handler() needs the calling thread to have a Looper. The scan callback and the
            // timer both call this from the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(deviceBean, reconnectionCount);
                }
            }, 200);
        }

        /**
         * Keeps one stored row per user. If rows exist, the new bean takes the first row's id and
         * overwrites it; for example, stored id 5 means the new device is saved as id 5. Otherwise
         * it is inserted.
         */
        private void saveLastDevice(DeviceBean deviceBean) {
            //本地先匹配是否有资料，有则更新，无则插入
            List<DeviceBean> deviceList = MyDaoUtils.getInstance().query(DeviceBean.class, DeviceBeanDao.Properties.UserId, String.valueOf(AppConfig.getInstance().getUserData().getId()));
            if (deviceList != null && !deviceList.isEmpty()) {
                deviceBean.setId(deviceList.get(0).getId());
                MyDaoUtils.getInstance().update(deviceBean);
            } else {
                MyDaoUtils.getInstance().insert(deviceBean);
            }
        }

        /**
         * Starts one attempt: records target and budget, re-enables auto reconnect, starts the
         * timeout, replaces any old GATT and opens a new one with autoConnect false.
         */
        public void connect(final DeviceBean deviceBean, int reconnectionCount) {
            BleService.this.reconnectionCount = reconnectionCount;
            BleService.this.deviceBean = deviceBean;
            isAutoConn = true;
            timeCook.start();
            connectState = STATE_CONNECTING;
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceBean.getMacAddress());
            if (mGatt != null) {
                mGatt.disconnect();
                mGatt.close();
                mGatt = null;
            }
            // On API 23 and up, TRANSPORT_LE forces an LE link to dual-mode devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mGatt = device.connectGatt(BleService.this, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                mGatt = device.connectGatt(BleService.this, false, gattCallback);
            }
            // Runs after every connect attempt. A NullPointerException from the activity lookup or
            // the request is caught, so connect still returns normally.
            checkPermissions();
        }

        private void checkPermissions() {
            try {
                PermissionsManger.with(AppManager.getAppManager().currentActivity())
                        .checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                            @Override
                            public void onGranted() {
                            }

                            @Override
                            public void onDenied() {
                            }
                        }, "/来电提醒/消息提醒/", Manifest.permission.PROCESS_OUTGOING_CALLS
                                , Manifest.permission.ANSWER_PHONE_CALLS
                                , Manifest.permission.READ_CONTACTS
                                , Manifest.permission.READ_CALL_LOG
                                , Manifest.permission.READ_SMS);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Turns notifications on locally, then writes the descriptor; its onDescriptorWrite
         * completes the connection. A missing service or characteristic returns silently and
         * leaves the attempt to the timer.
         */
        private void openNotification(BluetoothGatt gatt) {
            BluetoothGattService mGattService = gatt.getService(SERVICE_DATA);
            if (mGattService == null)
                return;
            BluetoothGattCharacteristic mGattCharacteristic = mGattService.getCharacteristic(NOTIY_Characteristic);
            if (mGattCharacteristic == null)
                return;
            gatt.setCharacteristicNotification(mGattCharacteristic, true);
            BluetoothGattDescriptor descriptor = mGattCharacteristic.getDescriptor(NOTIY);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        /**
         * Only enqueues. Sending starts with a direct writeValue or nextQueue, and each
         * acknowledged write then pulls the next entry.
         */
        public void offerValue(byte[] value) {
            if (queue == null) {
                queue = new LinkedList<>();
            }
            queue.offer(value);
        }

        /**
         * Removes the head and writes it; an empty or not-yet-created queue ends the chain.
         */
        public void nextQueue() {
            byte[] value = null;
            if (queue != null) {
                value = queue.poll();
            }
            if (value == null) {
                return;
            }
            writeValue(value);
        }

        /**
         * Writes to DATA_Characteristic on the current GATT. A missing GATT, service or
         * characteristic is logged and the data is dropped; writeCharacteristic's result is only
         * logged.
         */
        public void writeValue(byte[] data) {
            if (mGatt == null) {
                LogUtil.d("writeValue -> BluetoothGatt is null");
                return;
            }
            BluetoothGattService mGattService = mGatt.getService(SERVICE_DATA);
            if (mGattService == null) {
                LogUtil.d("writeValue -> BluetoothGattService is null");
                return;
            }
            BluetoothGattCharacteristic mGattCharacteristic = mGattService.getCharacteristic(DATA_Characteristic);
            if (mGattCharacteristic == null) {
                LogUtil.d("writeValue -> BluetoothGattCharacteristic is null");
                return;
            }
            mGattCharacteristic.setValue(data);
            LogUtil.d("writeValue() -> writeCharacteristic = " + mGatt.writeCharacteristic(mGattCharacteristic));
        }

        public BluetoothAdapter getBluetoothAdapter() {
            return bluetoothAdapter;
        }

        public boolean isScanning() {
            return isScaning;
        }

        public boolean isConnected() {
            // True only after notification setup succeeded, or after resetConnect reused the GATT.
            return connectState == STATE_CONNECTED;
        }

        public boolean isConnecting() {
            return connectState == STATE_CONNECTING;
        }

    }

    /**
     * 断开使用相同serviceUUID的连接设备
     */
    public void disconnectAlikeServiceUUIDConnectDevice(String address) {
        // Acts only while connected and only when the new address differs from the current target,
        // ignoring case.
        if (deviceBean == null || mGatt == null || !bleBind.isConnected()) {
            return;
        }
        // Dropped without its callback: a reported disconnect would scan for the old band (still
        // deviceBean then) and reconnect it, closing the new band's link.
        if (!address.equalsIgnoreCase(deviceBean.getMacAddress())) {
            bleBind.disconnectNoCallback();
        }
    }

    @Subscriber
    public void onLoginEvent(UserDataBean bean) {
        LogUtil.d("ble onLoginEvent");
        //重新获取手环最后连接设备
        isLastConn = false;
        if (RequestDeviceApi.isLoadBindDeviceSuccess) {
            RequestDeviceApi.isLoadBindDeviceSuccess = false;
        }
        getLastConnDevice();
    }

    @Subscriber
    public void onLogoutEvent(LogoutEvent event) {
        //扫描结束
        if (isScaning) {
            // A running scan is cancelled along with its timeout.
            scan(false);
        }
        //连接断开
        if (bleBind.isConnected()) {
            // disconnect clears isAutoConn, so the drop callback does not reconnect to the
            // logged-out user's band.
            bleBind.disconnect();
        }
    }

    /**
     * Kept between acquire and release; created lazily by wakeLock().
     */
    PowerManager.WakeLock wakeLock;

    private void wakeLock() {
        try {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A new lock is created only when none exists or the old one is not held. Because it
            // is not reference-counted, one release frees it however often it was acquired.
            if (wakeLock == null || !wakeLock.isHeld()) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "BleWakeLockTag");
                wakeLock.setReferenceCounted(false);

            }
            // Acquired without a timeout, so it stays held until releaseWakeLock runs on a stop
            // command or in onDestroy.
            wakeLock.acquire();
            LogUtil.d("wakeLock acquire");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("wakeLock acquire Exception");
        }
    }

    private void releaseWakeLock() {
        try {
            // Exceptions from release are caught and logged so the stop command and onDestroy
            // continue.
            if (wakeLock != null) {
                wakeLock.release();
                LogUtil.d("wakeLock release");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("wakeLock release Exception");
        }
    }

    /**
     * Connection timeout for one attempt: 4 s, ticking every 1 s only for logging. Each connect
     * attempt and each link that comes up restarts it, and a successful notification setup cancels
     * it. If the attempt is still CONNECTING
     * when it finishes, the link is torn down and retried until connectCount reaches
     * reconnectionCount.
     */
    public class TimeCook extends CountDownTimer {

        public TimeCook(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d("连接倒计时 连接次数(connectCount)->" + connectCount + ",连接时间->" + millisUntilFinished / 1000 + ",连接状态(connectState)->" + connectState);
        }

        @Override
        public void onFinish() {
            LogUtil.d("连接倒计时结束 连接次数(connectCount)->" + connectCount + ",连接状态(connectState)->" + connectState);
            // No GATT means the link was already closed by a callback or a disconnect, so there is
            // nothing to retry here.
            if (mGatt == null) {
                return;
            }
            //超时仍处于连接中，断开后按剩余次数重新连接
            if (connectState == STATE_CONNECTING) {
                connectState = STATE_CONNECT_FAILURE;
                // mGatt is closed but kept, and the next connect closes it again and replaces it.
                mGatt.disconnect();
                mGatt.close();
                // The bond is removed and the service cache refreshed before retrying, so the next
                // attempt starts without stale state.
                removeDevice(deviceBean.getMacAddress());
                refreshDeviceCache(mGatt);
                connectCount++;
                if (connectCount < reconnectionCount) {
                    bleBind.connect(deviceBean);
                } else {
                    connectCount = 0;
                    //连接次数用完后重置为 2
                    reconnectionCount = 2;
                    EventBus.getDefault().post(new BleConnectEvent(deviceBean.getMacAddress(), connectState, deviceBean.getDeviceBrand(), deviceBean.getDeviceType()));
                }
            }
        }
    }
}
