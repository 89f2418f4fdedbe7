/*
 * Pairs the screen side and the request side of the video consultation flow. Each Presenter method
 * issues one request and answers through the View callback of the same name ending in Finish,
 * passing a response bean whether the call succeeded or failed. SimpleView gives empty bodies for
 * every callback and for setPresenter, so a listener can override only the calls it needs.
 */
package com.tordania.fz_main.consult.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.consult.model.ApplyVideoConsultParamModel;
import com.tordania.fz_main.consult.model.VideoConsultDetailModel;
import com.tordania.fz_main.consult.model.VideoConsultListModel;

public interface VideoConsultApplyContract {

    interface View extends RxBaseView<Presenter> {
        void onGetVideoConsultListFinish(BaseResponseBean<VideoConsultListModel> model);

        void onApplyVideoConsultFinish(BaseResponseBean<String> model);

        void onCancelApplyVideoConsultFinish(BaseResponseBean<String> model);

        void onGetVideoConsultApplyDetailFinish(BaseResponseBean<VideoConsultDetailModel> model);
    }

    interface Presenter extends BasePresenter {
        /**
         * There is no user id here; the repository reads it from AppConfig user data itself.
         */
        void getVideoConsultList(int pageNum,int pageSize);

        void applyVideoConsult(ApplyVideoConsultParamModel param);

        void cancelApplyVideoConsult(String applyId);

        void getVideoConsultApplyDetail(String applyId);
    }

    class SimpleView implements VideoConsultApplyContract.View{

        @Override
        public void onGetVideoConsultListFinish(BaseResponseBean<VideoConsultListModel> model) {

        }

        @Override
        public void onApplyVideoConsultFinish(BaseResponseBean<String> model) {

        }

        @Override
        public void onCancelApplyVideoConsultFinish(BaseResponseBean<String> model) {

        }

        @Override
        public void onGetVideoConsultApplyDetailFinish(BaseResponseBean<VideoConsultDetailModel> model) {

        }

        @Override
        public void setPresenter(VideoConsultApplyContract.Presenter presenter) {

        }
    }
}
