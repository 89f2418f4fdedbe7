/*
 * Receives BaseResponseBean results and sends every outcome to one of two callbacks: onSuccess
 * with the body, or onFailure with a code and a message. Server-side failures keep the code from
 * the response. HTTP errors map to their status code or to UNKNOWN, and transport or parsing
 * exceptions map to the local 10000-range codes. A REFRESH_TOKEN_ERR, whether in the body or as an
 * HTTP status, calls AppUtil.logout before onFailure. The Disposable stored in onSubscribe is
 * disposed after onError or onComplete.
 */
package com.tordania.common.network;

import android.net.ParseException;

import com.tordania.common.util.AppUtil;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponseBean<T>> {
    //基本网络异常处理
    public static final int UNKNOWN = 10000; // 未知错误
    public static final int REQUEST_TIME_OUT = 10001; // 请求超时
    public static final int CONNECT_TIME_OUT = 10002; // 连接超时
    public static final int DNS_ERR = 10003; // 域名解析异常
    public static final int SSL_ERR = 10004; // SSL证书出现错误
    public static final int ARGUMENT_ERR = 10005; // 非法参数
    public static final int PARSE_JSON_ERR = 10006; // 解析错误
    public static final int TOKEN_ERR = 401;//错误的请求
    public static final int REFRESH_TOKEN_ERR = 1100;//Token 刷新不成功

    /**
     * Set in onSubscribe. It is public, so code outside this class can dispose the request too.
     */
    public Disposable d;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(BaseResponseBean<T> t) {
        // A null item is reported with code 0, which none of the named constants uses.
        if (t == null) {
            onFailure(0, "请求数据为null");
        } else if (t.isSuccess()) {
            onSuccess(t.body);
        } else {
            // Logout runs before onFailure is called, then the same code and message are passed
            // on.
            if(t.code==REFRESH_TOKEN_ERR){
                AppUtil.logout();
            }
            onFailure(t.code, t.message);
        }

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String message = httpException.message();
            // Known statuses get a fixed message, and 401 and 1100 are matched through TOKEN_ERR
            // and REFRESH_TOKEN_ERR. Any other status, e.g. 502, becomes UNKNOWN (10000) with the
            // exception's own message, so that status number is not passed on.
            switch (code) {
                case 500:
                    onFailure(500, "服务器内部错误");
                    break;
                case 503:
                    onFailure(503, "服务不可用");
                    break;
                case 405:
                    onFailure(405, "请求中方法被禁止");
                    break;
                case 404:
                    onFailure(404, "请求地址不存在");
                    break;
                case 403:
                    onFailure(403, "拒绝请求");
                    break;
                case TOKEN_ERR:
                    onFailure(TOKEN_ERR, "错误的请求");
                    break;
                case REFRESH_TOKEN_ERR:
                    AppUtil.logout();
                    onFailure(REFRESH_TOKEN_ERR, "错误的请求");
                    break;
                case 408:
                    onFailure(408, "请求超时");
                    break;
                case 409:
                    onFailure(409, "请求冲突");
                    break;
                default:
                    onFailure(UNKNOWN, message);
                    break;
            }
        } else if (e instanceof SocketTimeoutException) {
            onFailure(REQUEST_TIME_OUT, "请求超时");
        } else if (e instanceof ConnectException) {
            onFailure(CONNECT_TIME_OUT, "连接超时,请检查网络连接");
        } else if (e instanceof UnknownHostException) {
            onFailure(DNS_ERR, "域名解析异常");
        } else if (e instanceof SSLHandshakeException) {
            onFailure(SSL_ERR, "SSL证书异常");
        } else if (e instanceof IllegalArgumentException) {
            onFailure(ARGUMENT_ERR, "非法参数异常");
        } else if (e instanceof ParseException || e instanceof JSONException) {
            onFailure(PARSE_JSON_ERR, "数据解析异常");
        } else {
            onFailure(UNKNOWN, "未知请求异常");
        }

        // Disposal happens after onFailure has run. The null check covers the case where
        // onSubscribe never stored d.
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }

    }

    @Override
    public void onComplete() {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    /**
     * Receives only the body, and is called only for responses whose isSuccess is true.
     */
    public abstract void onSuccess(T data);

    /**
     * code is a server code, an HTTP status, one of the local constants, or 0 for a null response.
     */
    public abstract void onFailure(int code, String message);
}
