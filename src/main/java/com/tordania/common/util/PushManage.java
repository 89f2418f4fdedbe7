/*
 * Picks one device push channel from the device brand and registers it: Xiaomi, Huawei,
 * OPPO/realme, vivo, or JPush for every other brand, and JPush alone for two project flavors. It
 * then binds the user's phone number as an alias and uploads the channel token to the backend. One
 * shared instance holds the latest channel token and the IM config id. The vendor callbacks fill
 * these in, then call sendServiceToken and pushIMOfflineToken, which read them back. init must run
 * before registerAlias so the vendor SDKs are set up. The static clickNotification and notifySkip
 * turn a tapped notification payload into a screen.
 */
package com.tordania.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.qcloud.tim.uikit.IMPushBean;
import com.tordania.common.application.DDApplication;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.push.api.RequestPushApi;
import com.tordania.common.push.bean.RequestSavePushTokenBean;
import com.tordania.common.ui.chat.activity.ChatActivity;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.web.CommonWebActivity;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

public class PushManage implements Serializable {

    private static final String TAG = "PushManage";
    //☆小米推送☆
    public static final String MI_BRAND = "XIAOMI";

    //☆华为推送☆
    public static final String HW_BRAND = "HUAWEI";

    //☆OPPO推送☆
    public static final String OPPO_BRAND = "OPPO";

    //☆VIVO推送☆
    public static final String VIVO_BRAND = "VIVO";

    //☆极光推送☆
    public static final String JIGUANG = "JIGUANG";

    //☆realme转OPPO☆
    public static final String REALME_BRAND = "REALME";

    /**
     * Computed once at class load and upper-cased so it can be compared with the upper-case
     * constants above; every brand branch in this class keys on it.
     */
    public static final String brand = SystemUtil.getDeviceBrand().toUpperCase();

    /**
     * Created on the first getInstance call and reused afterwards, so every callback writes into
     * the same token and config id.
     */
    private static PushManage push;

    /**
     * IM offline-push config id for the channel that produced token; each success callback sets it
     * together with token (14330 for vivo, 12389 for Huawei, 12390 for OPPO).
     */
    private int configId;
    /**
     * Latest vendor registration id. sendServiceToken falls back to it when given an empty token,
     * and pushIMOfflineToken requires it to be non-empty.
     */
    private String token;

    public static PushManage getInstance() {
        if (push == null) {
            push = new PushManage();
        }
        return push;
    }

