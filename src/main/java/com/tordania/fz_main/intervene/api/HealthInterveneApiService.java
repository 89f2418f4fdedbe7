/*
 * Declares the Retrofit endpoint that fetches one page of health interventions as a Flowable of
 * the common response wrapper. The page number, page size and user id are sent as query
 * parameters.
 */
package com.tordania.fz_main.intervene.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.intervene.model.HealthInterveneListModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HealthInterveneApiService {
	/**
	 * The fragment sends a 1-based pageNum and a pageSize of 20, and the repository fills in
	 * userId.
	 */
	@GET("/consultapi/v1/healthInterventions/pageList")
	Flowable<BaseResponseBean<HealthInterveneListModel>> getHealthInterveneList(@Query("pageNum") int pageNum,
	                                                                            @Query("pageSize") int pageSize,
	                                                                            @Query("userId") long userId);
}
