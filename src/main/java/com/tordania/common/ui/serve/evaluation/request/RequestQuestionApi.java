/*
 * Static helpers that fetch evaluation lists and question sets through ApiService. Each one
 * composes RetrofitHelp.observableIO2Main(context) and subscribes the caller's observer, so
 * results and errors arrive through that observer. Only getPsychologicalList adds a step first: it
 * resolves the category id from stored config and fetches and saves the config when that id is
 * empty.
 */
package com.tordania.common.ui.serve.evaluation.request;

import android.content.Context;
import android.text.TextUtils;

import com.tordania.common.api.ApiService;
import com.tordania.common.bean.ConfigBean;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.bean.HealthEvaluationQuestionBean;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.diseasehistory.bean.DocumentHealthHistoryQuestionBean;
import com.tordania.common.ui.diseasehistory.bean.RequestSaveHealthHistoryBean;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;

import java.util.List;

public class RequestQuestionApi {

    /**
     * questionType 1 selects the psychological category id, and any other value selects the
     * health-test id.
     */
    public static void getPsychologicalList(Context context, int questionType, BaseObserver<List<HealthEvaluationBean>> observer) {
        // A one-element array lets the anonymous observer below write the resolved id, since Java
        // only lets it capture effectively final locals.
        String[] categoryId = {questionType == 1 ? RequestInformationApi.getPsychologicalConfig() : RequestInformationApi.getHealthTestConfig()};
        // An empty stored id means no config is available yet, so the config is fetched before the
        // list request.
        if(TextUtils.isEmpty(categoryId[0])){
            RequestInformationApi.getConfigData(context, new BaseObserver<ConfigBean>() {
                @Override
                public void onSuccess(ConfigBean configBean) {
                    // The config is saved before the id is read again, so the getters on the next
                    // line see the fresh values.
                    RequestInformationApi.saveConfig(configBean);
                    categoryId[0] = questionType == 1 ? RequestInformationApi.getPsychologicalConfig() : RequestInformationApi.getHealthTestConfig();
                    RetrofitManager.getInstance().create(ApiService.class).getPsychologicalList(categoryId[0])
                            .compose(RetrofitHelp.observableIO2Main(context))
                            .subscribe(observer);
                }

                @Override
                public void onFailure(int errorType, String errorMsg) {
                    // A config failure is passed to the caller's observer, so its onFailure runs
                    // and the list request is never sent.
                    observer.onFailure(errorType,errorMsg);
                }
            });
        }else{
            RetrofitManager.getInstance().create(ApiService.class).getPsychologicalList(categoryId[0])
                    .compose(RetrofitHelp.observableIO2Main(context))
                    .subscribe(observer);
        }
    }

    /**
     * Calls the same list endpoint as getPsychologicalList, but with the id given directly and no
     * config lookup.
     */
    public static void getHealthHistory(Context context, String id, BaseObserver<List<HealthEvaluationBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class).getPsychologicalList(id)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    public static void getPsychologicalQuestions(Context context, String categoryId, BaseObserver<List<HealthEvaluationQuestionBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class).getPsychologicalQuestions(categoryId)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * Questions are requested for one category and one person id together.
     */
    public static void getHealthHistoryQuestion(Context context, String categoryId,String peopleId, BaseObserver<List<DocumentHealthHistoryQuestionBean>> observer) {
        RetrofitManager.getInstance().create(ApiService.class).getHealthHistoryQuestion(categoryId,peopleId)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

    /**
     * The answers for peopleId are sent as a list in a single request, and the observer receives a
     * String result.
     */
    public static void saveHealthHistoryQuestion(Context context,String peopleId,List<RequestSaveHealthHistoryBean> beans, BaseObserver<String> observer) {
        RetrofitManager.getInstance().create(ApiService.class).saveHealthHistoryQuestion(peopleId,beans)
                .compose(RetrofitHelp.observableIO2Main(context))
                .subscribe(observer);
    }

}
