/*
 * Presenter that gathers the Disposables added by subclasses into one CompositeDisposable and
 * disposes all of them on unSubscribe; it also supplies a schedulers transformer for Flowables.
 */
package com.tordania.common.base;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.FlowableTransformer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxBasePresenter implements BasePresenter {
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        // Once disposed, the composite disposes anything added later right away, so this presenter
        // cannot be reused after unSubscribe.
        mDisposable.dispose();
        mDisposable.clear();
    }

    protected void addSubscription(Disposable subscription) {
        if (subscription != null) {
            mDisposable.add(subscription);
        }
    }

    /**
     * 统一配置线程调度
     */
    protected <R> FlowableTransformer<R, R> applyNetworkSchedulers() {
        // Meant for compose(): upstream work runs on the io scheduler and results are delivered on
        // the Android main thread.
        return flowable -> flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
