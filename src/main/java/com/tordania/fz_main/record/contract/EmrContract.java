/*
 * Pairs the record list view callback with the presenter that loads the list.
 */
package com.tordania.fz_main.record.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.record.model.EmrListModel;

public interface EmrContract {
    interface View extends RxBaseView<Presenter> {

        void onGetEmrListFinish(BaseResponseBean<EmrListModel> response);
    }

    interface Presenter extends BasePresenter {
        void getEmrList();
    }
    /**
     * No-op implementation, so a caller can override only the callbacks it needs, as the list
     * fragment does with an anonymous subclass.
     */
    class SimpleView implements View{
        @Override
        public void setPresenter(Presenter presenter) {

        }

        @Override
        public void onGetEmrListFinish(BaseResponseBean<EmrListModel> response) {

        }
    }
}
