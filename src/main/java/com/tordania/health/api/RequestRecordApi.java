/*
 * Static entry points for the two record uploads. Each creates RecordApiService from the
 * RetrofitManager singleton, calls the matching endpoint, applies the
 * RetrofitHelp.observableIO2Main(context) transformer and subscribes the caller's observer.
 * Nothing is returned, so the outcome reaches the caller only through that observer.
 */
package com.tordania.health.api;

import android.content.Context;

import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.health.bean.RecordHeartReteParm;
import com.tordania.health.bean.RecordSleepParm;

public class RequestRecordApi {

    /**
     * The request starts at subscribe, and its result or error is delivered only to baseObserver.
     */
    public static void recordHeartRate(Context context, RecordHeartReteParm recordHeartReteParm, BaseObserver<String> baseObserver){
        RetrofitManager.getInstance().create(RecordApiService.class)
                .recoedHeartRate(recordHeartReteParm)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }

    //上传睡眠数据
    public static void recordSleep(Context context, RecordSleepParm recordSleepParm, BaseObserver<String> baseObserver){
        RetrofitManager.getInstance().create(RecordApiService.class)
                .recoedSleep(recordSleepParm)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(baseObserver);
    }
}
