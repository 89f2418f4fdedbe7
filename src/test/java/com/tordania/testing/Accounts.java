/*
 * Gives tests a logged-in app without going through the log-in screen. It calls
 * RequestLoginApi.loginByPassword, waits on the main looper for the result, and then writes the
 * logged-in flag and the user data into AppConfig itself. registerAndLogIn first creates the
 * account on the register screen with the password "abc123", then logs it in the same way.
 */
package com.tordania.testing;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tordania.common.api.RequestLoginApi;
import com.tordania.common.application.TestDDApplication;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.util.AppConfig;
import com.tordania.login.R;
import com.tordania.login.activity.RegisterActivity;

import org.robolectric.Robolectric;

/** Logs the seed account in through the app's own log-in call, as LoginActivity stores it. */
public final class Accounts {
    /**
     * The seed account's number and password, which must already exist on the backend.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private Accounts() {
    }

    public static UserDataBean logIn(Context context) {
        return logIn(context, PHONE, PASSWORD);
    }

    public static UserDataBean logIn(Context context, String phone, String password) {
        // A one-element array, because the anonymous observer cannot assign a local variable of
        // the enclosing method.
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
                // A refusal throws rather than returning quietly. If that error does not reach the
                // caller, user[0] stays null and the wait below fails after 10 seconds.
                throw new AssertionError("log-in refused: " + code + " " + msg);
            }
        });
        // Ui.until runs the main looper, so a result delivered there can arrive. It gives up with
        // an AssertionError after 10 seconds.
        Ui.until(() -> user[0] != null);
        // Both the logged-in flag and the user data are written, because the API call only hands
        // the user to the observer.
        AppConfig.getInstance().setIsLogin(true);
        AppConfig.getInstance().setUserData(user[0]);
        return user[0];
    }

    /** Registers a new account on the register screen, as a new user does (SMS code from the backend), and logs it in. */
    public static UserDataBean registerAndLogIn(Context context, String phone) {
        // Built directly rather than opened from the log-in screen, since only the register form
        // is needed.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.register_phone_edit)).setText(phone);
        register.findViewById(R.id.register_send_code_tv).performClick();
        // Unlike RegisterActivityTest's code helper, this waits only until any code exists for the
        // phone, so an older stored code would satisfy it at once.
        Ui.until(() -> TestDDApplication.backend().smsCode(phone) != null);
        ((EditText) register.findViewById(R.id.register_code_edit)).setText(TestDDApplication.backend().smsCode(phone));
        ((EditText) register.findViewById(R.id.register_password_edit)).setText("abc123");
        ((CheckBox) register.findViewById(R.id.register_box)).setChecked(true);
        register.findViewById(R.id.register_btn).performClick();
        Ui.until(register::isFinishing);
        // Logs in with the same "abc123" typed into the register form, and returns the user the
        // backend sends back.
        return logIn(context, phone, "abc123");
    }
}
