/*
 * Base RxJava Observer that turns each stream event into one of two abstract callbacks: non-null
 * items go to onSuccess, and null items or errors go to onFailure with a numeric code and a
 * message. The Disposable from onSubscribe is kept so that termination by error or completion
 * disposes it.
 */
package com.tordania.common.network;

import android.net.ParseException;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class SBBaseObserver<T> implements
        Observer<T> {
    /**
     * Set by onSubscribe; both dispose sites check for null in case a terminal event arrives
     * without a prior subscribe.
     */
    private Disposable d;
    /**
     * Codes from 10000 upward sit above the HTTP status range, so a transport or parsing failure
     * can be told apart from an HTTP status passed through unchanged.
     */
    public static final int REQUEST_TIME_OUT = 10001; //请求超时
    public static final int CONNECT_TIME_OUT = 10002; //连接超时
    public static final int DNS_ERR = 10003; //域名解析异常
    public static final int SSL_ERR = 10004;  //证书验证失败
    public static final int ARGUMENT_ERR = 10005;  // 非法传参异常
    public static final int PARSE_JSON_ERR = 10006;  // 数据解析异常
    public static final int UNKNOWN = 10000;  //未知异常

    public static final int TOKEN_ERR = 401;  //TOKEN过期



    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(T t) {
        // A null item becomes a failure with UNKNOWN, so onSuccess implementations can rely on a
        // non-null bean.
        if (null == t) {
            onFailure(UNKNOWN, "未知异常：请求数据为null");
        } else
            onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Only the eight listed statuses keep their own code; any other status, for example 502,
        // is reported as UNKNOWN (10000).
        if (e instanceof HttpException) {
            HttpException httpException = ((HttpException) e);
            int code = httpException.code();
            String msg = httpException.message();
            if (code == 400) {
                onFailure(400, "错误的请求");
            } else if (code == 403) {
                onFailure(403, "拒绝请求");
            } else if (code == 404) {
                onFailure(404, "请求地址不存在");
            } else if (code == 405) {
                onFailure(405, "请求中方法被禁止");
            } else if (code == 408) {
                onFailure(408, "请求超时");
            } else if (code == 409) {
                onFailure(409, "请求冲突");
            } else if (code == 500) {
                onFailure(500, "服务器内部错误");
            } else if (code == 503) {
                onFailure(503, "服务不可用");
            } else {
                onFailure(UNKNOWN, "未知请求错误");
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
        // Disposal runs after onFailure returns, so the subclass callback executes before the
        // subscription is released.
        if (null != d && !d.isDisposed()) {
            d.dispose();
        }
    }

    @Override
    public void onComplete() {
        if (null != d && !d.isDisposed()) {
            d.dispose();
        }
    }

    public abstract void onFailure(int errCode, String errMsg);

    public abstract void onSuccess(T bean);
}
