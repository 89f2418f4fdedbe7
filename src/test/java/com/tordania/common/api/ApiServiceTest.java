/*
 * Runs the app's own API helpers (RequestLoginApi, RequestHealthApi) under Robolectric against a
 * local BackendServer. Before each test the server starts on a free port, ApplicationUtils is
 * initialised, and both HttpDomain.CONFIG_CURRENT_URL and RetrofitManager's base URL are pointed
 * at it. Result captures whichever BaseObserver callback runs, and await pumps the main looper
 * until one has. logIn stores a successful answer in AppConfig, which later requests read their
 * token from.
 */
package com.tordania.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tordania.backend.BackendServer;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.RequestPostStepBean;
import com.tordania.common.bean.StepMoreDayBean;
import com.tordania.common.bean.StepOneDayBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.HttpDomain;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ApplicationUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's API layer (RetrofitManager, RequestLoginApi, RequestHealthApi, ApiService and its
 * beans) against the backend stand-in, pointed at it through HttpDomain.CONFIG_CURRENT_URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiServiceTest {
    private BackendServer server;
    private Application app;

    /** Records what a BaseObserver reports. */
    static final class Result<T> extends BaseObserver<T> {
        /**
         * A null code means no callback has run yet; success fills in 200 so both outcomes end the
         * wait.
         */
        T data;
        Integer code;
        String message;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            code = 200;
        }

        @Override
        public void onFailure(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /** Runs the main looper until the answer arrives (the calls run on the io scheduler). */
        Result<T> await() throws InterruptedException {
            // At most 1000 rounds of 5 ms, about five seconds; the main looper must be idled each
            // round or the callback posted to it never runs.
            for (int i = 0; i < 1000 && code == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
            // Fails if neither onSuccess nor onFailure ran in time.
            assertNotNull("no answer", code);
            return this;
        }
    }

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        ApplicationUtils.init(app);
        // Both settings are needed: the URL in HttpDomain, and the shared Retrofit client, which
        // could still hold a base URL set earlier.
        HttpDomain.CONFIG_CURRENT_URL = server.url();
        RetrofitManager.getInstance().changeBaseUrl(server.url());
    }

    @After
    public void stop() {
        server.stop();
    }

    private Result<UserDataBean> logIn(String user, String password) throws Exception {
        RequestLoginBean bean = new RequestLoginBean();
        bean.setUsername(user);
        bean.setPassword(password);
        Result<UserDataBean> r = new Result<>();
        RequestLoginApi.loginByPassword(app, bean, r);
        r.await();
        // Only a successful log-in is stored, so a failed one leaves AppConfig unchanged.
        if (r.data != null) {
            // as LoginActivity keeps the answer
            AppConfig.getInstance().setUserData(r.data);
            AppConfig.getInstance().setIsLogin(true);
        }
        return r;
    }

    @Test
    public void logInStoresTheTokensAndReadsTheUser() throws Exception {
        UserDataBean user = logIn("13800000000", "123456").data;
        assertEquals("13800000000", user.getPhone());
        // The access token stored through setUserData is the 32-character one the server issued.
        assertEquals(32, AppConfig.getInstance().getToken().length());
    }

    @Test
    public void wrongPasswordAndMissingTokenReachTheObserverAsFailures() throws Exception {
        Result<UserDataBean> r = logIn("13800000000", "wrong");
        assertEquals(400, (int) r.code);
        assertEquals("用户名或密码错误", r.message);
        assertNull(r.data);

        Result<StepOneDayBean> day = new Result<>();
        // An empty user bean leaves no token to send, so the health call is refused with 401.
        AppConfig.getInstance().setUserData(new UserDataBean());
        RequestHealthApi.getOneDayStepData(app, "2024-05-01", day);
        assertEquals(401, (int) day.await().code);
    }

    @Test
    public void uploadedStepsComeBackInTheStatistics() throws Exception {
        logIn("13800000000", "123456");
        RequestPostStepBean bean = new RequestPostStepBean();
        List<RequestPostStepBean.ListBean> list = new ArrayList<>();
        list.add(day("2024-05-01", 9000));
        list.add(day("2024-05-02", 3000));
        bean.setList(list);
        Result<String> posted = new Result<>();
        RequestHealthApi.postStep(app, bean, posted);
        assertEquals(200, (int) posted.await().code);

        Result<StepOneDayBean> one = new Result<>();
        RequestHealthApi.getOneDayStepData(app, "2024-05-01", one);
        // The day query returns that day's uploaded count.
        assertEquals(9000, one.await().data.getStep());

        Result<StepMoreDayBean> week = new Result<>();
        RequestHealthApi.getMoreDayStepData(app, "2024-04-29", "2024-05-05", week);
        StepMoreDayBean w = week.await().data;
        // 6000 is (9000 + 3000) / 2, averaged over the days with data, while the week from April
        // 29 to May 5 still yields 7 daily entries.
        assertEquals("6000", w.getAvgStep());
        assertEquals("1", w.getReachCount());
        assertEquals(7, w.getLxDailyStepNumbers().size());
    }

    /**
     * Derives the other fields from the step count; for example, 9000 steps give distance 6.3 and
     * calories "300" (integer division by 30).
     */
    private static RequestPostStepBean.ListBean day(String date, int steps) {
        RequestPostStepBean.ListBean b = new RequestPostStepBean.ListBean();
        b.setDate(date);
        b.setStep(steps);
        b.setDistance(steps * 0.0007);
        b.setCalories(String.valueOf(steps / 30));
        return b;
    }
}
