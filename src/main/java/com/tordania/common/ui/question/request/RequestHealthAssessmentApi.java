/*
 * Static helpers for the health assessment and medical report screens, each covering one request.
 * Every method follows the same path: it gets an ApiService proxy from RetrofitManager and calls
 * one endpoint. It then applies the transformer that RetrofitHelp.observableIO2Main builds from
 * the caller's fragment or context, and subscribes the caller's BaseObserver, which receives the
 * result or failure. The two list overloads differ only in whether a fragment or a context is
 * handed to that transformer. Only the list queries read shared state: the logged-in user's id
 * from AppConfig.
 */
package com.tordania.common.ui.question.request;

import android.content.Context;

import com.tordania.common.api.ApiService;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.bean.HealthAssessmentQuestionBean;
import com.tordania.common.bean.MedicalReportBean;
import com.tordania.common.bean.RequestHealthAssessmentAnswerBean;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.util.AppConfig;

import java.util.List;

public class RequestHealthAssessmentApi {

    //查询用户的健康评估列表
    public static void getHealthAssessmentList(BaseFragment fragment,
                                               String source,
                                               BaseObserver<List<HealthAssessmentBean>> observer) {
        // The id stays null when no user is logged in, so the list request is still sent, with a
        // null userId and only the source.
        String id = null;
        if (AppConfig.getInstance().getIsLogin()){
            id = String.valueOf(AppConfig.getInstance().getUserData().getId());
        }
        // getUserData is only reached after getIsLogin returns true, so a logged-out session never
        // reads user data here.
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthAssessmentList(id, source)//参数userId  是当前用户的id
                .compose(RetrofitHelp.observableIO2Main(fragment))
                .subscribe(observer);
    }

    //查询用户的健康评估列表
    public static void getHealthAssessmentList(Context context,
                                               String source,
                                               BaseObserver<List<HealthAssessmentBean>> observer) {
        // Same login check as the fragment overload; only the lifecycle owner given to
        // observableIO2Main differs.
        String id = null;
        if (AppConfig.getInstance().getIsLogin()){
            id = String.valueOf(AppConfig.getInstance().getUserData().getId());
        }
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthAssessmentList(id, source)//参数userId  是当前用户的id
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    //查询用户的医疗报告列表
    public static void getMedicalReportList(Context context, String userId,
                                            BaseObserver<List<MedicalReportBean>> observer) {
        // Unlike the assessment list, the user id is supplied by the caller rather than read from
        // AppConfig.
        RetrofitManager.getInstance().create(ApiService.class)
                .getMedicalReportList(userId)//参数userId  是当前用户的id
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    //获取健康评估问题
    public static void getHealthAssessmentDetail(Context context, String id,
                                                 BaseObserver<HealthAssessmentQuestionBean> observer) {
        // The observer receives one questionnaire's questions, looked up by the questionnaire id.
        RetrofitManager.getInstance().create(ApiService.class)
                .getHealthAssessmentDetail(id)   //参数id为问卷的id
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    //提交健康评估答案
    public static void commitHealthAssessmentAnswer(Context context, String id, RequestHealthAssessmentAnswerBean answerBean,
                                                    BaseObserver<String> observer) {
        // The answers go in the request body, and the questionnaire id is passed separately; the
        // observer gets a plain String result.
        RetrofitManager.getInstance().create(ApiService.class)
                .commitHealthAssessmentAnswer(id,answerBean)//参数id为问卷的id
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    //根据问卷的Id获取问卷对应的PDF报告
    public static void getAssessmentReportForPDF(Context context, String id,BaseObserver<String> observer) {
        // The observer gets the report location as a String; HealthAssessmentRepPDFActivity
        // prefixes it with the server base URL before downloading.
        RetrofitManager.getInstance().create(ApiService.class)
                .getAssessmentReportForPDF(id)//参数id为问卷的id
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    //医疗检查报告-修改认领状态
    public static void commitPickMedicalReport(Context context,RequestPickMedicalReportBean bean,
                                                    BaseObserver<String> observer) {
        // The bean alone carries everything the claim-status change needs; there is no separate id
        // argument.
        RetrofitManager.getInstance().create(ApiService.class)
                .commitPickMedicalReport(bean)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }
}