    /**
     * Only starts the SDKs. Tokens arrive later through the vivo and OPPO callbacks, Huawei gets
     * its token only in registerAlias, and Xiaomi and JPush are set up here without any callback
     * into this class.
     */
    public void init(Context context) {
        LogUtil.d(TAG + " brand->" + brand);
        // The two project flavors always use JPush, whatever the brand, and skip every
        // brand-specific SDK.
        if(CommonUtils.isFzHospitalProject(context) || CommonUtils.isYueXiProject(context)){
            JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
            JPushInterface.init(context);     // 初始化 JPush
        } else {
            //🌼小米推送🌼
            if (MI_BRAND.equals(brand)) {
                // Registers with Xiaomi only from the main process, because Application.onCreate
                // runs again in each process of the app.
                if (shouldInit(context)) {
                    //若用到推送服务，需要在自己的Application类的onCreate()方法里添加，参数为Application Context + 小米的AppID和AppKey
                    MiPushClient.registerPush(context, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
                }
                //使用SDK自带的Log则需要实现
                Logger.setLogger(context, newLogger);
            }
            //🌼华为推送🌼
            else if (HW_BRAND.equals(brand)) {

            }
            //🌼OPPO推送🌼
            else if (OPPO_BRAND.equals(brand) || REALME_BRAND.equals(brand)) {
                // realme shares the OPPO (HeyTap) SDK. Registration goes ahead only when
                // isSupportPush is true, and its result arrives in mOPPOPushCallback.
                HeytapPushManager.init(context, false);
                if (HeytapPushManager.isSupportPush()) {
                    HeytapPushManager.register(DDApplication.app, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET", mOPPOPushCallback);
                    HeytapPushManager.requestNotificationPermission();
                }
            }
            //🌼VIVO推送🌼
            else if (VIVO_BRAND.equals(brand)) {
                //初始化推送服务
                PushClient.getInstance(context).initialize();
                //打开推送服务
                PushClient.getInstance(context).turnOnPush(mVIVOPushCallback);
            }
            //🌼JIGUANG推送🌼
            else {
                //其他品牌推送
                JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
                // Any brand not matched above, including unknown ones, falls through to JPush.
                JPushInterface.init(context);     // 初始化 JPush
            }
        }

    }

    /**
     * Binds the push alias, which is the user's phone, on the active channel; for Huawei it
     * fetches and uploads a token instead.
     */
    public void registerAlias(Context context) {
        // For the two flavors a JPush alias is set first and control then continues into the brand
        // checks below. A missing phone here returns from the whole method.
        if(CommonUtils.isFzHospitalProject(context) || CommonUtils.isYueXiProject(context)){
            UserDataBean userData = AppConfig.getInstance().getUserData();
            if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
                LogUtil.d(TAG + " 用户数据为空，不注册推送别名");
                return;
            }
            registerJGPushAlias(userData.getPhone());
        }
        //🌼华为不关联账号推送🌼
        if (HW_BRAND.equals(brand)) {
            // Huawei needs neither login nor phone; it only fetches the HMS token on a background
            // thread and uploads it.
            registerHWPushAlias(context);
        }
        //🌼以上推送在没有登录且不是华为手机的情况下暂不注册推送别名🌼
        else if (!AppConfig.getInstance().getIsLogin()) {
            // The other channels bind an alias only for a logged-in user who has a phone number.
            LogUtil.d(TAG + " 未登录，不注册推送别名");
            return;
        }
        //🌼以上推送注册别名时🌼
        else {
            UserDataBean userData = AppConfig.getInstance().getUserData();
            if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
                LogUtil.d(TAG + " 用户数据为空，不注册推送别名");
                return;
            }
            if (MI_BRAND.equals(brand)) {
                registerMIPushAlias(userData.getPhone());
            } else if (OPPO_BRAND.equals(brand)) {
                // OPPO binds no alias. Passing null makes sendServiceToken upload the token stored
                // by mOPPOPushCallback, now with the user id and phone attached.
                sendServiceToken(null, DDApplication.app);
            } else if (VIVO_BRAND.equals(brand) || REALME_BRAND.equals(brand)) {
                // vivo's bindAlias callback then uploads the stored token.
                registerVIVOPushAlias(userData.getPhone());
            } else {//以上推送需要别名的情况下先暂注册极光的推送
                registerJGPushAlias(userData.getPhone());
            }
        }
    }

    /**
     * Reverses registerAlias. Huawei and OPPO have nothing to unbind. Xiaomi and vivo read the
     * phone from AppConfig, so this must run before the user data is cleared.
     */
    public void deleteAlias() {
        if (MI_BRAND.equals(brand)) {
            deleteMIPushAlias();
        } else if (HW_BRAND.equals(brand) || OPPO_BRAND.equals(brand)) {

        } else if (VIVO_BRAND.equals(brand)) {
            deleteVIVOPushAlias();
        } else {
            deleteJGPushAlias();
        }
    }

    /**
     * @Description 注册极光推送
     */
    private void registerJGPushAlias(String alias) {
        // 1000 is the JPush sequence argument; deleteJGPushAlias passes the same value.
        JPushInterface.setAlias(DDApplication.app, 1000, alias);
    }

    private void deleteJGPushAlias() {
        JPushInterface.deleteAlias(DDApplication.app, 1000);
    }

    /**
     * @Description 注册小米推送
     */
    private void registerMIPushAlias(String alias) {
        MiPushClient.setAlias(DDApplication.app, alias, null);
    }

