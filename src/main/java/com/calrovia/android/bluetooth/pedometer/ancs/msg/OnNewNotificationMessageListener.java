package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.service.notification.StatusBarNotification;

/**
 * 通知栏消息监听
 *
 */
public interface OnNewNotificationMessageListener {

    /**
     * 新信息提醒（通知栏）
     *
     * @param sbn
     */
    void onNewNotificationMessage(StatusBarNotification sbn);

}
