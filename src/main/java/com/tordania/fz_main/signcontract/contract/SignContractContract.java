/*
 * Declares the presenter and view pair for the sign-contract screens. Each Presenter request has a
 * matching View callback that receives the raw BaseResponseBean, so the callback handles both
 * success and failure. SimpleView implements every View method as a no-op, which lets a screen
 * override only the callbacks it uses.
 */
package com.tordania.fz_main.signcontract.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.signcontract.model.ContractDetailModel;
import com.tordania.fz_main.signcontract.model.ContractListModel;
import com.tordania.fz_main.signcontract.model.SignInfoModel;
import com.tordania.fz_main.signcontract.model.SignParamModel;

public interface SignContractContract {

    interface Presenter extends BasePresenter {
        void getContractList(int pageNum, int pageSize, long userId);

        void signContract(SignParamModel param);

        void getContractDetail(String signId);

        void isSign(String userId);
    }

    interface View extends RxBaseView<Presenter> {
        void onGetContractListFinish(BaseResponseBean<ContractListModel> bean);

        void onSignContractFinish(BaseResponseBean<String> bean);

        void onGetContractDetailFinish(BaseResponseBean<ContractDetailModel> bean);

        void onIsSignFinish(BaseResponseBean<SignInfoModel> bean);
    }

    /**
     * setPresenter is empty here too, so a subclass that needs the presenter reference must
     * override it, as the list activity does.
     */
    class SimpleView implements View {

        @Override
        public void setPresenter(Presenter presenter) {

        }

        @Override
        public void onGetContractListFinish(BaseResponseBean<ContractListModel> bean) {

        }

        @Override
        public void onSignContractFinish(BaseResponseBean<String> bean) {
        }

        @Override
        public void onGetContractDetailFinish(BaseResponseBean<ContractDetailModel> bean) {

        }

        @Override
        public void onIsSignFinish(BaseResponseBean<SignInfoModel> model) {

        }
    }
}
