/*
 * Loads the record list for the view. getEmrList subscribes to the repository's request, passes it
 * through applyNetworkSchedulers and hands the subscription to addSubscription. Both success and
 * failure end in the view's single onGetEmrListFinish callback.
 */
package com.tordania.fz_main.record.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.record.contract.EmrContract;
import com.tordania.fz_main.record.datasource.EmrRepository;

public class EmrPresenter extends RxBasePresenter implements EmrContract.Presenter {
    private final EmrRepository mRepository;
    private final EmrContract.View mView;

    public EmrPresenter(EmrRepository mRepository, EmrContract.View mView) {
        this.mRepository = mRepository;
        this.mView = mView;
        // Registering with the view here lets the view call getEmrList as soon as construction
        // returns.
        mView.setPresenter(this);
    }

    @Override
    public void getEmrList() {
        // An error reaches the view as a failed response carrying the error's message.
        addSubscription(mRepository.getEmrList()
                .compose(applyNetworkSchedulers())
                .subscribe(mView::onGetEmrListFinish, throwable -> mView.onGetEmrListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

}
