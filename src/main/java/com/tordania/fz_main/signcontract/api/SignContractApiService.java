/*
 * Retrofit declarations for the sign-contract endpoints, each returning a Flowable of the shared
 * BaseResponseBean envelope. The paths begin with a slash, so Retrofit resolves them from the root
 * of the base URL's host instead of appending them to its path.
 */
package com.tordania.fz_main.signcontract.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.signcontract.model.ContractDetailModel;
import com.tordania.fz_main.signcontract.model.ContractListModel;
import com.tordania.fz_main.signcontract.model.SignInfoModel;
import com.tordania.fz_main.signcontract.model.SignParamModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SignContractApiService {

    /**
     * The userId argument fills the path segment of the same name.
     */
    @GET("/peisapi/v2/isSign/{userId}")
    Flowable<BaseResponseBean<SignInfoModel>> isSign(@Path("userId") String userId);

    @GET("/peisapi/v1/pageSign")
    Flowable<BaseResponseBean<ContractListModel>> getContractList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                  @Query("userId") long userId);

    /**
     * Sends the SignParamModel as a JSON request body; the response data is a plain string.
     */
    @Headers("Content-Type: application/json")
    @POST("/peisapi/v1/sendSign")
    Flowable<BaseResponseBean<String>> signContract(@Body SignParamModel param);

    @GET("/peisapi/v1/sign/detail/{signId}")
    Flowable<BaseResponseBean<ContractDetailModel>> getContractDetail(@Path("signId") String signId);

}
