/*
 * Fetches the chat doctor card for a hospital id from ApiService and hands the ChatCardBean result
 * to the caller's observer.
 */
package com.tordania.common.ui.chat.request;

import android.content.Context;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.ChatCardBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;

public class RequestServiceApi {

    public static void getChatDoctorForHospital (Context context, String id, BaseObserver<ChatCardBean> observer){
        // The request runs only once subscribe is called, after the compose step has wrapped the
        // call with the given context.
        RetrofitManager.getInstance().create(ApiService.class)
                .getChatDoctorForHospital(id)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }
}
