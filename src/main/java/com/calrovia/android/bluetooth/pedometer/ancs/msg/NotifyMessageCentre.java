/*
 * Gathers new phone messages from the notification listener services and from the SMS receiver and
 * observer, and hands each one to a single registered listener on a background handler thread.
 * Every source calls the shared mPhoneMessageListener. It throttles messages that
 * NotiyMessageUtils marks as ignorable and posts the rest to the handler. On that thread an SMS
 * title becomes a contact name, the frame data is built, the message is cached by id and the
 * listener is told. The cache later serves device requests: getContent parses a request packet and
 * returns the matching message as frames. registerMessageCentreListener must run first, because
 * until then there is no handler and incoming messages are dropped.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.calrovia.android.bluetooth.core.business.log.BaseDebugLogger;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.tools.PermissionUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.NotiyMessageUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.broadcast.SmsBroadcastReceiver;
import com.calrovia.android.bluetooth.pedometer.ancs.broadcast.SmsObserver;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;
import com.calrovia.android.log.LSLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 通知监听
 */
public final class NotifyMessageCentre extends BaseDebugLogger implements NotifyMessageCentreible {

    /**
     * Used by getContactNameByNumber for contact lookups on the handler thread; cleared on
     * unregister.
     */
    private Context registerContext; // 注册关联的Context
    private Map<Integer, NotifyMessage> ancsObjectMap; // 缓存的推送对象

    private OnNotifyMessageCentreListener messageCentreListener; // 对象信息回调

    private long lastIgnoreTime = 0; // 上次忽略时间
    /**
     * Throttle window for ignorable messages: 1000 * 60 * 60 * 2 = 7,200,000 ms, two hours, so at
     * most one such message is passed on per window.
     */
    private int diffIgnoreTime = 1000 * 60 * 60 * 2; // 相同消息，间隔时间

    /**
     * Created lazily by getInstance(), so all callers share one cache, one listener and one
     * handler thread.
     */
    private static NotifyMessageCentre messageCentre; // 当前对象
    private HandlerThread messageCentreThread = null;
    private Handler messageCentreHandler = null;

    private NotifyMessageCentre() {
        ancsObjectMap = new HashMap<Integer, NotifyMessage>();
    }

    /**
     * 获取单例模式对象
     *
     * @return
     */
    public static synchronized NotifyMessageCentre getInstance() {
        // The synchronized method keeps concurrent first calls from creating two instances.
        if (messageCentre == null) {
            messageCentre = new NotifyMessageCentre();
        }
        return messageCentre;
    }

    /**
     * 注册信息监听
     *
     * @param listener
     */
    public void registerMessageCentreListener(Context context, OnNotifyMessageCentreListener listener) {
        // 初始数据
        registerContext = context;
        // Registering again replaces the context and listener; only one listener is kept at a
        // time.
        this.messageCentreListener = listener;
        // The thread and handler are created once and reused by later registrations until
        // unregisterMessageCentreListener quits them.
        if (messageCentreThread == null) {
            messageCentreThread = new HandlerThread("MessageCentreHanlder");
            messageCentreThread.start();
            messageCentreHandler = new MessageCentreHanlder(messageCentreThread.getLooper());
        }

        // 1、注册通知栏消息服务
        NotificationService.setPhoneMessageListener(mPhoneMessageListener);
        // Disables and re-enables NotificationService without killing the app; a failure is only
        // printed, so registration carries on.
        toggleNotificationListenerService(context);
        NotificationAccessService.setPhoneMessageListener(mPhoneMessageListener);

        // 2、注册短信广播监听
        SmsBroadcastReceiver.registerReceiver(context, messageCentreHandler);
        SmsBroadcastReceiver.setPhoneListener(mPhoneMessageListener);
        SmsObserver.registerContentObserver(context, messageCentreHandler, mPhoneMessageListener); // 短信内容检查
    }


