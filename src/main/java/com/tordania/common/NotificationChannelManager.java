/*
 * Sets up the app's notification channel groups and channels, builds the app's own notifications,
 * and manages the notification-listener access that NotifyListenerService needs. Callers get one
 * shared instance from getInstance and call init on API 26 and above to register the IM and common
 * groups and channels. The BLE channel is not created by init; createNotification re-registers it
 * on every call. The static checks for listener access prompt the user to open the system settings
 * or toggle the listener component, so the service can receive notifications that it forwards to
 * the device.
 */
package com.tordania.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.widget.dialog.CommonDialog;

public class NotificationChannelManager {

    //消息通知分组个道渠道ID
    public final static String N_GROUP_IM_ID = "tintin_im_group";
    /**
     * Each group id pairs with the channel id below it; each channel's setGroup call refers to its
     * group by this id.
     */
    public final static String N_CHANNEL_IM_ID = "tintin_im_notification";

    public final static String N_GROUP_COMMON_ID = "tintin_common_group";
    public final static String N_CHANNEL_COMMON_ID = "tintin_common_notification";

    public final static String N_GROUP_BLE_ID = "tintin_ble_group";
    public final static String N_CHANNEL_BLE_ID = "tintin_ble_notification";

    /**
     * Display names shown to the user in the system notification settings, one per group and
     * channel id above.
     */
    public final static String N_GROUP_IM_NAME = "聊天";
    public final static String N_CHANNEL_IM_NAME = "新聊天消息";

    public final static String N_GROUP_COMMON_NAME = "通知";
    public final static String N_CHANNEL_COMMON_NAME = "推送消息";

    public final static String N_GROUP_BLE_NAME = "设备";
    public final static String N_CHANNEL_BLE_NAME = "设备消息";

    /**
     * Used only by the instance methods; the static helpers fetch their own NotificationManager
     * from the context they are given.
     */
    private NotificationManager manager;

    public static final int FOREGROUND_NOTIFICATION_ID = 1;//前台服务通知的id
    /**
     * Defined relative to the foreground id (1 and 2), so the two notifications never replace each
     * other.
     */
    public static final int BLE_DIS_REMIND_NOTIFICATION_ID = FOREGROUND_NOTIFICATION_ID + 1;//设备断开连接的通知提醒


