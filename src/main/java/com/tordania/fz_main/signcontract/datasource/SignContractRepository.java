/*
 * Thin data source that forwards each sign-contract call to a Retrofit service and returns the
 * resulting Flowable unchanged, leaving threading and subscription to the caller.
 */
package com.tordania.fz_main.signcontract.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.fz_main.signcontract.api.SignContractApiService;
import com.tordania.fz_main.signcontract.model.ContractDetailModel;
import com.tordania.fz_main.signcontract.model.ContractListModel;
import com.tordania.fz_main.signcontract.model.SignInfoModel;
import com.tordania.fz_main.signcontract.model.SignParamModel;

import io.reactivex.rxjava3.core.Flowable;

public class SignContractRepository {

    private Context mContext;
    private SignContractApiService apiService;

    public SignContractRepository(Context context) {
        mContext = context;
        // The service is created once per repository from the shared RetrofitManager instance, so
        // every call made through this object uses the same Retrofit configuration.
        apiService = RetrofitManager.getInstance().create(SignContractApiService.class);
    }

    /**
     * The peopleId argument is sent as the userId path segment of the isSign endpoint.
     */
    public Flowable<BaseResponseBean<SignInfoModel>> isSign(String peopleId) {
        return apiService.isSign(peopleId);
    }

    public Flowable<BaseResponseBean<ContractListModel>> getContractList(int pageNum, int pageSize, long userId) {
        return apiService.getContractList(pageNum, pageSize, userId);
    }

    public Flowable<BaseResponseBean<String>> signContract(SignParamModel param) {
        return apiService.signContract(param);
    }

    public Flowable<BaseResponseBean<ContractDetailModel>> getContractDetail(String signId) {
        return apiService.getContractDetail(signId);
    }
}
