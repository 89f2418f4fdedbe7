/*
 * Defines the contract between the follow-up screens and their presenter. The view receives the
 * list and detail results as response beans. The presenter offers one request for a paged list and
 * one for a single record, and it is handed to the view through setPresenter. SimpleView gives
 * empty bodies so each screen overrides only the callbacks it uses.
 */
package com.tordania.fz_main.followup.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.followup.model.FollowUpDetailModel;
import com.tordania.fz_main.followup.model.FollowUpListModel;

/**
 * Describe：随访
 */
public interface FollowUpContract {

    interface View extends RxBaseView<Presenter> {

        /**
         * 随访记录列表
         */
        void onGetFollowUpListFinish(BaseResponseBean<FollowUpListModel> data);

        /**
         * 随访记录单个详情
         */
        void onGetFollowUpDetailFinish(BaseResponseBean<FollowUpDetailModel> data);

    }

    /**
     * Every method here is empty, so an anonymous subclass overrides only what it needs. For
     * example, the detail screen ignores list results.
     */
    class SimpleView implements FollowUpContract.View {

        @Override
        public void onGetFollowUpListFinish(BaseResponseBean<FollowUpListModel> data) {

        }

        @Override
        public void onGetFollowUpDetailFinish(BaseResponseBean<FollowUpDetailModel> data) {

        }

        @Override
        public void setPresenter(Presenter presenter) {

        }
    }

    /**
     * The list request takes a user id, a page number and a page size, and the detail request
     * takes a record id.
     */
    interface Presenter extends BasePresenter {
        void getFollowUpList(String userId, int pageNum, int pageSize);

        void getFollowUpDetail(String followId);
    }

}
