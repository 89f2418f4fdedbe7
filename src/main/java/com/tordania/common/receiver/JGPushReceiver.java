/*
 * Receives JPush SDK callbacks; most of them only log. Registration and alias results report the
 * push token to the server through PushManage. An opened notification is turned into a
 * MessageListBean and handed to PushManage.clickNotification. Registration stores the id through
 * setToken before reporting it, while the alias callback reports with a null token argument. The
 * PushManage calls use the application-wide DDApplication.app context, except clickNotification,
 * which gets the callback's own context.
 */
package com.tordania.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.alibaba.fastjson.JSON;
import com.tordania.common.application.DDApplication;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;

import org.json.JSONException;
import org.json.JSONObject;

public class JGPushReceiver extends JPushMessageReceiver {

    public JGPushReceiver() {

    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        LogUtil.d("JGPushReceiver onConnected-->" + connected);

    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtil.d("JGPushReceiver onRegister-->" + registrationId);
        // The id is stored first, so PushManage already holds it when the report to the server
        // starts.
        PushManage.getInstance().setToken(registrationId);//存储推送token
        PushManage.getInstance().sendServiceToken(registrationId, DDApplication.app);
    }

    @Override
    public void onCommandResult(Context context,
                                CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        LogUtil.d("JGPushReceiver onCommandResult-->" + cmdMessage.toString());

    }

    @Override
    public void onMultiActionClicked(Context context,
                                     Intent intent) {
        super.onMultiActionClicked(context, intent);
        LogUtil.d("JGPushReceiver onMultiActionClicked-->" + intent.toString());

    }

    @Override
    public void onAliasOperatorResult(Context context,
                                      JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        LogUtil.d("JGPushReceiver onAliasOperatorResult-->" + jPushMessage.toString());
        // Every alias result, successful or not, triggers a report, and here the token argument is
        // null, unlike in onRegister.
        PushManage.getInstance().sendServiceToken(null, DDApplication.app);
    }

    @Override
    public void onMessage(Context context,
                          CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.d("JGPushReceiver onMessage-->" + customMessage.toString());

    }

    @Override
    public void onNotifyMessageArrived(Context context,
                                       NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtil.d("JGPushReceiver onNotifyMessageArrived-->" + notificationMessage.toString());

    }

    @Override
    public void onNotifyMessageDismiss(Context context,
                                       NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
        LogUtil.d("JGPushReceiver onNotifyMessageDismiss-->" + notificationMessage.toString());

    }

    @Override
    public void onNotifyMessageOpened(Context context,
                                      NotificationMessage notificationMessage) {
        // super is not called here, so an opened notification is handled only by this method. The
        // extras are read as a JSON object whose extJson, content and title fields build the bean,
        // and empty extras end the handling at once.
        LogUtil.d("JGPushReceiver onNotifyMessageOpened-->" + notificationMessage.toString());
        if (TextUtils.isEmpty(notificationMessage.notificationExtras)) {
            return;
        }
        try {
            // optString returns "" for a missing key, so an absent content or title becomes an
            // empty string rather than null.
            JSONObject jsonObject = new JSONObject(notificationMessage.notificationExtras);
            // extJson arrives as an escaped string inside the extras. It is parsed as given first; if
            // that fails, every backslash is removed and it is parsed again, e.g. {\"a\":1} becomes {"a":1}.
            String json=jsonObject.optString("extJson");
            MessageListBean.ExtJsonBean extJsonBean;
            try {
                extJsonBean = JSON.parseObject(json, MessageListBean.ExtJsonBean.class);
            } catch (com.alibaba.fastjson.JSONException e) {
                // If the stripped text is still not valid JSON, this second parse throws too, and
                // the outer handler catches it.
                extJsonBean = JSON.parseObject(json.replace("\\",""), MessageListBean.ExtJsonBean.class);
            }
            MessageListBean messageListBean=new MessageListBean();
            messageListBean.setContent(jsonObject.optString("content"));
            messageListBean.setTitle(jsonObject.optString("title"));
            messageListBean.setExtJson(extJsonBean);
            PushManage.clickNotification(messageListBean,context);
        } catch (JSONException | com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
        }
    }
}
