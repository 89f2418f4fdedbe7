package com.calrovia.android.bluetooth.pedometer.ancs.msg;

/**
 * 调用服务状态
 *
 */
public enum CallerServiceState {

    /**
     * 调用服务不可用
     */
    UNAVAILABLE,

    /**
     * 调用服务是可用的
     */
    AVAILABLE;
}
