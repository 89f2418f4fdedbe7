package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;

/**
 * 消息变动
 */
public interface OnNewMessageListener {

    /**
     * 消息变化
     *
     * @param sender
     * @param ancsObject
     */
    void onNewMessageChanges(Object sender, NotifyMessage ancsObject);

}
