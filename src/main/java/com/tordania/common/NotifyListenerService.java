/*
 * Receives notifications posted on the phone once listener access is granted and reads their title
 * and text. It drops blank ones, maps the source package to a numeric type, and filters out system
 * notices and the apps' own background notices. What remains is forwarded through
 * DdDeviceManager.sendNotifyData. Forwarding also depends on state owned elsewhere: the BLE
 * connection in BleManage, PhoneStateReceiver.isCall during a call, and DdDeviceManager's syncing
 * flag.
 */
package com.tordania.common;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DdDeviceManager;
import com.tordania.common.util.LogUtil;

/**
 * 描述：系统级别监听通知
 */

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotifyListenerService extends NotificationListenerService {

    /**
     * Source packages that get their own type code below; every other package keeps the default.
     */
    private static final String WECHAT = "com.tencent.mm";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String WHATSAPP = "com.whatsapp";
    private static final String TWITTER = "com.twitter.android";
    private static final String QQ = "com.tencent.mobileqq";

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName();  // 包名
        // Read as CharSequence because posted text may be styled rather than a plain String.
        // Absent extras yield null.
        String title = extras.getCharSequence(Notification.EXTRA_TITLE) != null ? extras.getCharSequence(Notification.EXTRA_TITLE).toString() : null; //标题
        String text = extras.getCharSequence(Notification.EXTRA_TEXT) != null ? extras.getCharSequence(Notification.EXTRA_TEXT).toString() : null; //文本

        // Whitespace-only counts as empty. For example, a title of "  " with null text returns
        // before anything is logged or sent.
        final boolean canSendTitle = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim());
        final boolean canSendText = !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim());

        if (!canSendTitle && !canSendText) {
            return;
        }

        // 微信:com.tencent.mm
        int type = 1;
        // Any package not listed keeps type 1. The codes are passed unchanged to sendNotifyData.
        if (WECHAT.equals(notificationPkg)) { //微信
            type = 2;
        } else if (FACEBOOK.equals(notificationPkg)) { //脸书
            type = 3;
        } else if (WHATSAPP.equals(notificationPkg)) { //WhatsApp
            type = 9;
        } else if (TWITTER.equals(notificationPkg)) {//推特
            type = 7;
        } else if (QQ.equals(notificationPkg)) {//QQ
            type = 10;
        }

        // Logged before the package filters, so notifications skipped below still appear in the
        // log.
        LogUtil.d("onNotificationPosted->type->" + type + ","
                + "notificationPkg->" + notificationPkg + ","
                + "notificationTitle->" + title + ","
                + "notificationText->" + text);

        if ("android".equals(notificationPkg)) {
            return;
        }

        if ("com.huawei.deskclock".equals(notificationPkg)) {
            return;
        }

        // Matched by exact package name and exact text, so changing the wording of the foreground
        // notice would let it be forwarded.
        if ("com.tordania".equals(notificationPkg) && "星云医伴正在后台运行中...".equals(text)) {
            return;
        }

        // Same filter for the second app variant, whose notice text is the current app name
        // followed by the fixed suffix.
        if ("com.tordania.fuzhouhospital".equals(notificationPkg) && (CommonUtils.getAppName(getApplicationContext()) + "正在后台运行中...").equals(text)) {
            return;
        }

        // Forwards only while a device is bound and connected and no call is ringing or active.
        // Notifications arriving during a sync are dropped rather than queued.
        if (BleManage.getInstance().getBleBind() != null && BleManage.getInstance().getBleBind().isConnected() && !PhoneStateReceiver.isCall) {
            if (DdDeviceManager.getInstance().isSyncing()){
                return;
            }
            DdDeviceManager.getInstance().sendNotifyData(title, text, type);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

        Bundle extras = sbn.getNotification().extras;
        String notificationPkg = sbn.getPackageName();  // 包名
        String title = extras.getString(Notification.EXTRA_TITLE); //标题
        String text = extras.getString(Notification.EXTRA_TEXT); //文本
    }
}
