/*
 * Handles vivo push notification clicks. When skip content is present, it is parsed as a
 * MessageListBean and passed to PushManage.clickNotification. Otherwise the "ext" parameter is
 * kept in a static field that getParams hands out once.
 */
package com.tordania.common.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    /**
     * TAG to Log
     */
    private static final String TAG = "PushMessageReceiverImpl";

    /**
     * Shared across all instances: it stays null until a click without skip content sets it, and
     * getParams resets it to "".
     */
    private static String sExt;

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        //通知点击回调
        LogUtil.d(TAG + " VIVO 推送数据 -> " + upsNotificationMessage.getSkipContent());
        if (!TextUtils.isEmpty(upsNotificationMessage.getSkipContent())) {
            MessageListBean messageBean = JSON.parseObject(upsNotificationMessage.getSkipContent(), MessageListBean.class);
            PushManage.clickNotification(messageBean,context);
        } else {
            LogUtil.d(TAG, "onNotificationMessageClicked upsNotificationMessage " + upsNotificationMessage.toString());
            sExt = upsNotificationMessage.getParams().get("ext");
        }
    }

    /**
     * Reads and clears the value, so a second call with no new click in between returns "", not
     * the earlier value.
     */
    public static String getParams() {
        String ext = sExt;
        sExt = "";
        return ext;
    }

    /**
     * The vivo registration id is not used here.
     */
    @Override
    public void onReceiveRegId(Context context, String regId) {

    }

}
