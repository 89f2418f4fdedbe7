/*
 * Handles account requests: login by password or verification code, registration, password reset,
 * account and phone changes, token refresh and user-info updates. The two login methods and
 * refreshTokenAndGetUserInfo chain two requests with flatMap. The first request returns tokens,
 * which are saved to AppConfig before a second request fetches the user profile, so the observer
 * receives user data rather than tokens. Which profile and update endpoints are used depends on
 * CommonUtils project checks on the context. refreshToken uses a static flag so only one plain
 * refresh runs at a time.
 */
package com.tordania.common.api;

import android.content.Context;

import com.tordania.common.bean.LoginBean;
import com.tordania.common.bean.RefreshTokenBean;
import com.tordania.common.bean.RequestAlterPhoneBean;
import com.tordania.common.bean.RequestForgetBean;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.RequestRegisterBean;
import com.tordania.common.bean.RequestUnregisterAccountBean;
import com.tordania.common.bean.RequestVerifyCodeBean;
import com.tordania.common.bean.RequestVerifyCodeLoginBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.event.RefreshUserDataEvent;
import com.tordania.common.network.BaseFunction;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;

import io.reactivex.rxjava3.core.ObservableSource;

import org.simple.eventbus.EventBus;

public class RequestLoginApi {
    /**
     * Guard shared by refreshToken calls. Both callbacks clear it, so a finished refresh, whether
     * it succeeded or failed, allows the next one.
     */
    static boolean isTokenRefreshing = false;

