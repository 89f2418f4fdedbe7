/*
 * Contract for the notification centre: registering and unregistering the listener, caching
 * messages by id, and answering device requests for content. Its constants are shared by
 * implementers: the arg1 code for a new message, the 300-entry cache limit, a package name and a
 * default title.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.content.Context;

import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;

interface NotifyMessageCentreible {

    String WEIXIN_PACKAGE_NAME = "com.tencent.mm";
    String DEFAULT_MESSAGE_TITLE = "unknown";

    int MSG_ON_NEW_MESSAGE_CHANGES = 1;
    int ANCS_DATA_NUMBER = 300; // 最大缓存数量

    /**
     * 注册监听信息
     *
     * @param listener
     */
    void registerMessageCentreListener(Context context, OnNotifyMessageCentreListener listener);

    /**
     * 移除监听
     */
    void unregisterMessageCentreListener(Context context);

    /**
     * 从缓存中，获取通知栏信息
     *
     * @param key
     * @return
     */
    NotifyMessage getAncsObject(int key);

    /**
     * 清除缓存
     */
    void clearCache();

    /**
     * 检测设备，是否获取到了数据内容
     *
     * @param srcData
     * @return
     */
    boolean checkDeviceGetContent(byte[] srcData);

    /**
     * 获取内容（内容信息，很大，需要分包）
     *
     * @param srcData
     * @return
     */
    byte[][] getContent(byte[] srcData);

}
