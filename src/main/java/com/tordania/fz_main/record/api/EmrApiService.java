/*
 * Declares the Retrofit call that fetches the record list for one user id, sent as the userId
 * query parameter and wrapped in the shared response envelope.
 */
package com.tordania.fz_main.record.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.record.model.EmrListModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface EmrApiService {

    @GET("/psvcapi/v1/patientEmr")
    Flowable<BaseResponseBean<EmrListModel>> getEmrList(@Query("userId") long userId);

}
