package com.tordania.testing;

import android.content.Context;

import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;

/** Logs the seed account in through the app's own log-in call, as LoginActivity stores it. */
public final class Accounts {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private Accounts() {
    }

    public static UserDataBean logIn(Context context) {
        return logIn(context, PHONE, PASSWORD);
    }

    public static UserDataBean logIn(Context context, String phone, String password) {
        UserDataBean[] user = new UserDataBean[1];
        RequestLoginBean bean = new RequestLoginBean();
        bean.setUsername(phone);
        bean.setPassword(password);
        RequestLoginApi.loginByPassword(context, bean, new BaseObserver<UserDataBean>() {
            @Override
            public void onSuccess(UserDataBean userData) {
                user[0] = userData;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError("log-in refused: " + code + " " + msg);
            }
        });
        Ui.until(() -> user[0] != null);
        AppConfig.getInstance().setIsLogin(true);
        AppConfig.getInstance().setUserData(user[0]);
        return user[0];
    }
}
