/*
 * Thin data layer between the presenter and the Retrofit service. Each method returns the
 * service's Flowable unchanged and adds only fixed or looked-up arguments. The record list fills
 * in the user id from AppConfig, and the disease list uses fixed paging and type values. Nothing
 * is cached: every call yields a fresh, unsubscribed request.
 */
package com.tordania.fz_main.assess.datasource;

import android.content.Context;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.assess.api.AssessApiService;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseListModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseQuestionModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordListModel;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportListModel;
import com.tordania.fz_main.assess.model.HealthReportQuestionModel;

import io.reactivex.rxjava3.core.Flowable;

public class AssessRepository {


    private AssessApiService apiService;
    private Context mContext;

    public AssessRepository(Context context) {
        mContext=context;
        // The service proxy is built once per repository from the RetrofitManager singleton and
        // reused by every method.
        apiService = RetrofitManager.getInstance().create(AssessApiService.class);
    }

    public Flowable<BaseResponseBean<ChronicDiseaseRecordListModel>> getChronicDiseaseRecordList(int page,int pageSize){
        // The user id is read when this method runs, not when the Flowable is subscribed.
        // AppConfig's user data must therefore be non-null at call time.
        return apiService.getChronicDiseaseRecordList(page,pageSize, AppConfig.getInstance().getUserData().getId());
    }

    public Flowable<BaseResponseBean<ChronicDiseaseRecordDetailModel>> getChronicDiseaseRecordDetail(String  hreportId){
        return apiService.getChronicDiseaseRecordDetail(hreportId);
    }


    public Flowable<BaseResponseBean<ChronicDiseaseRecordDetailModel>> commitChronicDiseaseAssess(ChronicDiseaseAssessParamModel chronicDiseaseAssessParam){
        return apiService.commitChronicDiseaseAssess(chronicDiseaseAssessParam);
    }

    public Flowable<BaseResponseBean<ChronicDiseaseQuestionModel>> getChronicDiseaseQuestion(String id){
        return apiService.getChronicDiseaseQuestion(id);
    }

    public Flowable<BaseResponseBean<ChronicDiseaseListModel>> getChronicDiseaseList() {
        // Asks for page 1 with size 1000 and type 0, so the whole list arrives in one request. Any
        // entries beyond 1000 are never fetched.
        return apiService.getChronicDiseaseList(1,1000,0);
    }

    public Flowable<BaseResponseBean<HealthReportListModel>> getHealthReportList(int page,int pageSize,int status,long userId) {
        return apiService.getHealthReportList(page,pageSize,status,userId);
    }

    public Flowable<BaseResponseBean<HealthReportQuestionModel>> getReportQuestion(String id) {
        return apiService.getReportQuestion(id);
    }

    public Flowable<BaseResponseBean<String>> submitHealthReportQuestion(HealthReportAssessParamModel model) {
        // Exposed under a more specific name, but maps directly onto the service's submit
        // endpoint.
        return apiService.submit(model);
    }
}
