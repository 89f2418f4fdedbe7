/*
 * Drives BaseObserver by hand, calling onSubscribe, onNext and onError directly instead of through
 * a stream. Its Recorder subclass turns each report into an "ok:body" or "code:message" string,
 * and the lists are checked in call order. One test covers response beans: success, a server error
 * code, null, and the token-expiry code that clears the login flag and posts a LogoutEvent. It
 * also checks that BaseFunction passes a failed bean through unchanged. The other test maps
 * exceptions to codes and checks that the subscription is disposed, with Robolectric supplying the
 * Application and main looper this code runs against.
 */
package com.tordania.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tordania.common.event.LogoutEvent;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ApplicationUtils;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseObserverTest {

    /** Records what the observer reports. */
    static class Recorder extends BaseObserver<String> {
        /**
         * Entries are appended in call order, so comparing the whole list fails on an extra,
         * missing or reordered report.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String data) {
            calls.add("ok:" + data);
        }

        @Override
        public void onFailure(int code, String message) {
            // Failures are keyed by code then message, so a 500 bean reports as "500:" followed by
            // its message.
            calls.add(code + ":" + message);
        }
    }

    /**
     * Counts LogoutEvent posts; it is registered only around the expiry check.
     */
    static class LogoutListener {
        int count;

        @Subscriber
        public void onLogout(LogoutEvent event) {
            count++;
        }
    }

    /**
     * Builds the exception Retrofit raises for a non-2xx status, with an empty body, so onError
     * can be fed HTTP codes without a server; SBBaseObserverTest reuses it.
     */
    static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "")));
    }

    /**
     * The body is set after construction because the constructor used here takes only code and
     * message.
     */
    private static BaseResponseBean<String> response(int code, String message, String body) {
        BaseResponseBean<String> bean = new BaseResponseBean<>(code, message);
        bean.body = body;
        return bean;
    }

    @Before
    public void setUp() {
        // Runs before each test so code reached from the observer finds ApplicationUtils
        // initialised with the Robolectric application.
        ApplicationUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void responsesGoToSuccessOrFailure() {
        Recorder r = new Recorder();
        r.onNext(response(200, "成功", "body"));
        r.onNext(response(500, "手机号已注册", null));
        // A null response is not ignored: it is reported as a failure with code 0, third in the
        // expected list.
        r.onNext(null);
        assertEquals(List.of("ok:body", "500:手机号已注册", "0:请求数据为null"), r.calls);

        // a failed refresh of the token logs the user out and tells every screen
        AppConfig.getInstance().setIsLogin(true);
        LogoutListener listener = new LogoutListener();
        EventBus.getDefault().register(listener);
        try {
            Recorder expired = new Recorder();
            // The expected "1100:" string shows REFRESH_TOKEN_ERR is 1100, and that it still
            // reaches onFailure as well as logging out.
            expired.onNext(response(BaseObserver.REFRESH_TOKEN_ERR, "登录已过期", null));
            assertEquals(List.of("1100:登录已过期"), expired.calls);
            assertFalse(AppConfig.getInstance().getIsLogin());
            // The LogoutEvent reaches the listener only after the main looper runs its queued
            // work, so the count is read after idling.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, listener.count);
        } finally {
            // Unregistered in finally so a failed assertion does not leave the listener on the
            // default bus.
            EventBus.getDefault().unregister(listener);
        }

        // a failed call keeps its code and message through BaseFunction
        BaseFunction<String, Integer> toLength = new BaseFunction<String, Integer>() {
            @Override
            public Observable<BaseResponseBean<Integer>> onSuccess(BaseResponseBean<String> r) {
                BaseResponseBean<Integer> out = new BaseResponseBean<>(r.code, r.message);
                out.body = r.body.length();
                return Observable.just(out);
            }
        };
        BaseResponseBean<Integer> passed = Observable.just(response(403, "无权限", null)).flatMap(toLength).blockingFirst();
        assertEquals(403, passed.code);
        assertEquals("无权限", passed.getMsg());
        assertNull(passed.getData());
        // A 200 bean does go through onSuccess: "abcd" maps to its length, 4.
        assertEquals(Integer.valueOf(4), Observable.just(response(200, "", "abcd")).flatMap(toLength).blockingFirst().getData());
    }

    @Test
    public void errorsMapToCodesAndDispose() {
        Recorder r = new Recorder();
        // A never-ending subscription gives a live Disposable, whose disposal the last assertion
        // checks.
        Disposable d = Observable.never().subscribe();
        r.onSubscribe(d);
        r.onError(http(404));
        r.onError(http(401));
        // 502 has no message of its own, so it falls to UNKNOWN with the exception's message,
        // which for a Response.error reply is "Response.error()".
        r.onError(http(502));
        r.onError(new SocketTimeoutException());
        r.onError(new ConnectException());
        r.onError(new JSONException("bad"));
        // An exception of a type the observer does not recognise ends as UNKNOWN with the generic
        // message.
        r.onError(new IllegalStateException());
        assertEquals(List.of("404:请求地址不存在", "401:错误的请求", BaseObserver.UNKNOWN + ":Response.error()",
                BaseObserver.REQUEST_TIME_OUT + ":请求超时", BaseObserver.CONNECT_TIME_OUT + ":连接超时,请检查网络连接",
                BaseObserver.PARSE_JSON_ERR + ":数据解析异常", BaseObserver.UNKNOWN + ":未知请求异常"), r.calls);
        // Errors dispose the Disposable handed to onSubscribe, so the observer gives up its
        // subscription on failure.
        assertTrue(d.isDisposed());
    }
}
