/*
 * Settings screen showing cache size, login state, app version, the message switch and a
 * new-version dot, all read from AppConfig and utilities in initData. Clicks go through one
 * onClick that dispatches by view id. Cache clearing waits for storage permission, deletes on a
 * worker thread and hands back to the main thread through the handler to refresh the size label.
 * The @Subscriber methods re-read AppConfig when a NewVersionEvent, UserDataBean or LogoutEvent is
 * posted on the default EventBus, so changes made elsewhere reach the dot and login label.
 */
package com.tordania.common.ui.my.activity;

import android.Manifest;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.constant.Constants;
import com.tordania.common.databinding.ActivitySettingBinding;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.ui.chat.model.TXIMManager;
import com.tordania.common.ui.my.event.NewVersionEvent;
import com.tordania.common.ui.my.request.RequestAppVersionApi;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.FileSizeUtil;
import com.tordania.common.util.FileUtil;
import com.tordania.common.util.LeXinDeviceManager;
import com.tordania.common.util.StringUtil;
import com.zxing.code.PermissionsManger;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener{

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it, here the
     * activity's main thread, so handleMessage may touch views. It never checks msg.what, so any
     * message counts as "clearing finished".
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissDialogWithSuccess("清除完成");
            // The size is recomputed after deletion so the label shows what is left under the app
            // root rather than the old figure.
            mViewBinding.settingCashTv.setText(FileSizeUtil.getAutoFileOrFilesSize(Constants.APP_ROOT_PATH));
        }
    };

    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        mViewBinding.settingCashTv.setText(FileSizeUtil.getAutoFileOrFilesSize(Constants.APP_ROOT_PATH));
        // The text and the colour on the next line both come from getIsLogin; the same pair is
        // repeated in onLoginEvent and onLogoutEvent and must change together.
        mViewBinding.settingLoginTv.setText(AppConfig.getInstance().getIsLogin()?"退出登录":"登录");
        mViewBinding.settingLoginTv.setTextColor(AppConfig.getInstance().getIsLogin()?getResources().getColor(R.color.red_ff4747):getResources().getColor(R.color.black));
        mViewBinding.settingVersionTv.setText("V"+StringUtil.getVersionName(this));
        // The switch is only opened when the saved value is on; otherwise it keeps whatever state
        // the layout gives it.
        if(AppConfig.getInstance().getMsgSwitch()){
            mViewBinding.settingMsgBtn.openSwitch();
        }
        // This flag is written by RequestAppVersionApi after each version check.
        if(AppConfig.getInstance().isNewVersion()){
            mViewBinding.mySettingDotTv.setVisibility(View.VISIBLE);
        }else{
            mViewBinding.mySettingDotTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Registering with the action bar routes its left button to leftOnClickListener.
        mViewBinding.actionbar.setListener(this);
        mViewBinding.settingMsgBtn.setOnClickListener(this);
        mViewBinding.settingVersionUpdateLayout.setOnClickListener(this);
        mViewBinding.settingClearCashLayout.setOnClickListener(this);
        mViewBinding.settingAlertPwdLayout.setOnClickListener(this);
        mViewBinding.settingLoginTv.setOnClickListener(this);
        mViewBinding.writeOffUserLayout.setOnClickListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void onClick(View view) {
        // A view whose id matches no branch below does nothing.
        int id = view.getId();
        if (id == R.id.setting_msg_btn) {
            setMsgNotify();
        } else if (id == R.id.setting_version_update_layout) {
            // init must run before getAppVersion because the singleton takes this activity as the
            // context for its request and dialogs. Passing true shows a loading dialog and a
            // result message.
            RequestAppVersionApi.getInstance().init(this).getAppVersion(true);
        } else if (id == R.id.setting_clear_cash_layout) {
            deleteCache();
        } else if (id == R.id.setting_alert_pwd_layout) {
            ARouter.getInstance().build("/user/reset_password").navigation();
        } else if(id == R.id.write_off_user_layout){
            ARouter.getInstance().build("/user/cancel_account").navigation();
        } else if (id == R.id.setting_login_tv) {
            loginOrLogout();
        }
    }

    /**
     * 消息通道开关
     */
    private void setMsgNotify() {
        // The new state is the opposite of the switch's current state, and it is saved to
        // AppConfig so initData restores it next time.
        if (!mViewBinding.settingMsgBtn.isSwitchOpen()) {
            mViewBinding.settingMsgBtn.openSwitch();
            AppConfig.getInstance().setMsgWitch(true);
        } else {
            AppConfig.getInstance().setMsgWitch(false);
            mViewBinding.settingMsgBtn.closeSwitch();
        }
    }

    /**
     * On logout the flag is cleared first, so onLogoutEvent, fired by the post at the end, reads
     * false and shows "登录". On login this only navigates away, and the label is updated later by
     * onLoginEvent.
     */
    private void loginOrLogout() {
        if (AppConfig.getInstance().getIsLogin()) {
            AppConfig.getInstance().setIsLogin(false);
            //退出登录
            if(CommonUtils.isFzHospitalProject(this) || CommonUtils.isYueXiProject(this)){
                if(TXIMManager.getInstance().isLoginTx()){
                    TXIMManager.getInstance().logout();
                }
            }
            if(LeXinDeviceManager.getInstance().isLoginLx()){
                LeXinDeviceManager.getInstance().logout();
            }
            mViewBinding.settingLoginTv.setText("登录");
            mViewBinding.settingLoginTv.setTextColor(getResources().getColor(R.color.black));
            EventBus.getDefault().post(new LogoutEvent());
        } else {
            //去登录
            ARouter.getInstance().build("/user/login").navigation();
        }
    }

    /**
     * 删除缓存目录
     */
    private void deleteCache() {
        // Nothing runs unless both storage permissions are granted; onDenied is empty, so a
        // refusal leaves the cache untouched and shows nothing.
        PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            @Override
            public void onGranted() {
                showDialog("清除中...");
                // File deletion runs off the main thread; the worker touches no views and reports
                // back only through handler.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getInstance().clearDiskCache();
                        ImageLoader.getInstance().clearMemoryCache();
                        FileUtil.deleteAllFile(Constants.CACHE_PATH);
                        FileUtil.deleteAllFile(Constants.PDF_DIR);
                        FileUtil.deleteAllFile(Constants.APK_DIR);
                        FileUtil.deleteAllFile(Constants.HEAD_IMAGE_DIR);
                        FileUtil.deleteAllFile(Constants.CRASH_DIR);
                        FileUtil.deleteAllFile(Constants.LOG_PATH);
                        // The value 10 is never read by the handler; only the arrival of the
                        // message matters.
                        handler.sendEmptyMessage(10);
                    }
                }).start();
            }

            @Override
            public void onDenied() {
            }
        }, "/文件存储/", Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 版本号改变通知
     */
    @Subscriber
    public void onNewVersionEvent(NewVersionEvent event) {
        // NewVersionEvent has no fields, so the dot's visibility comes from re-reading the stored
        // flag.
        if (AppConfig.getInstance().isNewVersion()) {
            mViewBinding.mySettingDotTv.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.mySettingDotTv.setVisibility(View.GONE);
        }
    }

    /**
     * 登录成功修改登录状态
     */
    @Subscriber
    public void onLoginEvent(UserDataBean event) {
        // A UserDataBean posted on the bus serves as the login-success signal; the label is
        // rebuilt from AppConfig, not from the bean.
        mViewBinding.settingLoginTv.setText(AppConfig.getInstance().getIsLogin()?"退出登录":"登录");
        mViewBinding.settingLoginTv.setTextColor(AppConfig.getInstance().getIsLogin()?getResources().getColor(R.color.red_ff4747):getResources().getColor(R.color.black));
    }

    /**
     * 退出登录
     */
    @Subscriber
    public void onLogoutEvent(LogoutEvent event) {
        mViewBinding.settingLoginTv.setText(AppConfig.getInstance().getIsLogin()?"退出登录":"登录");
        mViewBinding.settingLoginTv.setTextColor(AppConfig.getInstance().getIsLogin()?getResources().getColor(R.color.red_ff4747):getResources().getColor(R.color.black));
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
