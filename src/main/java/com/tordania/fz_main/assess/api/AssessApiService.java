/*
 * Declares the Retrofit endpoints behind chronic-disease risk assessment and health-report
 * questionnaires. Each call returns a Flowable that wraps a BaseResponseBean holding the typed
 * model. Reads are GETs that take paging query parameters or an id in the path. The two POSTs send
 * a parameter model as the request body. AssessRepository obtains an implementation from
 * RetrofitManager and forwards to it. Because every path starts with "/", Retrofit resolves it
 * from the host root of the base URL.
 */
package com.tordania.fz_main.assess.api;

import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseListModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseQuestionModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordListModel;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportListModel;
import com.tordania.fz_main.assess.model.HealthReportQuestionModel;

import io.reactivex.rxjava3.core.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation at runtime. The returned Flowables are cold, so no request
 * goes out until something subscribes.
 */
public interface AssessApiService {

    /**
     * 获取可以评估的慢性病列表
     */
    @GET("/hreportapi/v1/diseases")
    Flowable<BaseResponseBean<ChronicDiseaseListModel>> getChronicDiseaseList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    /**
     * 获取慢病风险评估记录
     */
    @GET("/hreportapi/v1/hreports/page")
    Flowable<BaseResponseBean<ChronicDiseaseRecordListModel>> getChronicDiseaseRecordList(@Query("pageNum") int page, @Query("pageSize") int pageSize, @Query("userId") long userId);

    /**
     * 获取慢病风险评估问题
     *
     * @param diseaseId 疾病评估项目id
     */
    @GET("/hreportapi/v1/diseaseQuestions/get/{diseaseId}")
    Flowable<BaseResponseBean<ChronicDiseaseQuestionModel>> getChronicDiseaseQuestion(@Path("diseaseId") String diseaseId);

    /**
     * 提交慢病评估问题并返回结果
     */
    @POST("/hreportapi/v1/hreport/commit")
    Flowable<BaseResponseBean<ChronicDiseaseRecordDetailModel>> commitChronicDiseaseAssess(@Body ChronicDiseaseAssessParamModel diseaseAssessParamModel);


    /**
     * 获取慢病评估记录详情
     */
    @GET("/hreportapi/v1/hreport/getDetail/{hreportId}")
    Flowable<BaseResponseBean<ChronicDiseaseRecordDetailModel>> getChronicDiseaseRecordDetail(@Path("hreportId") String hreportId);

    /**
     * 获取健康报告列表
     */
    @GET("/hreportapi/v1/hreports/app")
    Flowable<BaseResponseBean<HealthReportListModel>> getHealthReportList(@Query("pageNum") int page, @Query("pageSize") int pageSize, @Query("status") int status, @Query("userId") long userId);

    /**
     * 健康报告请求问卷
     */
    @GET("/hreportapi/v1/hreports/{id}/_requiredParam/new")
    Flowable<BaseResponseBean<HealthReportQuestionModel>> getReportQuestion(@Path("id") String id);


    /**
     * 提交问卷答案
     */
    @POST("/hreportapi/v1/hreports/_requiredParam/new")
    Flowable<BaseResponseBean<String>> submit(@Body HealthReportAssessParamModel healthReportAssessParamModel);


}
