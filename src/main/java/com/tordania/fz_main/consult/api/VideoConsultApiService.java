/*
 * Retrofit endpoint declarations for video consultation applies: a paged list, submit, cancel and
 * detail. Each one answers with a Flowable of BaseResponseBean around its payload.
 */
package com.tordania.fz_main.consult.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.consult.model.ApplyVideoConsultParamModel;
import com.tordania.fz_main.consult.model.VideoConsultDetailModel;
import com.tordania.fz_main.consult.model.VideoConsultListModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VideoConsultApiService {


    /**
     * Page number and page size go as query parameters together with the user id. The repository
     * supplies the id, so callers above it pass only paging.
     */
    @GET("/peisapi/v1/video/apply/page")
    Flowable<BaseResponseBean<VideoConsultListModel>> getVideoConsultList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("userId") long userId);


    @POST("/peisapi/v1/video/apply")
    Flowable<BaseResponseBean<String>> applyVideoConsult(
            @Body ApplyVideoConsultParamModel body);



    /**
     * applyId fills the {applyId} path segment, which Retrofit URL-encodes by default.
     */
    @PUT("/peisapi/v1/video/apply/cancel/{applyId}")
    Flowable<BaseResponseBean<String>> cancelApplyVideoConsult(
            @Path("applyId") String applyId);

    @GET("/peisapi/v1/video/apply/detail/{applyId}")
    Flowable<BaseResponseBean<VideoConsultDetailModel>> getVideoConsultApplyDetail(
            @Path("applyId") String applyId);
}
