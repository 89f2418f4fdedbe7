/*
 * Base push callback whose methods do nothing unless a subclass overrides them.
 */
package com.calrovia.android.bluetooth.core;

public abstract class BasePushListener {
    public void onSuccess(String macAddress) {
    }

    public void onFailure(int reason) {
    }

    public void onConfigInfo(Object deviceInfo) {

    }
}