    /**
     * Reads the secure setting that lists enabled notification listener components and returns
     * quietly if this app's listener class appears in it. Otherwise it shows a dialog whose OK
     * button opens the system listener-access screen.
     */
    public static void checkNotificationOpen(final Context context) {
        String packageNames = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");

        // A missing setting can come back as null, empty, or the literal text "null"; all three
        // fall through to the prompt. The match is a substring search on the fully qualified class
        // name.
        if (!TextUtils.isEmpty(packageNames) && !"null".equals(packageNames) && packageNames.contains(NotifyListenerService.class.getName())) {
            return;
        }

        new CommonDialog.Build(context)
                .setDefaultContent("应用读取通知权限没有开启，您的设备将无法收到手机通知消息，是否现在去设置？")
                .setDefaultBtnOkText("去设置")
                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                        // The action string opens the system page where the user grants
                        // notification-listener access. The context must be able to start an
                        // activity.
                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Created lazily on the first getInstance call and reused afterward, so the context passed on
     * later calls is ignored.
     */
    public static NotificationChannelManager notificationChannelManager;

    public static NotificationChannelManager getInstance(Context context) {
        if (notificationChannelManager == null) {
            notificationChannelManager = new NotificationChannelManager(context);
        }
        return notificationChannelManager;
    }

    public NotificationChannelManager(Context ctx) {
        // Only the system NotificationManager is kept, not the context itself.
        this.manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Channels and groups exist only from API 26, so older systems skip this. Groups are created
     * before channels so each channel's setGroup names a group that is already registered.
     */
    public void init() {
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationGroup();
            createNotificationChannel();
        }
    }

    /**
     * 推荐使用通知组,分组显示
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationGroup() {
        // Registers three groups. The BLE group gets its channel only from createNotification.
        NotificationChannelGroup imGroup = new NotificationChannelGroup(N_GROUP_IM_ID, N_GROUP_IM_NAME);
        NotificationChannelGroup commonGroup = new NotificationChannelGroup(N_GROUP_COMMON_ID, N_GROUP_COMMON_NAME);
        NotificationChannelGroup bleGroup = new NotificationChannelGroup(N_GROUP_BLE_ID, N_GROUP_BLE_NAME);

        manager.createNotificationChannelGroup(imGroup);
        manager.createNotificationChannelGroup(commonGroup);
        manager.createNotificationChannelGroup(bleGroup);
    }

    /**
     * 推荐使用通知组,分组显示
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // The IM channel uses high importance and the common channel uses default importance.
        // Re-running init is harmless, because recreating an existing channel id keeps the
        // importance the user has set.
        NotificationChannel channelImGroup = new NotificationChannel(N_CHANNEL_IM_ID, N_CHANNEL_IM_NAME, NotificationManager.IMPORTANCE_HIGH);
        channelImGroup.setGroup(N_GROUP_IM_ID);

        NotificationChannel channelCommonGroup = new NotificationChannel(N_CHANNEL_COMMON_ID, N_CHANNEL_COMMON_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channelCommonGroup.setGroup(N_GROUP_COMMON_ID);

        manager.createNotificationChannel(channelImGroup);
        manager.createNotificationChannel(channelCommonGroup);
    }

    public final static String FOREGROUND_NOTIFICATION_NAME = "foreground_notification_key";

    /**
     * 创建通知并设置
     */
    public static Notification createNotification(Context context, String mes, boolean isPlay) {

        // Built from the app's package name and a raw resource id. It serves both as the BLE
        // channel sound on API 26+ and as the builder sound on older systems.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.no_voice);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Re-registered on every call. The system ignores sound, vibration, and light changes
            // on an existing channel, so these settings take effect only when the channel is first
            // created.
            NotificationChannel channel = new NotificationChannel(N_CHANNEL_BLE_ID, N_CHANNEL_BLE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setGroup(N_GROUP_BLE_ID);
            channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            channel.setVibrationPattern(new long[]{0L});
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }

        // Tapping the notification opens MainActivity. REQUEST_CODE is declared further down this
        // class.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, REQUEST_CODE,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_ONE_SHOT);

        // Built without a channel id. The channel is attached below on API 26+, and older systems
        // use the priority and defaults set here instead.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setContentTitle(CommonUtils.getAppName(context))//设置通知栏标题
                .setSmallIcon(CommonUtils.getAppIcon(context))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), CommonUtils.getAppIcon(context)))
                .setContentText(mes) //设置通知栏显示内容
                .setContentIntent(pendingIntent) //设置通知栏点击意图
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setPriority(Notification.PRIORITY_HIGH) //设置该通知优先级
                .setAutoCancel(true);//设置这个标志当用户单击面板就可以让通知将自动取消

        // Only sound-playing notifications set the sound and a fixed when of 0. With isPlay false,
        // neither the sound nor the timestamp override is applied.
        if (isPlay) {
            mBuilder.setSound(soundUri);//声音效果
            mBuilder.setOnlyAlertOnce(false);
            mBuilder.setWhen(0);
        }

        // The channel choice follows isPlay. For example, isPlay=true on API 26 posts to the BLE
        // channel, which has the custom sound. isPlay=false posts to the common channel, which
        // exists only if init has run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //推荐使用通知组,分组显示
            if (isPlay) {
                mBuilder.setChannelId(N_CHANNEL_BLE_ID);
                mBuilder.setGroup(N_GROUP_BLE_ID);
            } else {
                mBuilder.setChannelId(N_CHANNEL_COMMON_ID);
                mBuilder.setGroup(N_GROUP_COMMON_ID);
            }
        }
        Notification notification = mBuilder.build();
        return notification;

    }


    /* ***************************************************************************
     *
     * 消息处理
     *
     * ***************************************************************************/

    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 1;

    public static final int CREATE_FOREGROUND_NOTIFICATION = 100;
    /**
     * Defined as CREATE + 1, giving 100 and 101, so the two codes stay distinct.
     */
    public static final int STOP_FOREGROUND_NOTIFICATION = CREATE_FOREGROUND_NOTIFICATION + 1;

    /**
     * 启动程序读取 app 通知栏推送消息权限服务
     *
     * @param context 上下文
     */
    public static void toggleNotificationListenerService(Context context) {
        // Disables and then re-enables the listener component, in that order, so the component
        // ends up enabled. DONT_KILL_APP keeps the app process alive through both state changes.
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, NotifyListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, NotifyListenerService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


}
