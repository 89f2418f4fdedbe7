/*
 * Turns the phone-state broadcast into a call-state constant and the incoming number, then passes
 * them to a PhoneStateListener. Registration is kept to one static receiver. registerReceiver
 * creates and registers it, and unRegisterReceiver unregisters it and clears it so that the next
 * register works again.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Passes call-state broadcasts (ringing, off hook, idle) to a PhoneStateListener.
 */
public class PhoneStateBroadcastReceiver extends BroadcastReceiver {
    /**
     * This is the one registered instance. It is null when nothing is registered.
     */
    private static PhoneStateBroadcastReceiver receiver;
    private final PhoneStateListener listener;

    private PhoneStateBroadcastReceiver(PhoneStateListener listener) {
        this.listener = listener;
    }

    public static synchronized void registerReceiver(Context context, PhoneStateListener listener) {
        // A second register call does nothing, even if it passes a different listener.
        if (context == null || receiver != null) {
            return;
        }
        receiver = new PhoneStateBroadcastReceiver(listener);
        context.registerReceiver(receiver, new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    public static synchronized void unRegisterReceiver(Context context) {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
        }
        // The field is cleared even when the context is null. In that case the old receiver stays
        // registered with the system.
        receiver = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // This is null when the broadcast carries no number.
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Any state other than ringing or off-hook, including a missing one, is reported as idle.
        int callState = TelephonyManager.EXTRA_STATE_RINGING.equals(state) ? TelephonyManager.CALL_STATE_RINGING
                : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state) ? TelephonyManager.CALL_STATE_OFFHOOK
                : TelephonyManager.CALL_STATE_IDLE;
        listener.onCallStateChanged(callState, number);
    }
}
