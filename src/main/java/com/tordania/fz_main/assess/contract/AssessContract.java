/*
 * Defines the MVP pairing for the assessment screens. Each Presenter request method has a matching
 * View callback ending in "Finish" that receives the whole BaseResponseBean, whether or not the
 * call succeeded. SimpleView supplies empty bodies, so a screen overrides only the callbacks it
 * needs. The fragments build AssessPresenter with an anonymous SimpleView, keep the presenter
 * passed to setPresenter, and call it straight after construction.
 */
package com.tordania.fz_main.assess.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseListModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseQuestionModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordListModel;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportListModel;
import com.tordania.fz_main.assess.model.HealthReportQuestionModel;

public interface AssessContract {

    interface Presenter extends BasePresenter{
        void getChronicDiseaseList();

        void getChronicDiseaseQuestion(String diseaseId);

        void commitChronicDiseaseAssess(ChronicDiseaseAssessParamModel chronicDiseaseAssessParam);

        /**
         * Takes no user id: the repository fills it in from AppConfig. getHealthReportList below
         * takes userId from the caller instead.
         */
        void getChronicDiseaseRecordList(int page,int pageSize);

        void getChronicDiseaseRecordDetail(String hreportId);

        void getHealthReportList(int page,int pageSize,int status,long userId);

        void getReportQuestion(String id);

        void submitHealthReportQuestion(HealthReportAssessParamModel model);

    }

    /**
     * Callbacks receive failures as well as successes. An implementation must check isSuccess
     * before reading getData, as both list fragments do.
     */
    interface View extends RxBaseView<Presenter>{
        void onGetChronicDiseaseListFinish(BaseResponseBean<ChronicDiseaseListModel> model);

        void onGetChronicDiseaseQuestionFinish(BaseResponseBean<ChronicDiseaseQuestionModel> model);
        void onCommitChronicDiseaseAssessFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> model);

        void onGetChronicDiseaseRecordListFinish(BaseResponseBean<ChronicDiseaseRecordListModel> model);

        void onGetChronicDiseaseRecordDetailFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> model);

        void onGetHealthReportListFinish(BaseResponseBean<HealthReportListModel> model);

        void onGetReportQuestionFinish(BaseResponseBean<HealthReportQuestionModel> model);

        void onSubmitHealthReportQuestionFinish(BaseResponseBean<String> model);
    }

    /**
     * Every method here is empty, including setPresenter. A subclass that does not override
     * setPresenter never gets hold of the presenter.
     */
    class SimpleView implements View{
        @Override
        public void onGetChronicDiseaseListFinish(BaseResponseBean<ChronicDiseaseListModel> model) {

        }

        @Override
        public void onGetChronicDiseaseQuestionFinish(BaseResponseBean<ChronicDiseaseQuestionModel> model) {

        }

        @Override
        public void onCommitChronicDiseaseAssessFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> model) {

        }

        @Override
        public void onGetChronicDiseaseRecordListFinish(BaseResponseBean<ChronicDiseaseRecordListModel> model) {

        }

        @Override
        public void onGetChronicDiseaseRecordDetailFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> model) {

        }

        @Override
        public void onGetHealthReportListFinish(BaseResponseBean<HealthReportListModel> model) {

        }

        @Override
        public void onGetReportQuestionFinish(BaseResponseBean<HealthReportQuestionModel> model) {

        }

        @Override
        public void onSubmitHealthReportQuestionFinish(BaseResponseBean<String> model) {

        }

        /**
         * Override this to capture the presenter. The fragments store it in a field and null-check
         * it before unSubscribe.
         */
        @Override
        public void setPresenter(Presenter presenter) {

        }
    }

}
