/*
 * Asks the repository for one page of news in a channel and hands the result to the view. Network
 * errors are wrapped into a response carrying BaseObserver.UNKNOWN and the error message, so the
 * view handles success and failure through the single onGetNewsListFinish callback.
 */
package com.tordania.common.ui.news.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.ui.news.contract.NewsContract;
import com.tordania.common.ui.news.datasource.NewsRepository;

public class NewsPresenter extends RxBasePresenter implements NewsContract.Presenter {

    NewsContract.View mView;

    NewsRepository repository;

    public NewsPresenter(NewsRepository repository, NewsContract.View mView) {
        this.repository = repository;
        this.mView = mView;
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void getNewsList(String channelId, int page, int size) {
        addSubscription(repository.getNewsList(channelId,page,size)
                .compose(applyNetworkSchedulers())
                .subscribe(newsListBeanBaseResponese -> mView.onGetNewsListFinish(newsListBeanBaseResponese),
                        throwable -> mView.onGetNewsListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }
}
