/*
 * Pairs the view and presenter of the news list: the presenter loads one page for a channel, and
 * the view receives the finished response. SimpleView implements both view callbacks as no-ops, so
 * a subclass overrides only the ones it needs.
 */
package com.tordania.common.ui.news.contract;

import com.tordania.common.base.BasePresenter;
import com.tordania.common.base.RxBaseView;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.network.BaseResponseBean;

public interface NewsContract {
    interface View extends RxBaseView<Presenter> {
        void onGetNewsListFinish(BaseResponseBean<InformationListBean> model);
    }

    interface Presenter extends BasePresenter {

        void getNewsList(String channelId, int pageIndex, int pageSize);
    }

    class SimpleView implements NewsContract.View {

        @Override
        public void onGetNewsListFinish(BaseResponseBean<InformationListBean> model) {

        }

        @Override
        public void setPresenter(NewsContract.Presenter presenter) {

        }
    }
}
