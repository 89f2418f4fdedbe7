package com.tordania.fz_main.record.presenter;

import com.tordania.common.base.RxBasePresenter;
import com.tordania.fz_main.record.contract.EmrContract;
import com.tordania.fz_main.record.datasource.EmrRepository;

public class EmrPresenter extends RxBasePresenter implements EmrContract.Presenter {
    private final EmrRepository mRepository;
    private final EmrContract.View mView;

    public EmrPresenter(EmrRepository mRepository, EmrContract.View mView) {
        this.mRepository = mRepository;
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void getEmrList() {
        // On error the view is never called and only the stack trace is printed, so the screen
        // keeps its current state.
        addSubscription(mRepository.getEmrList()
                .compose(applyNetworkSchedulers())
                .subscribe(mView::onGetEmrListFinish, Throwable::printStackTrace));
    }

}
