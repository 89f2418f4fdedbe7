package com.calrovia.device.scale.application.interfaces.listener;

/**
 * Progress of a firmware upgrade.
 */
public interface UpgradeStateListener {
    void onStart();

    void onProgress(int progress);

    void onFinish(boolean success, int errorCode, String msg);
}
