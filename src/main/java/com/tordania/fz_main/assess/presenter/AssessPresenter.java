/*
 * Serves two flows of assessment screens. The chronic-disease flow fetches the disease list, a
 * disease's questions, commits answers, and pages through past records and their detail. The
 * health-report flow pages through reports, fetches a report's questions and submits answers. Each
 * method forwards its arguments unchanged and returns nothing. Results arrive later through the
 * view callback named after the method. The presenter connects itself to the view while it is
 * being constructed.
 */
package com.tordania.fz_main.assess.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;

/**
 * Connects AssessContract.View to AssessRepository. Every call works the same way: compose the
 * repository stream with applyNetworkSchedulers, register it through addSubscription, then pass
 * the result to the matching view callback. A request that fails reaches the same callback as a
 * failed response, with the error's message, so a view waiting on a result (such as one showing a
 * loading dialog) is told either way.
 */
public class AssessPresenter extends RxBasePresenter implements AssessContract.Presenter {

    /**
     * Both collaborators are package-private, non-final fields assigned once in the constructor.
     */
    AssessRepository repository;
    AssessContract.View mView;


    public AssessPresenter(AssessRepository repository, AssessContract.View view) {
        this.repository = repository;
        mView = view;
        // The view receives its reference here, so a caller can create the presenter and discard
        // the returned object. The view must already exist and accept setPresenter at this point.
        mView.setPresenter(this);
    }

    @Override
    public void getChronicDiseaseRecordList(int pageNum, int pageSize) {
        // pageNum and pageSize go to the repository unchanged; no range or zero check is made
        // here. On the error path, getMessage() can be null for exceptions built without a
        // message, so the view may receive a null message alongside BaseObserver.UNKNOWN.
        addSubscription(repository.getChronicDiseaseRecordList(pageNum, pageSize).compose(applyNetworkSchedulers())
                .subscribe(chronicDiseaseAssessRecordById -> mView.onGetChronicDiseaseRecordListFinish(chronicDiseaseAssessRecordById), throwable -> mView.onGetChronicDiseaseRecordListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getChronicDiseaseRecordDetail(String id) {
        // The record id is forwarded as given; a null or empty id is left for the repository to
        // handle.
        addSubscription(repository.getChronicDiseaseRecordDetail(id).compose(applyNetworkSchedulers())
                .subscribe(chronicDiseaseAssessRecordById -> mView.onGetChronicDiseaseRecordDetailFinish(chronicDiseaseAssessRecordById), throwable -> mView.onGetChronicDiseaseRecordDetailFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void commitChronicDiseaseAssess(ChronicDiseaseAssessParamModel param) {
        // The param model is sent exactly as the caller filled it, including null lists.
        addSubscription(repository.commitChronicDiseaseAssess(param).compose(applyNetworkSchedulers())
                .subscribe(chronicDiseaseAssessCommitDataBeanBaseResponseBean -> mView.onCommitChronicDiseaseAssessFinish(chronicDiseaseAssessCommitDataBeanBaseResponseBean), throwable -> mView.onCommitChronicDiseaseAssessFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getChronicDiseaseQuestion(String id) {
        // The question set is requested by disease id. Its result goes to
        // onGetChronicDiseaseQuestionFinish, separate from the record callbacks.
        addSubscription(repository.getChronicDiseaseQuestion(id).compose(applyNetworkSchedulers())
                .subscribe(chronicDiseaseRiskQuestionBeanBaseResponseBean -> mView.onGetChronicDiseaseQuestionFinish(chronicDiseaseRiskQuestionBeanBaseResponseBean), throwable -> mView.onGetChronicDiseaseQuestionFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getChronicDiseaseList() {
        // Takes no arguments; the repository alone decides what the disease list contains.
        addSubscription(repository.getChronicDiseaseList().compose(applyNetworkSchedulers())
                .subscribe(chronicDiseaseRiskBeanBaseResponseBean -> mView.onGetChronicDiseaseListFinish(chronicDiseaseRiskBeanBaseResponseBean), throwable -> mView.onGetChronicDiseaseListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getHealthReportList(int pageNum, int pageSize, int orderStatus, long id) {
        // orderStatus and id are forwarded with the page arguments without interpretation; their
        // meaning lives in the repository.
        addSubscription(repository.getHealthReportList(pageNum, pageSize, orderStatus, id).compose(applyNetworkSchedulers())
                .subscribe(healthReportModelBaseResponseBean -> mView.onGetHealthReportListFinish(healthReportModelBaseResponseBean), throwable -> mView.onGetHealthReportListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getReportQuestion(String id) {
        // The id selects which report's questions are fetched; the answers are later sent back
        // through submitHealthReportQuestion.
        addSubscription(repository.getReportQuestion(id).compose(applyNetworkSchedulers())
                .subscribe(healthReportQuestionModelBaseResponseBean -> mView.onGetReportQuestionFinish(healthReportQuestionModelBaseResponseBean), throwable -> mView.onGetReportQuestionFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void submitHealthReportQuestion(HealthReportAssessParamModel model) {
        // The submitted model is sent as built, and the view receives the response bean or an
        // UNKNOWN-coded failure.
        addSubscription(repository.submitHealthReportQuestion(model).compose(applyNetworkSchedulers())
                .subscribe(totalScoreBeanBaseResponseBean -> mView.onSubmitHealthReportQuestionFinish(totalScoreBeanBaseResponseBean), throwable -> mView.onSubmitHealthReportQuestionFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

}
