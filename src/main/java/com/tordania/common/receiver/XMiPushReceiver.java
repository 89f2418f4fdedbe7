/*
 * Handles Xiaomi push callbacks. A notification click is parsed as a MessageListBean on the main
 * thread and routed to PushManage.clickNotification. A register result with code 0 stores the
 * token, sets config id 12388 and reports it, and every command result also triggers a report.
 * Arrival and pass-through messages are only logged.
 */
package com.tordania.common.receiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tordania.common.application.DDApplication;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMiPushReceiver extends PushMessageReceiver {


    public XMiPushReceiver() {

    }

    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage miPushMessage) {
        super.onReceivePassThroughMessage(context, miPushMessage);
        LogUtil.d("XMiPushReceiver onReceivePassThroughMessage->" + miPushMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        LogUtil.d("XMiPushReceiver onNotificationMessageClicked->" + miPushMessage.toString());
        // Posting to the main looper makes clickNotification run on the UI thread, whatever thread
        // the SDK used, and the click is handled after this method returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MessageListBean messageBean = JSON.parseObject(miPushMessage.getContent(), MessageListBean.class);
                PushManage.clickNotification(messageBean,context);
            }
        });

    }

    @Override
    public void onNotificationMessageArrived(final Context context, final MiPushMessage miPushMessage) {
        super.onNotificationMessageArrived(context, miPushMessage);
        LogUtil.d("XMiPushReceiver onNotificationMessageArrived->" + miPushMessage.toString());

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onReceiveRegisterResult(context, miPushCommandMessage);
        LogUtil.d("XMiPushReceiver onReceiveRegisterResult->" + miPushCommandMessage.toString());

        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // A null or short argument list gives null, so a register result without arguments stores
        // a null token.
        String cmdArg1 = (arguments != null && arguments.size() > 0) ? arguments.get(0) : null;
        String cmdArg2 = (arguments != null && arguments.size() > 1) ? arguments.get(1) : null;
        if ("register".equals(command)) {
            // Only result code 0 acts, and any other register result is just logged above. Token
            // and config id are set before both reports, and sendServiceToken gets null rather
            // than cmdArg1.
            if (miPushCommandMessage.getResultCode() == 0L) {
                PushManage.getInstance().setToken(cmdArg1);
                PushManage.getInstance().setConfigId(12388);
                PushManage.getInstance().sendServiceToken(null, DDApplication.app);
                PushManage.getInstance().pushIMOfflineToken();
            }
        }

    }

    @Override
    public void onCommandResult(Context context,
                                MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);
        LogUtil.d("XMiPushReceiver onCommandResult ->" + miPushCommandMessage.toString());
        // This runs for every command result, whatever its command or result code, with a null
        // token argument.
        PushManage.getInstance().sendServiceToken(null, DDApplication.app);

    }
}
