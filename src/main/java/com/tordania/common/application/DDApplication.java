/*
 * Sets up app-wide services once, in the main process only, and then keeps BleService's foreground
 * notification in step with whether the app is visible. onCreate returns early in any other
 * process. Otherwise it clears a stale login, opens the database session, and initialises
 * libraries, some of them only after the privacy policy has been read. It then registers a
 * foreground/background listener. Going to the background starts BleService with a
 * create-notification extra and arms a Handler that repeats this every six seconds while the
 * screen is on. Coming back to the foreground sends a stop extra and cancels pending messages.
 */
package com.tordania.common.application;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.stetho.Stetho;
import com.calrovia.android.health.service.LZHealth;
import com.calrovia.utils.ImageUtil;
import com.calrovia.weidong.lswebview.share.ShareConfig;
import com.calrovia.weidong.lswebview.share.imgLoader.LoadImgInterface;
import com.mob.MobSDK;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig;
import com.tencent.qcloud.tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tordania.common.BleManage;
import com.tordania.common.BleService;
import com.tordania.common.NotificationChannelManager;
import com.tordania.common.R;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.greendao.MyDevOpenHelper;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.AppUtil;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.util.BDLocationManager;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.CrashHandler;
import com.tordania.common.util.ForegroundCallbacks;
import com.tordania.common.util.LogUtil;
import com.tordania.greendao.DaoMaster;
import com.tordania.greendao.DaoSession;

import java.util.List;

import org.simple.eventbus.EventBus;

public class DDApplication extends Application {
    /**
     * This is assigned before the process check, so getInstance returns non-null in every process
     * once onCreate has started.
     */
    public static DDApplication app;
    /**
     * This is assigned only by initGreenDao, which runs only in the main process, so getDaoSession
     * returns null in any other process.
     */
    private static DaoSession daoSession;
    private static final int MSG_WHAT = 0;
    /**
     * 6 * 1000 = 6000 ms between handler messages.
     */
    private static final long DELAYED_TIME = 6 * 1000; //发送时间间隔（毫秒）
    // 腾讯IM SDKAppID（占位值）
    private static final int SDK_APP_ID = 0;


    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationUtils.init(this);
        app = this;

