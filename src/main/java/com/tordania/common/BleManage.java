/*
 * Owns the app's binding to BleService and the phone's Bluetooth adapter as a lazily created
 * shared instance. The constructor binds the service, and the binder arrives later through the
 * ServiceConnection into bleBind, which every send method checks first, so data passed before the
 * service connects is not sent. Connection state comes from DeviceSyncCentre or, for
 * colon-separated addresses, from a hidden BluetoothDevice method through reflection.
 * checkBleIsAvailable shows dialogs that guide the user when Bluetooth is missing or off.
 */
package com.tordania.common;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.bean.constant.DeviceConnectState;
import com.calrovia.android.bluetooth.core.business.sync.DeviceSyncCentre;
import com.tencent.bugly.crashreport.CrashReport;
import com.tordania.common.application.DDApplication;
import com.tordania.common.util.ForegroundCallbacks;
import com.tordania.common.util.LogUtil;

import java.lang.reflect.Method;
import java.util.Arrays;

public class BleManage {

    /**
     * Kept so getBleBind can rebind with the same callback.
     */
    private ServiceConnection connection;
    private BluetoothAdapter bluetoothAdapter;//蓝牙适配器对象
    private static BleManage manage;
    private BleService.BleBind bleBind;

    public BleManage(Context context) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Runs on the main thread after binding completes, not inside the constructor, so
                // bleBind is still null right after construction.
                bleBind = (BleService.BleBind)service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared when the service connection is lost, so sends are skipped until the
                // system reconnects.
                bleBind = null;
            }
        };
        bindService(context,connection);
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
    }

    public static void init(Context context) {
        // Only the first call creates an instance; later calls with another Context are ignored.
        if (null == manage){
            manage = new BleManage(context);
        }
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }


    public static BleManage getInstance() {
        // Falls back to the application context when init was never called.
        if (null == manage) init(DDApplication.getInstance());
        return manage;
    }

    public BleService.BleBind getBleBind() {
        if (null == bleBind) {
            // Reports the missing binder to Bugly as a caught exception, without throwing.
            CrashReport.postCatchedException(new Throwable("BleService$BleBind' is a null object reference"));
            // manage is null here only if this object was built with the public constructor rather
            // than through init; this branch creates the shared instance and does not rebind this
            // object.
            if (null == manage){
                BleManage.init(DDApplication.getInstance());
            }else {
                // The new binder arrives later through onServiceConnected, so the value this call
                // returns is normally still null.
                bindService(DDApplication.getInstance(), connection);
                BluetoothManager bluetoothManager = (BluetoothManager) DDApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        }
        return bleBind;
    }

    public void sendValue(byte[] value) {
        // Writes only when both the data and the binder exist; otherwise the else branch logs
        // which one was missing.
        if (null != value && null != bleBind){
            LogUtil.d("sendValue -> ","value = " + Arrays.toString(value));
            bleBind.writeValue(value);
        }else {
            LogUtil.d("sendValue -> ","value = " + (value==null ? "null" : Arrays.toString(value)) + (bleBind==null ? "BleBind is null" : ""));

        }
    }
    public void offerValue(byte[] value) {
        // Unlike sendValue, a null value or a missing binder is dropped here without any log.
        if (null != value && bleBind != null) {
            bleBind.offerValue(value);
        }
    }

    public void sendValue( ) {
        // Only forwards to bleBind.nextQueue, and does nothing while the binder is missing.
        if (null == bleBind ) {
            return;
        }
        bleBind.nextQueue();
    }

    public boolean isConnected(BluetoothDevice bluetoothDevice){
        try {
            // isConnected is not public on BluetoothDevice, so it is found through reflection; any
            // failure, including a null device, gives false.
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            boolean isConnect = (boolean) isConnectedMethod.invoke(bluetoothDevice, (Object[]) null);
            return isConnect;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    public boolean isConnected(String address){
        if (TextUtils.isEmpty(address)) return false;
        // An address without a colon is treated as a DeviceSyncCentre identifier: for "12345" the
        // result is whether its state equals CONNECTED_SUCCESS. A colon-separated hardware address
        // takes the adapter path below.
        if (!address.contains(":")){
            return DeviceSyncCentre.getInstance().checkConnectState(address) == DeviceConnectState.CONNECTED_SUCCESS;
        }
        try {
            // getRemoteDevice rejects a malformed address with IllegalArgumentException, which the
            // catch turns into false.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            if (bluetoothDevice == null) return false;
            Method isConnectedMethod = BluetoothDevice.class.getDeclaredMethod("isConnected", (Class[]) null);
            isConnectedMethod.setAccessible(true);
            boolean isConnect = (boolean) isConnectedMethod.invoke(bluetoothDevice, (Object[]) null);
            return isConnect;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 绑定服务
     *
     */
    public void bindService(Context context,ServiceConnection connection) {
        Intent bindIntent = new Intent(context, BleService.class);
        bindIntent.putExtra("foreground_notification_key", NotificationChannelManager.CREATE_FOREGROUND_NOTIFICATION);
        // The service is started before binding so it keeps running after unbinding; on O and
        // later a background app may not call startService, so startForegroundService is used.
        if (!ForegroundCallbacks.get().isForeground() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(bindIntent);
        } else {
            context.startService(bindIntent);
        }
        // BIND_AUTO_CREATE creates the service if needed, and the binder is delivered to
        // connection.
        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 解绑服务
     *
     */
    public void unbindService(Context context,ServiceConnection connection) {
        // This does not stop the service, because bindService also started it.
        context.unbindService(connection);
    }


    /**
     * 检查蓝牙是否可用
     *
     */
    public boolean checkBleIsAvailable(final Context context, boolean cancelable, OnDialogClickListener listener) {
        // Checks run in order: no adapter, no BLE feature, Bluetooth off. The first failure shows
        // one dialog and returns false at once, before the user answers, so callers learn the
        // choice through listener.
        BluetoothAdapter bleAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bleAdapter == null) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            normalDialog.setTitle("蓝牙不存在").setCancelable(cancelable).setMessage("您的设备没有蓝牙功能")
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (null != listener) listener.onNegativeClick();
                        }
                    });
            normalDialog.create().show();

            return false;
        }

        PackageManager pm = context.getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            normalDialog.setTitle("设备不支持").setCancelable(cancelable).setMessage("您的设备不支持BLE低功耗蓝牙")
                    .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (null != listener) listener.onNegativeClick();
                        }
                    });
            normalDialog.create().show();
            return false;
        }

        if (!bleAdapter.isEnabled()) {
            AlertDialog.Builder normalDialog = new AlertDialog.Builder(context);
            normalDialog.setTitle("蓝牙未开启").setCancelable(cancelable).setMessage("请开启您的手机蓝牙，用于连接您的智能设备")
                    .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // enable() only requests turning Bluetooth on and returns before the
                            // adapter is on, so onPositiveClick can run while it is still off.
                            bleAdapter.enable();
                            dialog.dismiss();
                            if (null != listener) listener.onPositiveClick();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (null != listener) listener.onNegativeClick();
                }
            });
            normalDialog.create().show();
            return false;
        }
        // Reached only when an adapter exists, BLE is supported and Bluetooth is on.
        return true;
    }

    /**
     * onPositiveClick comes only from the enable dialog; the dismiss button of each dialog calls
     * onNegativeClick.
     */
    public interface OnDialogClickListener {
        void onPositiveClick();
        void onNegativeClick();
    }



}
