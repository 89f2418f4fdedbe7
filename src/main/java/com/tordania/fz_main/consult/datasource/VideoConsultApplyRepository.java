/*
 * Data layer between the presenter and the Retrofit service. It builds the service once through
 * RetrofitManager and forwards each call, returning the Flowable unchanged so subscription and
 * thread handling stay with the caller.
 */
package com.tordania.fz_main.consult.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.consult.api.VideoConsultApiService;
import com.tordania.fz_main.consult.model.ApplyVideoConsultParamModel;
import com.tordania.fz_main.consult.model.VideoConsultDetailModel;
import com.tordania.fz_main.consult.model.VideoConsultListModel;

import io.reactivex.rxjava3.core.Flowable;

public class VideoConsultApplyRepository {

    private VideoConsultApiService apiService;
    private Context mContext;

    public VideoConsultApplyRepository(Context context) {
        this.mContext = context;
        // One service instance is created per repository and reused for every call.
        apiService = RetrofitManager.getInstance().create(VideoConsultApiService.class);
    }

    public Flowable<BaseResponseBean<VideoConsultListModel>> getVideoConsultList(int pageNum,int pageSize) {
        // The user id is read from AppConfig when this method runs, not when the Flowable is
        // subscribed. User data must therefore be loaded by then, and a later change of user does
        // not alter a Flowable already returned.
        return apiService.getVideoConsultList(pageNum,pageSize, AppConfig.getInstance().getUserData().getId());
    }

    public Flowable<BaseResponseBean<String>> applyVideoConsult(ApplyVideoConsultParamModel model){
        return apiService.applyVideoConsult(model);
    }

    public Flowable<BaseResponseBean<String>> cancelApplyVideoConsult(String applyId){
        return apiService.cancelApplyVideoConsult(applyId);
    }

    public Flowable<BaseResponseBean<VideoConsultDetailModel>> getVideoConsultApplyDetail(String applyId){
        return apiService.getVideoConsultApplyDetail(applyId);
    }

}
