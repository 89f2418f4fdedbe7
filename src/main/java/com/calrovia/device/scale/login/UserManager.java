package com.calrovia.device.scale.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Keeps the logged-in SDK user (id, access token and profile) in the app's preferences, so it
 * survives a restart until logout clears it.
 */
public class UserManager {
    private static final String PREF_NAME = "lz_device_user";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER = "user";

    private static UserManager instance;
    private final SharedPreferences preferences;

    private UserManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    public void saveUserInfo(String userId, String accessToken, User user) {
        preferences.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_USER, user == null ? null : JSON.toJSONString(user))
                .apply();
    }

    /**
     * Null when nobody is logged in or the login carried no profile.
     */
    public User getUser() {
        String json = preferences.getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, User.class);
    }

    public String getUserId() {
        return preferences.getString(KEY_USER_ID, null);
    }

    public String getAccessToken() {
        return preferences.getString(KEY_ACCESS_TOKEN, null);
    }

    public void clearUserInfo() {
        preferences.edit().clear().apply();
    }
}
