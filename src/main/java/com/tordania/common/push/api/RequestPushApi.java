/*
 * Sends a RequestSavePushTokenBean to the server through the shared Retrofit ApiService, applies
 * RetrofitHelp.observableIO2Main for thread switching, and delivers the String result to the
 * caller's BaseObserver.
 */
package com.tordania.common.push.api;

import android.content.Context;

import com.tordania.common.api.ApiService;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.push.bean.RequestSavePushTokenBean;

public class RequestPushApi {
    public static void savePushToken(Context context, RequestSavePushTokenBean bean, BaseObserver<String> observer){
        RetrofitManager.getInstance()
                .create(ApiService.class)
                .savePushToken(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }
}
