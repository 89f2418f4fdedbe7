/*
 * Registers, at most once, a receiver for Bluetooth adapter state changes that tells
 * LZDeviceService to restart data receiving whenever the adapter reports it is on.
 */
package com.calrovia.device.scale.component.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calrovia.android.bluetooth.core.tools.LDAppHolder;
import com.calrovia.device.scale.application.service.LZDeviceService;

/**
 * Restarts data receiving when Bluetooth is turned back on, so the bound devices reconnect without
 * the app doing anything.
 */
public class BluetoothStatusChangeTrigger {

    private static final BluetoothStatusChangeTrigger INSTANCE = new BluetoothStatusChangeTrigger();
    private boolean started;

    public static BluetoothStatusChangeTrigger getInstance() {
        return INSTANCE;
    }

    private BluetoothStatusChangeTrigger() {
    }

    public synchronized void startBluetoothBroadcastReceiver() {
        Context context = LDAppHolder.getContext();
        // A missing context returns before started is set, so a later call can still register.
        if (started || context == null) {
            return;
        }
        started = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // An intent without the extra reads as ERROR and, like every state other than
                // STATE_ON, is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    LZDeviceService.getInstance().restartDataReceive();
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }
}
