/*
 * Builds one shared OkHttpClient and Retrofit for the app's API calls, with Gson conversion and
 * RxJava 3 call adapters. Each request first passes through a header interceptor, which adds the
 * token when logged in plus systype, then through a logging interceptor. getInstance returns a
 * lazily created instance held in a nested holder class. create makes service proxies from the
 * current Retrofit. changeBaseUrl rebuilds Retrofit on the same client, so only services created
 * afterwards use the new base URL.
 */
package com.tordania.common.network;

import com.tordania.common.application.DDApplication;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.LogUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static final long DEFAULT_CONNECT_TIME = 15;//15秒连接超时时间
    private static final long DEFAULT_WRITE_TIME = 30;//30秒写入超时时间
    private static final long DEFAULT_READE_TIME = 30;//30秒读取超时时间
    private OkHttpClient okHttpClient;
    private Retrofit mRetrofit;

    /**
     * Holder idiom: the JVM loads this class, and so builds INSTANCE, on the first getInstance
     * call, and class loading makes that thread-safe.
     */
    private static class RetrofitInstance {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }

    /**
     * Public, so new RetrofitManager() builds a separate client apart from the shared one. If
     * initRetrofit throws, the exception is only printed and mRetrofit stays null, so create then
     * throws NullPointerException.
     */
    public RetrofitManager() {
        try {
            initRetrofit();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化Retrofit
     *
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     */
    private void initRetrofit() throws NoSuchAlgorithmException, KeyManagementException {

        Interceptor headerIntercepter= new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                Request.Builder requestBuilder = original.newBuilder();
                // The token header is added only while logged in, while systype goes on every
                // request.
                if(AppConfig.getInstance().getIsLogin()) {
                    requestBuilder.addHeader("token", AppConfig.getInstance().getToken());
                }
                requestBuilder.addHeader("systype", CommonUtils.getSysType(DDApplication.app));

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };

        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;

        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // Lines starting with { or [ are treated as JSON bodies and pretty-logged. Other
                // lines, such as headers and status lines, go to the debug log.
                if (message.startsWith("{") || message.startsWith("[")) {
                    LogUtil.json("NetResponse", message);
                } else {
                    LogUtil.d("RequestInfo", message);
                }
            }
        });
        // BODY logs the headers and full bodies of both requests and responses.
        loggingInterceptor.setLevel(level);
        // 日志中不输出token的值
        loggingInterceptor.redactHeader("token");

        // The same trust manager goes to the socket factory and to OkHttp, which needs both to
        // agree.
        SSLSocketFactoryCompat.MyTrustManager myTrustManager = new SSLSocketFactoryCompat.MyTrustManager();
        SSLSocketFactoryCompat sslSocketFactoryCompat = new SSLSocketFactoryCompat(myTrustManager);


        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Interceptors run in the order they are added, so the logger sees the headers added by
        // headerIntercepter, with token redacted.
        okHttpClient = builder.connectTimeout(DEFAULT_CONNECT_TIME, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READE_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_WRITE_TIME, TimeUnit.SECONDS)
                .addInterceptor(headerIntercepter)
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(sslSocketFactoryCompat, myTrustManager)
                .build();



        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(HttpDomain.CONFIG_CURRENT_URL)
                .build();
    }

    /**
     * Reuses okHttpClient, so timeouts, headers and TLS stay the same. A URL with a path must end
     * in /, or Retrofit throws IllegalArgumentException.
     */
    public void changeBaseUrl(String baseUrl){
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }

    public static RetrofitManager getInstance() {
        return RetrofitInstance.INSTANCE;
    }

    /**
     * Uses whichever Retrofit is current at call time.
     */
    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }
}