    /**
     * 用户密码登陆接口
     */
    public static void loginByPassword(Context activity, RequestLoginBean loginBean, BaseObserver<UserDataBean> baseObserver) {

        // The observer is typed for UserDataBean because flatMap replaces the login response with
        // the profile request. compose is applied after flatMap, so both requests run through
        // observableIO2Main together and only the final profile reaches the observer.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .login(loginBean).flatMap(new BaseFunction<LoginBean, UserDataBean>() {

                    @Override
                    public ObservableSource<BaseResponseBean<UserDataBean>> onSuccess(BaseResponseBean<LoginBean> t) {
                        // Tokens are stored before the profile call, so they stay saved even if
                        // the profile request then fails.
                        AppConfig.getInstance().setToken(t.body.getAccessToken());
                        AppConfig.getInstance().setRefreshToken(t.body.getRefreshToken());

                        // When isTinTinProject is true the profile comes from getUserInfo, and
                        // otherwise from getFzUserInfo. Both are given the fresh access token
                        // directly instead of reading it back from AppConfig.
                        if (CommonUtils.isTinTinProject(activity)) {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getUserInfo(t.body.getAccessToken());
                        } else {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getFzUserInfo(t.body.getAccessToken());
                        }

                    }
                }).compose(RetrofitHelp.observableIO2Main(activity)).
                subscribe(baseObserver);
    }

    /**
     * 获取登陆验证码接口
     */
    public static void getVerifyCodeOfLogin(Context activity, RequestVerifyCodeBean body, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getVerifyCodeOfLogin(body)
                .compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }

    /**
     * 验证码登陆
     */
    public static void loginByVerifyCode(Context activity, RequestVerifyCodeLoginBean body, BaseObserver<UserDataBean> baseObserver) {
        // Same two-step flow as loginByPassword; only the first request differs.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .loginByVerifyCode(body).flatMap(new BaseFunction<LoginBean, UserDataBean>() {

                    @Override
                    public ObservableSource<BaseResponseBean<UserDataBean>> onSuccess(BaseResponseBean<LoginBean> t) {
                        AppConfig.getInstance().setToken(t.body.getAccessToken());
                        AppConfig.getInstance().setRefreshToken(t.body.getRefreshToken());

                        // The endpoint is chosen by the same project check as in loginByPassword,
                        // using the new access token.
                        if (CommonUtils.isTinTinProject(activity)) {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getUserInfo(t.body.getAccessToken());
                        } else {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getFzUserInfo(t.body.getAccessToken());
                        }
                    }
                }).compose(RetrofitHelp.observableIO2Main(activity)).
                subscribe(baseObserver);
    }

    /**
     * 用户注册接口
     */
    public static void register(Context activity, RequestRegisterBean bean, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .register(bean).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }

    /**
     * 获取注册/忘记密码的验证码
     */
    public static void getVerifyCode(Context activity, RequestVerifyCodeBean bean, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .getVerifyCode(bean).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }

    /**
     * 忘记密码
     */
    public static void forget(Context activity, RequestForgetBean bean, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .forget(bean).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }

    /**
     * 注销账户
     */
    public static void unregisterAccount(Context activity, RequestUnregisterAccountBean bean, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .unregisterAccount(bean).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }

    /**
     * 修改手机号
     */
    public static void alterPhone(Context activity, RequestAlterPhoneBean bean, BaseObserver<String> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .alterPhone(bean).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(baseObserver);
    }


    /**
     * 刷新token
     */
    public static void refreshToken(Context activity) {
        // A call made while a refresh is running returns at once with no callback, since this
        // method takes no observer.
        if (isTokenRefreshing) return;
        isTokenRefreshing = true;
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .refreshToken(AppConfig.getInstance().getRefreshToken()).compose(RetrofitHelp.observableIO2Main(activity))
                .subscribe(new BaseObserver<RefreshTokenBean>() {
                    @Override
                    public void onSuccess(RefreshTokenBean refreshTokenBean) {
                        // Both tokens are replaced together from the response once the flag has
                        // been cleared.
                        isTokenRefreshing = false;
                        AppConfig.getInstance().setToken(refreshTokenBean.getAccessToken());
                        AppConfig.getInstance().setRefreshToken(refreshTokenBean.getRefreshToken());
                    }

                    @Override
                    public void onFailure(int code, String errorMessage) {
                        // On failure the stored tokens are left as they were.
                        isTokenRefreshing = false;
                    }
                });
    }

    public static void refreshTokenAndGetUserInfo(Context context) {
        // Unlike refreshToken, this is not guarded by isTokenRefreshing, so it can run while
        // another refresh is in progress.
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .refreshToken(AppConfig.getInstance().getRefreshToken())
                .flatMap(new BaseFunction<RefreshTokenBean, UserDataBean>() {

                    @Override
                    public ObservableSource<BaseResponseBean<UserDataBean>> onSuccess(BaseResponseBean<RefreshTokenBean> t) {
                        AppConfig.getInstance().setToken(t.body.getAccessToken());
                        AppConfig.getInstance().setRefreshToken(t.body.getRefreshToken());

                        if (CommonUtils.isTinTinProject(context)) {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getUserInfo(t.body.getAccessToken());
                        } else {
                            return RetrofitManager.getInstance()
                                    .create(ApiService.class)
                                    .getFzUserInfo(t.body.getAccessToken());
                        }
                    }
                }).compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(new BaseObserver<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean bean) {
                        // The fetched profile replaces the cached user data, and
                        // RefreshUserDataEvent then tells listeners to reload it.
                        AppConfig.getInstance().setUserData(bean);
                        EventBus.getDefault().post(new RefreshUserDataEvent());
                    }

                    // Failure is ignored and the cached user data stays unchanged. If only the
                    // profile request failed, the new tokens were already saved.
                    @Override
                    public void onFailure(int code, String errorMessage) {
                    }
                });
    }

    public static void alterUserInfo(Context context, UserDataBean dataBean, BaseObserver<Boolean> baseObserver) {
        // When isFzHospitalProject or isYueXiProject is true the update goes to alterFzUserInfo,
        // and otherwise to alterUserInfo.
        if (CommonUtils.isFzHospitalProject(context) || CommonUtils.isYueXiProject(context)) {
            RetrofitManager.getInstance()
                    .create(ApiService.class)
                    .alterFzUserInfo(dataBean)
                    .compose(RetrofitHelp.observableIO2Main(context))
                    .subscribe(baseObserver);
        } else {
            RetrofitManager.getInstance()
                    .create(ApiService.class)
                    .alterUserInfo(dataBean)
                    .compose(RetrofitHelp.observableIO2Main(context))
                    .subscribe(baseObserver);
        }
    }

    /**
     * The token to check is supplied by the caller rather than read from AppConfig.
     */
    public static void checkUserInfo(Context context, String token, BaseObserver<Boolean> baseObserver) {
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .checkUserInfo(token)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }

}
