/*
 * Loads one page of health-intervention entries from the repository and hands the result back to
 * its view through one callback, whether the request succeeds or fails. The constructor links view
 * and presenter both ways, so the view already holds this presenter by the time construction
 * returns.
 */
package com.tordania.fz_main.intervene.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.intervene.contract.HealthIntervenetContract;
import com.tordania.fz_main.intervene.datasource.HealthInterveneRepository;

public class HealthInterventPresenter extends RxBasePresenter implements HealthIntervenetContract.Presenter {
    HealthIntervenetContract.View mView;
    HealthInterveneRepository repository;

    /**
     * The view is registered before the constructor returns, so the view can call
     * getHealthIntervenetList as soon as this object exists.
     */
    public HealthInterventPresenter(HealthInterveneRepository repository, HealthIntervenetContract.View view) {
        this.repository = repository;
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void getHealthIntervenetList(int pageNum, int pageSize) {
        // A failed request reaches the view as a failed result carrying the error's message.
        addSubscription(repository.getHealthInterveneList(pageNum, pageSize)
            .compose(applyNetworkSchedulers())
            .subscribe(bean -> mView.onGetHealthInterveneListFinish(bean),
                throwable -> mView.onGetHealthInterveneListFinish(new BaseResponseBean<>(BaseObserver.UNKNOWN, throwable.getMessage()))));
    }

}
