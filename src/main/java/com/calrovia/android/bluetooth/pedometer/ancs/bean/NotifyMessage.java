package com.calrovia.android.bluetooth.pedometer.ancs.bean;

import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A phone notification (SMS, app message) on its way to the band.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class NotifyMessage extends BasePushMessage {
    private int id;
    private AppMessage appMsg;
    private byte[] msgData;
    private int unreadCount;
}
