package com.tordania.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordania.backend.BackendServer;
import com.tordania.common.bean.BpHistoryBean;
import com.tordania.common.bean.HeartMoreDayBean;
import com.tordania.common.bean.HeartOneDayBean;
import com.tordania.common.bean.LoginBean;
import com.tordania.common.bean.RequestLoginBean;
import com.tordania.common.bean.RequestPostBpBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.network.BaseResponseBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's ApiService and beans against the backend stand-in, built as RetrofitManager builds
 * them (Gson converter, RxJava3 adapter, the token header once logged in).
 */
public class ApiServiceTest {
    private BackendServer server;
    private String token;
    private ApiService api;

    @Before
    public void start() throws Exception {
        server = BackendServer.start(0);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                : chain.request().newBuilder().addHeader("token", token).build())).build();
        api = new Retrofit.Builder().client(client).baseUrl(server.url())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiService.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    private LoginBean logIn(String user, String password) {
        RequestLoginBean bean = new RequestLoginBean();
        bean.setUsername(user);
        bean.setPassword(password);
        BaseResponseBean<LoginBean> r = api.login(bean).blockingFirst();
        return r.isSuccess() ? r.body : null;
    }

    @Test
    public void logInThenReadTheUser() {
        LoginBean login = logIn("13800000000", "123456");
        BaseResponseBean<UserDataBean> user = api.getFzUserInfo(login.getAccessToken()).blockingFirst();
        assertTrue(user.isSuccess());
        assertEquals("13800000000", user.body.getPhone());
        assertEquals(172, user.body.getHeight());
    }

    @Test
    public void wrongPasswordAndMissingTokenAreErrors() {
        RequestLoginBean bean = new RequestLoginBean();
        bean.setUsername("13800000000");
        bean.setPassword("wrong");
        BaseResponseBean<LoginBean> r = api.login(bean).blockingFirst();
        assertFalse(r.isSuccess());
        assertEquals(400, r.code);
        assertEquals("用户名或密码错误", r.getMsg());
        assertNull(r.body);

        BaseResponseBean<HeartOneDayBean> day = api.getOneDayHeartData(1, "2024-05-01").blockingFirst();
        assertEquals(401, day.code);
    }

    @Test
    public void uploadThenDayAndRangeStatistics() {
        token = logIn("13800000000", "123456").getAccessToken();
        RequestPostBpBean bean = new RequestPostBpBean();
        List<RequestPostBpBean.ListBean> list = new ArrayList<>();
        list.add(reading("2024-05-01 08:00:00", 150, 95, 70));
        list.add(reading("2024-05-01 20:00:00", 120, 80, 90));
        list.add(reading("2024-05-03 08:00:00", 118, 76, 60));
        bean.setList(list);
        assertTrue(api.postBp(bean).blockingFirst().isSuccess());

        HeartOneDayBean day = api.getOneDayHeartData(1, "2024-05-01").blockingFirst().body;
        assertEquals(90, day.getMaxTrate());
        assertEquals(70, day.getMinTrate());
        assertEquals(2, day.getDetailList().size());

        HeartMoreDayBean week = api.getMoreDayHeartData(1, "2024-04-29", "2024-05-05").blockingFirst().body;
        assertEquals(2, week.getHeartrateStatDetails().size());
        assertEquals("2024-05-03", week.getHeartrateStatDetails().get(1).getRecordDate());

        BpHistoryBean history = api.getBpHistoryData(1, "2024-05-01", "2024-05-31").blockingFirst().body;
        assertEquals(135, history.getList().get(1).getAvgSbp(), 0.001);
    }

    private static RequestPostBpBean.ListBean reading(String time, int sbp, int dbp, int heartRate) {
        RequestPostBpBean.ListBean b = new RequestPostBpBean.ListBean();
        b.setRecordTime(time);
        b.setMaxValue(sbp);
        b.setMinValue(dbp);
        b.setHeartrate(heartRate);
        return b;
    }
}
