/*
 * Runs the launch splash: it picks a layout, holds start-up behind a privacy-policy dialog,
 * initializes the SDKs, shows a seasonal background and counts down before routing to the guide or
 * the main screen. If the policy was not yet accepted, accepting initializes the map, location and
 * sharing SDKs and then calls init, while declining ends the process. init creates the countdown
 * timer before starting it. skip runs either when the timer finishes or through onSkip, and
 * isClickBtn stops both paths from navigating. Launch extras are forwarded to whichever screen
 * opens next.
 */
package com.tordania.common.ui.welcome;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.mapapi.SDKInitializer;
import com.mob.MobSDK;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tordania.common.R;
import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.application.DDApplication;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BDLocationManager;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PrivacyPolicyManager;
import com.tordania.common.util.PushManage;
import com.tordania.common.util.StringUtil;
import com.tordania.common.widget.chart.DisplayUtil;
import com.zxing.code.PermissionsManger;

public class SplashActivity extends FragmentActivity {

    /**
     * A two-second countdown whose text is updated every second.
     */
    private static final long DELAY_TIME = 2000;
    private static final long DELAY_INTERVAL = 1000;

    private ImageView bgImage;
    private TextView countdownTv;
    private TimeCount tc;
    /**
     * Set by onSkip so the timer's onFinish does nothing after a manual skip.
     */
    private boolean isClickBtn = false;
    private ImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //允许内容延伸到刘海区域
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
        }

        // The layout depends on the CommonUtils project check. The logo swap happens only in the
        // activity_fz_splash branch, when isYueXiProject is true.
        if(CommonUtils.isTinTinProject(this)){
            setContentView(R.layout.activity_splash);
        } else {
            setContentView(R.layout.activity_fz_splash);
            //悦系使用不同logo
            if(CommonUtils.isYueXiProject(this)){
                logoImage = findViewById(R.id.splash_logo_image);
                logoImage.setImageResource(R.drawable.ic_yx_splash_bottom_logo);
            }
        }

        // Until the stored flag says the policy was read, start-up waits for the dialog. Otherwise
        // init runs at once.
        if (!AppConfig.getInstance().isReadPrivacyPolicy()){
            PrivacyPolicyManager.getInstance().showPrivacyPolicy(this,new PrivacyPolicyManager.OnDialogClickListener() {
                @Override
                public void onOkClick(DialogInterface dialog) {
                    AppConfig.getInstance().setIsReadPrivacyPolicy(true);
                    // These SDK initializations run here only on acceptance. When the policy was
                    // accepted on an earlier launch, init() is called directly and does not repeat
                    // them.
                    SDKInitializer.initialize(DDApplication.app);
                    BDLocationManager.getInstance().init();
                    MobSDK.init(DDApplication.app);
                    dialog.dismiss();
                    SplashActivity.this.init();
                }

                @Override
                public void onNoOkClick(DialogInterface dialog) {
                    //拒绝隐私政策
                    AppConfig.getInstance().setIsReadPrivacyPolicy(false);
                    dialog.dismiss();
                    SplashActivity.this.finish();
                    // System.exit ends the whole process, not just this activity.
                    System.exit(0);
                }
            });
        } else {
            init();
        }
    }
    /**
     * initView must run first: it creates tc, which the final tc.start() needs, and binds bgImage,
     * which initData uses. Analytics, push and IM setup run on every call, but the token refresh
     * runs only when AppConfig reports a logged-in user.
     */
    private void init(){
        initView();
        initData();
        //数据统计初始化
        TalkingDataSDK.init(DDApplication.app, "YOUR_TALKINGDATA_APP_ID", "common_qudao", "");
        TalkingDataSDK.setReportUncaughtExceptions(true);
        //消息推送
        PushManage.getInstance().init(DDApplication.app);
        DDApplication.app.initTencentIM();
        if(AppConfig.getInstance().getIsLogin()){
            RequestLoginApi.refreshToken(SplashActivity.this);//调用刷新token的接口
        }
        tc.start();
    }

    /**
     * Runs again from onActivityResult after the settings screen. Both outcomes refresh the token
     * when logged in and start the countdown, but only a grant sets up analytics and push. It
     * relies on tc having been created by initView.
     */
    private void checkPermissions() {

        PermissionsManger.with(SplashActivity.this)
                .checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                            @Override
                            public void onGranted() {
                                //数据统计初始化
                                TalkingDataSDK.init(DDApplication.app, "YOUR_TALKINGDATA_APP_ID", "common_qudao", "");
                                TalkingDataSDK.setReportUncaughtExceptions(true);
                                PushManage.getInstance().init(DDApplication.app);
                                if(AppConfig.getInstance().getIsLogin()){
                                    RequestLoginApi.refreshToken(SplashActivity.this);//调用刷新token的接口
                                }
                                tc.start();
                            }

                            @Override
                            public void onDenied() {
                                if(AppConfig.getInstance().getIsLogin()){
                                    RequestLoginApi.refreshToken(SplashActivity.this);//调用刷新token的接口
                                }
                                tc.start();
                            }
                        },"/文件存储/手机标识/",
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setSystemUiVisibility();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so onFinish cannot call skip after the activity is gone. tc is
        // null if init never ran, for example while the privacy dialog was still open.
        if (tc != null) {
            tc.cancel();
        }
        super.onDestroy();
    }


    private void initView() {
        bgImage = findViewById(R.id.imageView);
        countdownTv = findViewById(R.id.splash_countdown_tv);
        // Created here but only started at the end of init.
        tc = new TimeCount(DELAY_TIME, DELAY_INTERVAL);
    }

    private void initData() {
        // month is compared as a two-digit string; for example "07" selects the summer image. Any
        // other value leaves the layout's own image in place.
        String month = DateUtils.getMonthByMillisecond(System.currentTimeMillis());
        if("03".equals(month) || "04".equals(month) || "05".equals(month)) {
            bgImage.setImageResource(R.mipmap.ic_welcome_spring);
        } else if("06".equals(month) || "07".equals(month) || "08".equals(month)) {
            bgImage.setImageResource(R.mipmap.ic_welcome_summer);
        } else if("09".equals(month) || "10".equals(month) || "11".equals(month)) {
            bgImage.setImageResource(R.mipmap.ic_welcome_autumn);
        } else if("12".equals(month) || "01".equals(month) || "02".equals(month)) {
            bgImage.setImageResource(R.mipmap.ic_welcome_winter);
        }
    }

    private void setSystemUiVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DisplayUtil.checkDeviceHasNavigationBar(this)) {   //判断是否存在虚拟导航栏
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 跳转
     */

    public void skip() {
        boolean isFirst = AppConfig.getInstance().getIsFirst();
        int currVersion = AppConfig.getInstance().getCurrVersion();
        Bundle bundle = getIntent().getExtras();

        // Shows the guide on first launch or when the installed version code differs from the
        // stored one, for example stored 5 and installed 6. The new values are stored first, so
        // the next launch goes straight to MainActivity.
        if (isFirst || StringUtil.getVersionCode(this) != currVersion) {
            AppConfig.getInstance().setIsFirst(false);
            AppConfig.getInstance().setCurrVersion(StringUtil.getVersionCode(this));
            if(bundle != null) {
                ActivitySkipUtil.skip(SplashActivity.this, GuideActivity.class, bundle);
            } else {
                ActivitySkipUtil.skip(SplashActivity.this, GuideActivity.class);
            }
            finish();
        } else {
            // Usual path: go to MainActivity, passing launch extras on when present.
            if (bundle != null) {
                ActivitySkipUtil.skip(SplashActivity.this, MainActivity.class, bundle);
            } else {
                ActivitySkipUtil.skip(SplashActivity.this, MainActivity.class);
            }
            finish();
            System.gc();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back during the splash finishes the activity and ends the process instead of returning
        // to an earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            System.exit(0);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Manual skip: it stops the timer and sets isClickBtn before navigating, so a timer callback
     * that is already queued does not navigate a second time. It needs tc, so init must have run.
     */
    public void onSkip(View view) {
        tc.cancel();
        isClickBtn = true;
        skip();
    }

    //倒计时
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // A manual skip has already navigated.
            if (isClickBtn) {
                return;
            }

            skip();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 1500 ms remaining shows "1S".
            countdownTv.setText(millisUntilFinished / 1000 + "S");
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.d("activity onRequestPermissionsResult->"+requestCode);
        // Hands the permission result to PermissionsManger, which invokes the callback that
        // checkPermissions registered.
        PermissionsManger.with(SplashActivity.this)
                .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("activity onActivityResult->"+requestCode);
        // REQUEST_SETTING_CODE marks a return from the permission settings screen, so the
        // permissions are checked again.
        if(requestCode == PermissionsManger.REQUEST_SETTING_CODE){
            checkPermissions();
        }
    }

}
