/*
 * Retrofit interface with two POST endpoints: one sends a heart-rate parameter bean and the other
 * a sleep parameter bean as the request body. Each returns an Observable of
 * BaseResponseBean<String>.
 */
package com.tordania.health.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.health.bean.RecordHeartReteParm;
import com.tordania.health.bean.RecordSleepParm;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RecordApiService {

    //上传心率信息
    @POST("/dailyapi/v1/heartrates/_record")
    Observable<BaseResponseBean<String>> recoedHeartRate(@Body RecordHeartReteParm parm);

    /**
     * Sends the sleep parameters to the self-upload path.
     */
    @POST("/dailyapi/v1/sleeps/self/_upload")
    Observable<BaseResponseBean<String>> recoedSleep(@Body RecordSleepParm recordSleepParm);
}
