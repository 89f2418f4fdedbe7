/*
 * Holds the record of one connection attempt to a device: its GATT handle, request, success and
 * disconnect times, day period, resulting ConnectionState and same-day repeat count. Lombok
 * generates the accessors, toString, equals and hashCode.
 */
package com.calrovia.android.bluetooth.core.business.detect.common;

import android.bluetooth.BluetoothGatt;

import com.calrovia.android.bluetooth.core.bean.constant.TimePeriod;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality and hash cover every field, so any setter call changes how the event compares and
 * hashes.
 */
@Getter
@Setter
@ToString
@EqualsAndHashCode
public class ConnectionEvent {
    private String macAddress;//设备连接的mac地址

    private BluetoothGatt gatt;//本次事件下的gatt连接

    private long connectRequestTime;//连接请求时间

    private long connectSuccessTime;//连接请求成功时间

    private long disconnectTime;//断开请求时间

    private TimePeriod timePeriod;//上述时间段默认归属的一天

    private ConnectionState actionType;//本次事件的连接状态类别

    private int appearedTimes;//本次事件同一天多次出现的次数，初始化为0

    /**
     * Only the MAC is supplied; times start at 0 and period and state at UNKNOWN until setters
     * fill them in.
     */
    public ConnectionEvent(String mac) {
        this.macAddress = mac;
        this.gatt = null;
        this.connectRequestTime = 0;
        this.connectSuccessTime = 0;
        this.disconnectTime = 0;
        this.timePeriod = TimePeriod.UNKNOWN;
        this.actionType = ConnectionState.UNKNOWN;
        this.appearedTimes = 0;
    }
}
