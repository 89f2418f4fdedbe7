/*
 * Connects the video consultation repository to the view. Each request method subscribes to the
 * repository's Flowable with the base presenter's network schedulers and forwards the result to
 * the matching View callback. Errors become a BaseResponseBean with code BaseObserver.UNKNOWN and
 * the throwable's message, so the view handles success and failure through one callback.
 * Construction registers the presenter with its view.
 */
package com.tordania.fz_main.consult.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.consult.contract.VideoConsultApplyContract;
import com.tordania.fz_main.consult.datasource.VideoConsultApplyRepository;
import com.tordania.fz_main.consult.model.ApplyVideoConsultParamModel;

public class VideoConsultApplyPresenter extends RxBasePresenter
        implements VideoConsultApplyContract.Presenter {

    VideoConsultApplyContract.View mView;
    VideoConsultApplyRepository repository;

    public VideoConsultApplyPresenter(VideoConsultApplyRepository repository, VideoConsultApplyContract.View view) {
        this.repository = repository;
        this.mView = view;
        // Registering here means the view holds its presenter as soon as the constructor returns;
        // view must be non-null or this line throws.
        mView.setPresenter(this);
    }


    @Override
    public void getVideoConsultList(int pageNum,int pageSize) {
        // Each subscription goes through addSubscription so that the base presenter can dispose of
        // it. A request that fails reaches the view as a failed response with the error's message.
        addSubscription(repository.getVideoConsultList(pageNum,pageSize).compose(applyNetworkSchedulers()).subscribe(m -> {
            // The bean is passed on as received, and its code is not checked here. A server-side
            // failure carried inside a successful HTTP response is left for the view to judge.
            mView.onGetVideoConsultListFinish(m);
        }, throwable -> mView.onGetVideoConsultListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void applyVideoConsult(ApplyVideoConsultParamModel model) {
        addSubscription(repository.applyVideoConsult(model).compose(applyNetworkSchedulers()).subscribe(m-> {
            mView.onApplyVideoConsultFinish(m);
        }, throwable -> mView.onApplyVideoConsultFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void cancelApplyVideoConsult(String applyId) {
        // The error bean's message comes from throwable.getMessage(), which can be null, so the
        // view should not assume text is present.
        addSubscription(repository.cancelApplyVideoConsult(applyId).compose(applyNetworkSchedulers()).subscribe(m-> {
            mView.onCancelApplyVideoConsultFinish(m);
        }, throwable -> mView.onCancelApplyVideoConsultFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

    @Override
    public void getVideoConsultApplyDetail(String applyId) {
        addSubscription(repository.getVideoConsultApplyDetail(applyId).compose(applyNetworkSchedulers()).subscribe(m-> {
            mView.onGetVideoConsultApplyDetailFinish(m);
        }, throwable -> mView.onGetVideoConsultApplyDetailFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }
}
