/*
 * Wraps the follow-up HTTP service. It creates a service from the shared RetrofitManager instance.
 * Each method passes its arguments straight to the matching endpoint and returns the resulting
 * Flowable for the presenter to subscribe to.
 */
package com.tordania.fz_main.followup.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.fz_main.followup.api.FollowUpApiService;
import com.tordania.fz_main.followup.model.FollowUpDetailModel;
import com.tordania.fz_main.followup.model.FollowUpListModel;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Describe：随访
 */
public class FollowUpRepository {

    /**
     * The context is stored but not read by any method shown.
     */
    private Context mContext;
    private FollowUpApiService apiService;

    public FollowUpRepository(Context context) {
        this.mContext = context;
        // The service instance is created once per repository and reused by both request methods.
        this.apiService = RetrofitManager.getInstance().create(FollowUpApiService.class);
    }

    /**
     * 随访记录列表
     */
    public Flowable<BaseResponseBean<FollowUpListModel>> getFollowUpList(String userId, int pageNum, int pageSize) {
        // Returns the Flowable without subscribing; the request runs only when the caller
        // subscribes.
        return apiService.getFollowUpList(userId, pageNum, pageSize);
    }

    /**
     * 随访记录单个详情
     */
    public Flowable<BaseResponseBean<FollowUpDetailModel>> getFollowUpDetail(String followId) {
        return apiService.getFollowUpDetail(followId);
    }

}