    private void deleteMIPushAlias() {
        // Removal reuses the stored phone; with no user data it only logs and returns, leaving the
        // alias bound.
        UserDataBean userData = AppConfig.getInstance().getUserData();
        if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
            LogUtil.d(TAG + " 用户数据为空，不删除小米推送别名");
            return;
        }
        MiPushClient.unsetAlias(DDApplication.app, userData.getPhone(), null);
    }

    /**
     * @Description 打开VIVO推送回调
     */
    IPushActionListener mVIVOPushCallback = new IPushActionListener() {
        // Called by vivo after turnOnPush in init; state 0 means success.
        @Override
        public void onStateChanged(final int i) {
            if (i == 0) {
                String regId = PushClient.getInstance(DDApplication.app).getRegId();
                LogUtil.d(TAG + " VIVO 推送 打开成功 regId->" + regId);
                // An empty regId leaves token and configId unchanged and uploads nothing.
                if (!TextUtils.isEmpty(regId)) {
                    setToken(regId);
                    setConfigId(14330);
                    sendServiceToken(regId, DDApplication.app);
                    // Configures Tencent IM only if IM is already logged in; see
                    // pushIMOfflineToken.
                    pushIMOfflineToken();
                }
            } else {
                LogUtil.d(TAG + " VIVO 推送 打开失败 i->" + i);
            }
        }
    };

    /**
     * @Description 注册VIVO推送
     */
    private void registerVIVOPushAlias(String alias) {
        PushClient.getInstance(DDApplication.app).bindAlias(alias, new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                // Uploads the stored token whatever state code vivo reports, so a failed bind
                // still refreshes the backend record with the user id and phone.
                sendServiceToken(null, DDApplication.app);
            }
        });
    }

    /**
     * Has the same user-data precondition as deleteMIPushAlias; the unbind result is ignored.
     */
    private void deleteVIVOPushAlias() {
        UserDataBean userData = AppConfig.getInstance().getUserData();
        if (userData == null || TextUtils.isEmpty(userData.getPhone())) {
            LogUtil.d(TAG + " 用户数据为空，不删除VIVO推送别名");
            return;
        }
        PushClient.getInstance(DDApplication.app).unBindAlias(userData.getPhone(), new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {

            }
        });
    }

    /**
     * @Description 注册华为推送
     */
    private void registerHWPushAlias(final Context context) {
        // The HMS getToken call blocks, so it runs on a new thread, and sendServiceToken and
        // pushIMOfflineToken are called from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //读取 client-->app_id 字段值
                    String appId=AGConnectServicesConfig.fromContext(DDApplication.app).getString("client/app_id");
                    // app_id comes from the AppGallery Connect services config, and "HCM" is the
                    // token scope.
                    String token = HmsInstanceId.getInstance(DDApplication.app).getToken(appId, "HCM");

                    LogUtil.d(TAG + " 获取华为token:" + token);
                    // The token is stored and uploaded only when it is non-empty and canHuaWeiPush
                    // passes; otherwise only the log shows it.
                    if (!TextUtils.isEmpty(token)) {
                        //是否可以华为推送
                        if (canHuaWeiPush()) {
                            setToken(token);
                            setConfigId(12389);
                            //上传
                            sendServiceToken(token, context);

                            pushIMOfflineToken();
                        }
                    }

                } catch (ApiException e) {
                    // Only ApiException is caught; on failure it logs and the previous token stays
                    // in place.
                    LogUtil.d(TAG + " 获取华为token失败:" + e);
                }
            }
        }).start();
    }

    /**
     * 删除华为推送Token
     */
    private void deleteHWPushAlias() {
        // Deletes the HMS token on a background thread for the same blocking reason; only the log
        // reports the outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //读取 client-->app_id 字段值
                    String appId=AGConnectServicesConfig.fromContext(DDApplication.app).getString("client/app_id");
                    HmsInstanceId.getInstance(DDApplication.app).deleteToken(appId, "HCM");
                    LogUtil.d(TAG + " 删除华为token成功.");
                } catch (ApiException e) {
                    LogUtil.d(TAG + " 删除华为token失败:" + e.toString());
                }
            }
        }).start();
    }

    // OPPO推送注册回调
    ICallBackResultService mOPPOPushCallback = new ICallBackResultService() {
        // Delivered after HeytapPushManager.register in init; code 0 means registerId holds the
        // registration id.
        @Override // 注册回调
        public void onRegister(int code, String registerId) {
            if (code == 0) {
                setToken(registerId);
                setConfigId(12390);
                // Here the IM config is sent before the upload, the reverse of the vivo and Huawei
                // order; both steps only read the fields just set.
                pushIMOfflineToken();

                //上传
                sendServiceToken(registerId, DDApplication.app);
                LogUtil.d(TAG + " OPPO PUSH 注册成功->registerId:" + registerId);
            } else {
                LogUtil.d(TAG + " OPPO PUSH 注册失败->code=" + code + ",msg=" + registerId);
            }
        }

        // The remaining callbacks only log, and nothing else in this class depends on them.
        @Override // 反注册回调
        public void onUnRegister(int code) {
            if (code == 0) {
                LogUtil.d(TAG + " OPPO PUSH 注销成功->code=" + code);
            } else {
                LogUtil.d(TAG + " OPPO PUSH 注销失败->code=" + code);
            }
        }

        @Override // 获取PUSH状态回调
        public void onGetPushStatus(final int code, int status) {
            if (code == 0 && status == 0) {
                LogUtil.d(TAG + " OPPO PUSH 状态正常->code=" + code + ",status=" + status);
            } else {
                LogUtil.d(TAG + " OPPO PUSH 状态错误->code=" + code + ",status=" + status);
            }
        }

        @Override // 获取通知状态回调
        public void onGetNotificationStatus(final int code, final int status) {
            if (code == 0 && status == 0) {
                LogUtil.d(TAG + " OPPO PUSH 通知状态正常->code=" + code + ",status=" + status);
            } else {
                LogUtil.d(TAG + " OPPO PUSH 通知状态错误->code=" + code + ",status=" + status);
            }
        }

        @Override // 获取设置推送时间回调
        public void onSetPushTime(final int code, final String result) {
            LogUtil.d(TAG + " OPPO PUSH 设置推送时间->code=" + code + ",result:" + result);
        }
    };

    /**
     *  上传推送token
      * @param token
     * @param context
     */
    public void sendServiceToken(String token, Context context) {
        // Builds the upload request from the channel code given by TransferChannelCode, the device
        // IMEI and the token; user id and phone are added only when logged in.
        RequestSavePushTokenBean savePushTokenBean = new RequestSavePushTokenBean();
        savePushTokenBean.setChannelCode(TransferChannelCode());
        savePushTokenBean.setImei(SystemUtil.getIMEI(context));
        // A null or empty argument falls back to the stored field, which lets registerAlias pass
        // null once a callback has stored the token.
        savePushTokenBean.setToken(TextUtils.isEmpty(token)?this.token:token);
        if (AppConfig.getInstance().getIsLogin()) {
            // Relies on getUserData being non-null whenever getIsLogin is true.
            savePushTokenBean.setUserId("" + AppConfig.getInstance().getUserData().getId());
            savePushTokenBean.setPhone(AppConfig.getInstance().getUserData().getPhone());
        }

        RequestPushApi.savePushToken(context, savePushTokenBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String baseResult) {
                // Success logs the field while failure logs the argument, so after a null argument
                // the failure line shows null.
                LogUtil.d(TAG+" push token 上传成功->"+PushManage.this.token);
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                LogUtil.d(TAG+" push token 上传失败->"+token);
            }
        });
    }

    /**
     * Maps the device to the channel code stored with the token. REALME gives "OPPO", XIAOMI gives
     * "XIAOMI", and any other brand, such as SAMSUNG, gives "JIGUANG"; the two project flavors
     * always give "JIGUANG".
     */
    public String TransferChannelCode() {
        if(CommonUtils.isFzHospitalProject(DDApplication.app) || CommonUtils.isYueXiProject(DDApplication.app)){
            return JIGUANG;
        }
        if (OPPO_BRAND.equals(brand) || VIVO_BRAND.equals(brand) || HW_BRAND.equals(brand) || MI_BRAND.equals(brand) || REALME_BRAND.equals(brand)) {
            if (REALME_BRAND.equals(brand)) {
                return "OPPO";
            }
            return brand;
        }
        return JIGUANG;
    }

    //是否可以华为推送
    private Boolean canHuaWeiPush() {
        // Reads ro.build.hw_emui_api_level through android.os.SystemProperties.get by reflection.
        // A value of "21" passes and "5" fails; a missing class or a non-numeric value throws and
        // yields false.
        boolean isCan = false;
        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", String.class);
            isCan =Integer.parseInt( (String) get.invoke(c, "ro.build.hw_emui_api_level"))>5?true:false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isCan;
    }

    //点击推送消息
    public static void clickNotification(Object object, Context context) {
        // The app counts as running only when the process check passes and a current activity is
        // tracked; otherwise it is cold-started through its launcher intent.
        if (AppManager.isAppAlive(context, context.getPackageName()) && AppManager.getAppManager().currentActivity() != null) {
            LogUtil.d(TAG + " APP正在运行中,直接跳转到相应页面");
            // In the running case a null payload does nothing, while in the cold-start case the
            // app still launches, just without extras.
            if (object == null) return;
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work when context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (object instanceof MessageListBean) {
                intent.putExtra("common_push_data", (MessageListBean) object);
            } else if (object instanceof IMPushBean) {
                intent.putExtra("im_push_data", (IMPushBean) object);
            }
            LogUtil.d(TAG + " clickNotification->" + object.toString());
            notifySkip(intent, object, context);
        } else {
            LogUtil.d(TAG + " APP没有运行,先启动APP,再跳转相应页面");
            // notifySkip is not called in this branch; the payload travels only as an extra on the
            // launcher intent.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (object != null) {
                if (object instanceof MessageListBean) {
                    launchIntent.putExtra("common_push_data", (MessageListBean) object);
                } else if (object instanceof IMPushBean) {
                    launchIntent.putExtra("im_push_data", (IMPushBean) object);
                }
                LogUtil.d(TAG + " clickNotification->" + object.toString());
            }
            context.startActivity(launchIntent);
        }
    }

    /**
     * Routes on the payload type, then on the action or chat type; any other payload class is
     * ignored. The given intent is reused, so its flags and extras carry over.
     */
    public static void notifySkip(Intent intent, Object object, Context context) {
        if (object == null) return;
        //普通消息推送
        if (object instanceof MessageListBean) {
            MessageListBean pushBean = (MessageListBean) object;
            // Without ext JSON there is no action, so the user lands on MainActivity.
            if (pushBean.getExtJson() == null) {
                intent.setClass(context, MainActivity.class);
                context.startActivity(intent);
                return;
            }
            intent.putExtra("data", (MessageListBean) object);

            // The ARouter routes below are opened without this intent and receive none of its
            // extras; only the MainActivity, CommonWebActivity and ChatActivity targets get the
            // payload.
            switch (pushBean.getExtJson().getAction()) {
                case 1://测量发布，平台主动拉起用户测量
                    //默认页面
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    break;
                case 2://血压测量记录
                    ARouter.getInstance().build("/health/blood_pressure").navigation();
                    break;
                case 3://体重测量记录
                    ARouter.getInstance().build("/health/weight").navigation();
                    break;
                case 4://饮食记录
                    ARouter.getInstance().build("/health/diet").navigation();
                    break;
                case 5://饮水记录
                    ARouter.getInstance().build("/health/water").navigation();
                    break;
                case 7://运动记录
                    ARouter.getInstance().build("/health/sport").navigation();
                    break;
                case 8://原始步数
                    ARouter.getInstance().build("/health/step").navigation();
                    break;
                case 9://心率
                    ARouter.getInstance().build("/health/heart_rate").navigation();
                    break;
                case 10://睡眠
                    ARouter.getInstance().build("/health/sleep").navigation();
                    break;
                case 11://专用会话-界面
                    //用户处理，不做调整
                    break;
                case 12://专用会话-关闭
                    //用户处理，不做调整
                    break;
                case 13://活动内容
                    intent.setClass(context, CommonWebActivity.class);
                    context.startActivity(intent);
                    break;
                case 14://弹窗显示
                    // Shows the title and content in a dialog over the top activity, skipped if
                    // there is none or it is finishing; no navigation follows.
                    Activity activity = AppManager.getAppManager().currentActivity();
                    if (activity != null && !activity.isFinishing()) {
                        new AlertDialog.Builder(activity)
                                .setTitle(pushBean.getTitle())//标题
                                .setMessage(pushBean.getContent())//内容
                                .setPositiveButton("确定", null)
                                .show();
                    }
                    break;
                default:
                    //默认页面
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    break;
            }
        } else if (object instanceof IMPushBean) {//IM推送
            IMPushBean imPushBean = (IMPushBean) object;
            // Type 1 opens the one-to-one chat with its chat info under "data", type 2 does
            // nothing, and any other type falls back to MainActivity.
            switch (imPushBean.getType()) {
                case 1://C2C单聊
                    //跳转页面
                    intent.setClass(context, ChatActivity.class);
                    intent.putExtra("data", imPushBean.getChatInfo());
                    context.startActivity(intent);
                    break;
                case 2://群聊
                    //不处理
                    break;
                default:
                    //默认页面
                    intent.setClass(context, MainActivity.class);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Forwards Xiaomi SDK log output to LogUtil; init installs it through Logger.setLogger.
     */
    LoggerInterface newLogger = new LoggerInterface() {

        @Override
        public void setTag(String tag) {
            LogUtil.d(TAG + " MI PUSH->tag" + tag);
        }

        @Override
        public void log(String content, Throwable t) {
            LogUtil.d(TAG + " MI PUSH->content" + content + "," + "Throwable->" + t);
        }

        @Override
        public void log(String content) {
            LogUtil.d(TAG + " MI PUSH->content" + content);
        }
    };

    /**
     * @param context 判断当前是否为主进程
     */
    private boolean shouldInit(Context context) {
        // Returns true only when a running process entry has this pid and the bare package name,
        // i.e. the main process; secondary processes, named package:suffix, get false.
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                LogUtil.d(TAG + " info.pid->" + info.pid + ",mainProcessName->" + mainProcessName);
                return true;
            }
        }
        return false;
    }

    /**
     * Shared result callback for setOfflinePushConfig; it only logs.
     */
    V2TIMCallback v2TIMCallback = new V2TIMCallback() {
        @Override
        public void onSuccess() {
            LogUtil.d(TAG + " 腾讯云IM 配置推送成功");
        }

        @Override
        public void onError(int code, String desc) {
            LogUtil.d(TAG + " 腾讯云IM 配置推送失败 code->" + code + ",des->" + desc);
        }
    };

    /**
     * Hands the current token and configId to Tencent IM so that offline IM messages are delivered
     * through the device channel.
     */
    public void pushIMOfflineToken() {
        // Does nothing until a token is stored and Tencent IM is logged in, so it has to be called
        // again after whichever of the two happens last.
        if (!TextUtils.isEmpty(token) && TXIMManager.getInstance().isLoginTx()) {
            LogUtil.d(TAG + " 配置腾讯云IM推送 configId->" + configId + ",regId->" +
                    token + ",brand->" + brand);
            V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(configId, token);
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, v2TIMCallback);
        }
    }

    public int getConfigId() {
        return configId;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
