package com.tordania.common.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.ui.chat.model.TXIMManager;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用级工具：登录状态、劳动强度、首页默认卡片、后台保活的无声播放
 */
public class AppUtil {

    /** 劳动强度：取值与描述一一对应，顺序即选择器中的顺序 */
    private static final String[] WORK_TYPE_VALUES = {"1", "2", "3", "4", "5"};
    private static final String[] WORK_TYPE_DES = {"办公室工作", "轻体力工作", "中度体力工作", "中重度体力工作", "极重度体力工作"};

    private static final AppUtil INSTANCE = new AppUtil();
    private MediaPlayer mediaPlayer;

    public static AppUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isLogin() {
        return AppConfig.getInstance().getIsLogin();
    }

    /** 未登录时跳转登录页 */
    public static boolean isLogin(Context context) {
        return isLogin(true);
    }

    public static boolean isLogin(boolean toLogin) {
        boolean login = isLogin();
        if (!login && toLogin) {
            ARouter.getInstance().build("/user/login").navigation();
        }
        return login;
    }

    /** 退出登录：清除登录状态，退出 IM，通知各页面 */
    public static void logout() {
        AppConfig.getInstance().setIsLogin(false);
        AppConfig.getInstance().setToken("");
        AppConfig.getInstance().setRefreshToken("");
        if (TXIMManager.getInstance().isLoginTx()) {
            TXIMManager.getInstance().logout();
        }
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static String getWorkTypeValue(int index) {
        if (index < 0 || index >= WORK_TYPE_VALUES.length) {
            return "";
        }
        return WORK_TYPE_VALUES[index];
    }

    public static String getWorkTypeDes(String value) {
        for (int i = 0; i < WORK_TYPE_VALUES.length; i++) {
            if (WORK_TYPE_VALUES[i].equals(value)) {
                return WORK_TYPE_DES[i];
            }
        }
        return "";
    }

    public static String getAppName(Context context) {
        return CommonUtils.getAppName(context);
    }

    public static void callPhone(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return pm != null && pm.isInteractive();
    }

    /** 未登录或无数据时首页展示的卡片（type 与首页跳转一致） */
    public static List<HealthCardBean> getCardBean() {
        String[] names = {"运动", "睡眠", "体重", "血压", "心率", "血糖", "血氧", "体温", "心电", "饮水", "HRV", "压力"};
        String[] units = {"步", "小时", "kg", "mmHg", "bpm", "mmol/L", "%", "℃", "bpm", "ml", "ms", ""};
        List<HealthCardBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            HealthCardBean bean = new HealthCardBean();
            bean.setType(i + 3);
            bean.setCardName(names[i]);
            bean.setUnit(units[i]);
            list.add(bean);
        }
        return list;
    }

    /** 循环播放无声音频，保持后台服务存活 */
    public void play(Context context) {
        stop();
        mediaPlayer = MediaPlayer.create(context, R.raw.no_voice);
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
