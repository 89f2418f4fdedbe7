/*
 * Receives Huawei HMS push callbacks, and every one except onNewToken only logs. A new token is
 * stored in PushManage with config id 12389 and passed on through pushIMOfflineToken. It is then
 * reported to the server using the service's application context.
 */
package com.tordania.common.service;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;

public class HWPushService extends HmsMessageService {
    public HWPushService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        LogUtil.d("onMessageReceived->" + remoteMessage.toString());
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
        LogUtil.d("onMessageSent->" + s);
    }


    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LogUtil.d("onNewToken->" + token);
        // Token and config id are stored before pushIMOfflineToken, which takes no argument. The
        // server report comes last and receives the token itself.
        PushManage.getInstance().setToken(token);//存储推送token
        PushManage.getInstance().setConfigId(12389);
        PushManage.getInstance().pushIMOfflineToken();
        PushManage.getInstance().sendServiceToken(token, getApplicationContext());
    }

    @Override
    public void onTokenError(Exception e) {
        super.onTokenError(e);
        LogUtil.d("onTokenError->" + e.toString());
    }

    @Override
    public void onSendError(String msgId,
                            Exception e) {
        super.onSendError(msgId, e);
        LogUtil.d("onSendError->" + e.toString());
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        LogUtil.d("onDeletedMessages->");
    }
}
