package com.tordania.fz_main.followup.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.followup.model.FollowUpDetailModel;
import com.tordania.fz_main.followup.model.FollowUpListModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Describe：随访
 */
public interface FollowUpApiService {

    /**
     * 随访记录列表
     */
    @GET("/psvcapi/v1/patientVisits/page")
    Flowable<BaseResponseBean<FollowUpListModel>> getFollowUpList(@Query("userId") String userId,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * 随访记录单个详情
     */
    @GET("/psvcapi/v2/patientVisits/{id}")
    Flowable<BaseResponseBean<FollowUpDetailModel>> getFollowUpDetail(@Path("id") String id);
}
