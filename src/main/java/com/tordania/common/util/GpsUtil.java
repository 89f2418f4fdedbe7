/*
 * Checks whether location services are on, because Bluetooth device scanning needs them. When they
 * are off, it asks the user to turn them on. The answer is returned at once, and the user's later
 * choice reaches the optional listener from the dialog buttons.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * 蓝牙扫描需要定位：未开启时提示去开启
 */
public class GpsUtil {

    public interface OnDialogClickListener {
        void onOkClick();

        void onCancelClick();
    }

    /** 定位已开启返回 true；未开启时弹框询问并返回 false */
    public static boolean isOpenOrInquiryGps(Activity activity, OnDialogClickListener listener) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being enabled is enough.
        if (lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return true;
        }
        // The dialog can't be dismissed by back or outside touch, so exactly one of the two
        // callbacks fires.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("搜索蓝牙设备需要开启定位服务")
                .setPositiveButton("去开启", (dialog, which) -> {
                    // The system location settings screen is opened before the listener is told.
                    activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    if (listener != null) {
                        listener.onOkClick();
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                })
                .setCancelable(false)
                .show();
        // False means "not yet on", not "refused"; the listener reports the choice later.
        return false;
    }
}