        // If no running process matches the pid, processName is null and the equals check fails.
        // onCreate then returns early, just as it does for a secondary process.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (!getPackageName().equals(processName)) { // 不等于你自己的包名
            // 处理其他进程的Application.onCreate()
            // 如果你的所有进程中需要统一的操作.在这里写代码添加这个逻辑
            return; //必须 ， 不然其他进程也会走完整个onCreate(),从而导致问题出现。
        }

        // A login flag with no stored user data is treated as an inconsistent session. The flag is
        // cleared first, and then a LogoutEvent is posted to any registered subscribers.
        if(AppConfig.getInstance().getIsLogin() && AppConfig.getInstance().getUserData()==null)
        {
            AppConfig.getInstance().setIsLogin(false);

            //退出
            EventBus.getDefault().post(new LogoutEvent());
        }

        initGreenDao();

        CommonImageLoader.init(this);
        ARouter.init(this);
        Stetho.initializeWithDefaults(this);

        // The map SDK, location manager, MobSDK and IM start only once the privacy policy has been
        // read; otherwise they stay uninitialised in this pass. initTencentIM is public, so it can
        // be run later.
        if(AppConfig.getInstance().isReadPrivacyPolicy()){
            SDKInitializer.initialize(this);
            BDLocationManager.getInstance().init();
            MobSDK.init(this);
            initTencentIM();
        }

        NotificationChannelManager.getInstance(this).init();
        // This registers the listener that drives the handler below, so the handler loop starts
        // only after the app first moves to the background.
        initAppBackgroundListener();

        BleManage.init(this);

        initLx();
        LogUtil.init(this);
        CrashHandler.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //上报标识 区分用户
        CrashReport.setUserId(this, "ddyk-android-tag");

        //全局设置默认刷新header及footer
        initRefreshLayout();
    }

    public static DDApplication getInstance() {
        return app;
    }


    /**
     * 初始化腾讯IM SDK， 仅需要初始化一次
     */
    public void initTencentIM() {
        // 启动 UIKit
        TUIKitConfigs configs = TUIKit.getConfigs();
        // The configs are filled in before TUIKit.init because init receives this configured
        // object.
        configs.setSdkConfig(new V2TIMSDKConfig());
        configs.setCustomFaceConfig(new CustomFaceConfig());

        // 设置全局配置
        GeneralConfig generalConfig = new GeneralConfig();
        generalConfig.setShowRead(true);// 设置显示"消息已读"
        configs.setGeneralConfig(generalConfig);

        TUIKit.init(this, SDK_APP_ID, configs);
    }


    private void initGreenDao() {
        // This opens or creates tintin.db. getWritableDatabase runs any helper create or upgrade
        // step synchronously on the main thread during startup.
        MyDevOpenHelper helper = new MyDevOpenHelper(this, "tintin.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        daoSession = new DaoMaster(db).newSession();
    }

    private void initRefreshLayout() {
        //提前使用setDefaultRefreshHeaderCreator可以改变项目所有的默认样式(包括主题颜色)
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.color_F7F8F9, R.color.color_606266);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header，默认是 贝塞尔雷达Header
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer，默认是 BallPulseFooter
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 得到当前进程名
     */
    public static String getProcessName(Context cxt, int pid) {
        // Scans the running processes for the pid. It returns null when the list is null or when
        // no entry matches, which onCreate treats as not being the main process.
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    private void initLx() {

        ShareConfig mShareConfig = new ShareConfig.Builder(this)
                .debug(true) //调试模式
                .imgLoader(new LoadImgInterface() {
                    @Override
                    public void loadImage(ImageView imageView, String imgUrl) {
                        ImageUtil.load(imgUrl, imageView);
                    }
                })//设置图片加载接口
                .shareSuccessIfStay(true)
                .build();


        LZHealth.Config config = new LZHealth.Config.Builder()
                .setDebug(false)// 是否开启debug模式，上线打包后应该关闭
                .setTn("your_tn") //设置自定义标识
                .setShareConfig(mShareConfig)//分享相关配置
                .build();
        LZHealth.getInstance().init(this, config);


    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!AppUtil.isScreenOn(DDApplication.this)) {
                LogUtil.d("application handleMessage -> 息屏状态下，不发送前台通知");
                handler.sendEmptyMessageDelayed(MSG_WHAT, DELAYED_TIME);
                return;
            }

            Intent intent = new Intent(DDApplication.this, BleService.class);
            intent.putExtra("foreground_notification_key", NotificationChannelManager.CREATE_FOREGROUND_NOTIFICATION);
            // From API 26 (O) onward, an app in the background must use startForegroundService,
            // and the service is then expected to call startForeground shortly after. Older
            // versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

            handler.sendEmptyMessageDelayed(MSG_WHAT, DELAYED_TIME);
            LogUtil.d("application handleMessage -> 亮屏状态下，发送前台通知");
        }
    };


    private void initAppBackgroundListener() {
        //监听APP切入前后台
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                //APP切入前台
                Intent intent = new Intent(DDApplication.this, BleService.class);
                // Plain startService is used here because the app is now in the foreground, so no
                // foreground-service start is needed.
                intent.putExtra("foreground_notification_key", NotificationChannelManager.STOP_FOREGROUND_NOTIFICATION);
                startService(intent);

                // Removing the pending MSG_WHAT messages ends the periodic loop that
                // onBecameBackground began.
                handler.removeMessages(MSG_WHAT);
                LogUtil.d("application cancel send message ->APP切入前台，取消前台通知");
            }

            @Override
            public void onBecameBackground() {
                //APP切入后台
                Intent intent = new Intent(DDApplication.this, BleService.class);
                intent.putExtra("foreground_notification_key", NotificationChannelManager.CREATE_FOREGROUND_NOTIFICATION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }

                //定时发送前台通知
                handler.sendEmptyMessageDelayed(MSG_WHAT, DELAYED_TIME);
                LogUtil.d("application start send message ->APP切入后台，发送前台通知");
            }
        });
    }
}