    /**
     * 移除监听器
     */
    public void unregisterMessageCentreListener(Context context) {
        // With the listener cleared, handleMessage returns early for anything still queued.
        registerContext = null;
        messageCentreListener = null;
        try {
            // 移除监听器
            SmsBroadcastReceiver.unRegisterReceiver(context);
            SmsBroadcastReceiver.setPhoneListener(null);
            SmsObserver.unregisterContentObserver(context);
            NotificationService.setPhoneMessageListener(null);
            NotificationAccessService.setPhoneMessageListener(null);
            // The handler's looper belongs to the thread, so quitting it ends the loop; nulling
            // the handler makes mPhoneMessageListener drop new messages from then on.
            if (messageCentreHandler != null) {
                messageCentreHandler.getLooper().quitSafely();
                messageCentreHandler = null;
            }
            if (messageCentreThread != null) {
                messageCentreThread.quitSafely();
                messageCentreThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 信息变化通知
     */
    private OnNewMessageListener mPhoneMessageListener = new OnNewMessageListener() {
        @Override
        public synchronized void onNewMessageChanges(Object sender, NotifyMessage ancsObject) {
            // There is no handler before registration or after unregistering, so the message is
            // dropped.
            if (messageCentreHandler == null) {
                return;
            }
            // 需忽略的消息，限制发送频率
            if (NotiyMessageUtils.isIgnoreMsg(ancsObject.getAppMsg())) {
                // Example: an ignorable message at time T is sent and stamps lastIgnoreTime;
                // another at T + 1 hour is dropped; one at T + 2 hours or later is sent and
                // restarts the window.
                if (System.currentTimeMillis() - lastIgnoreTime >= diffIgnoreTime) {
                    // 间隔时间内，只会发送一条消息
                    lastIgnoreTime = System.currentTimeMillis();
                    Message message = messageCentreHandler.obtainMessage();
                    message.arg1 = MSG_ON_NEW_MESSAGE_CHANGES;
                    message.obj = ancsObject;
                    messageCentreHandler.sendMessage(message);

                    LSLog.i("====通知===>", LSLog.LogType.PUSH);
                }
                return;
            }

            // Messages that are not ignorable are posted every time, with no throttle.
            Message message = messageCentreHandler.obtainMessage();
            message.arg1 = MSG_ON_NEW_MESSAGE_CHANGES;
            message.obj = ancsObject;
            messageCentreHandler.sendMessage(message);

            LSLog.i("====通知===>", LSLog.LogType.PUSH);

        }
    };

    /**
     * 接收数据处理
     */
    private class MessageCentreHanlder extends Handler {

        public MessageCentreHanlder(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message code travels in arg1; codes other than MSG_ON_NEW_MESSAGE_CHANGES fall
            // through the switch and are ignored.
            if (msg == null || msg.obj == null || messageCentreListener == null) {
                return;
            }
            switch (msg.arg1) {
                case MSG_ON_NEW_MESSAGE_CHANGES:
                    if (msg.obj instanceof NotifyMessage) {
                        NotifyMessage ancsObject = (NotifyMessage) msg.obj;
                        if (ancsObject == null || ancsObject.getAppMsg() == null) {
                            printLogMessage(getSupperLogInfo(null, "failed to parse app message...", ActionEvent.Warning_Message, null, true));
                            return;
                        }
                        // For SMS the title holds the sender's number. It is replaced by the
                        // contact name, or kept when none is found, before the frame is built, so
                        // the frame carries the name.
                        if (ancsObject.getAppMsg().getType() == PedometerMessageRemind.MessageType.SMS) {
                            String callName = getContactNameByNumber(ancsObject.getAppMsg().getTitle());
                            ancsObject.getAppMsg().setTitle(callName);
                        }

                        ancsObject.setMsgData(NotiyMessageUtils.getFrameData(ancsObject));
                        // The message is cached before the listener is told, so a device request
                        // that follows the prompt can find it by id.
                        addMessageCaching(ancsObject.getId(), ancsObject);
                        if (messageCentreListener != null) {
                            messageCentreListener.onNewMessagePrompt(ancsObject);
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void clearCache() {
        if (ancsObjectMap == null) {
            return;
        }
        ancsObjectMap.clear();
    }

    @Override
    public boolean checkDeviceGetContent(byte[] srcData) {
        // A content request from the device is recognised by a length above 3 and 0xA1 in the
        // third byte (index 2).
        return srcData.length > 3 && srcData[2] == (byte) 0xA1;
    }

    @Override
    public byte[][] getContent(byte[] srcData) {
        // With an empty cache, or a request under 8 bytes (the id sits in bytes 4 to 7), there is
        // nothing to look up and null is returned.
        if (ancsObjectMap == null || ancsObjectMap.size() == 0) {
            return null;
        }
        if (srcData == null || srcData.length < 8) {
            return null;
        }
        NotifyMessagePacket getContentData = new NotifyMessagePacket(srcData);
        // The parsed id selects the cached message; an evicted or unknown id gives null.
        NotifyMessage ancsObject = ancsObjectMap.get(getContentData.getMessageId());
        if (ancsObject != null) {
            return getContentData.getContentFrame(ancsObject);
        }
        return null;
    }

    /**
     * 切换监听权限，更生监听器
     *
     * @param context
     */
    private void toggleNotificationListenerService(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName thisComponent = new ComponentName(context, NotificationService.class);
            pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(thisComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取联系人名称
     *
     * @param number
     * @return
     */
    private String getContactNameByNumber(String number) {
        String name = PermissionUtils.getContactNameByNumber(registerContext, number);
        // When no contact name is found, the number itself stays as the title.
        if (name == null || name.length() == 0) {
            name = number;
        }
        return name;
    }

    // ------------------------------------------- 数据缓存 --------------------------------------------

    /**
     * 添加
     *
     * @param key
     * @param value
     * @return
     */
    public boolean addMessageCaching(int key, NotifyMessage value) {
        if (ancsObjectMap == null) {
            return false;
        }
        ancsObjectMap.put(key, value);
        // Eviction counts on ids rising by one per message: once the map holds more than 300
        // entries, adding id 1000 removes id 700. If no entry has that id, nothing is removed.
        if (ancsObjectMap.size() > ANCS_DATA_NUMBER) {
            int removeID = key - ANCS_DATA_NUMBER;
            try {
                ancsObjectMap.remove(removeID);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public NotifyMessage getAncsObject(int key) {
        // Returns null for an empty cache or for an id that is not present.
        if (ancsObjectMap == null || ancsObjectMap.size() == 0) {
            return null;
        }
        return ancsObjectMap.get(key);
    }


}
