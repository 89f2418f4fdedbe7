package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;

/**
 * 推送事件监听器
 *
 */
public abstract class OnNotifyMessageCentreListener {

    /**
     * 新信息提醒（通知栏）
     *
     * @param ancsObject
     */
    public abstract void onNewMessagePrompt(NotifyMessage ancsObject);

}
