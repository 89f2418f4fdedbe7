package com.calrovia.android.bluetooth.core.system.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Follows the screen, so reconnects can back off while the phone sleeps.
 */
public class BleBroadcastReceiver extends BroadcastReceiver {
    public static boolean isScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            isScreenOn = true;
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            isScreenOn = false;
        }
    }
}
