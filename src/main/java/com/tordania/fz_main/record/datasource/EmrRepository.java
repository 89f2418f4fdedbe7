/*
 * Wraps the record API service built from the shared Retrofit manager and supplies the current
 * user's id to each list request.
 */
package com.tordania.fz_main.record.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.record.api.EmrApiService;
import com.tordania.fz_main.record.model.EmrListModel;

import io.reactivex.rxjava3.core.Flowable;

public class EmrRepository {

    private final EmrApiService mApiService;
    private final Context mContext;

    public EmrRepository(Context mContext) {
        this.mContext = mContext;
        mApiService = RetrofitManager.getInstance().create(EmrApiService.class);
    }


    public Flowable<BaseResponseBean<EmrListModel>> getEmrList() {
        // The user id is read from AppConfig on every call, so each request uses whatever user
        // data is current at that moment.
        return mApiService.getEmrList(AppConfig.getInstance().getUserData().getId());
    }


}
