/*
 * Feeds SBBaseObserver a value, a null and four errors by hand. It checks the codes and messages
 * its onSuccess and onFailure receive, in order, and that errors dispose the subscription it was
 * given.
 */
package com.tordania.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public class SBBaseObserverTest {

    @Test
    public void valuesAndErrorsAreReported() {
        List<String> calls = new ArrayList<>();
        SBBaseObserver<String> o = new SBBaseObserver<String>() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                calls.add(errCode + ":" + errMsg);
            }

            @Override
            public void onSuccess(String bean) {
                calls.add("ok:" + bean);
            }
        };
        Disposable d = Observable.never().subscribe();
        o.onSubscribe(d);
        o.onNext("weather");
        // Null is turned into an UNKNOWN failure rather than passed to onSuccess.
        o.onNext(null);
        o.onError(BaseObserverTest.http(400));
        // 418, unlike 400, has no entry of its own, so it falls to UNKNOWN with the generic
        // request message.
        o.onError(BaseObserverTest.http(418));
        o.onError(new UnknownHostException());
        o.onError(new SSLHandshakeException("x"));
        assertEquals(List.of("ok:weather", SBBaseObserver.UNKNOWN + ":未知异常：请求数据为null", "400:错误的请求",
                SBBaseObserver.UNKNOWN + ":未知请求错误", SBBaseObserver.DNS_ERR + ":域名解析异常",
                SBBaseObserver.SSL_ERR + ":SSL证书异常"), calls);
        // The Disposable passed to onSubscribe must end up disposed once errors have arrived.
        assertTrue(d.isDisposed());
    }
}
