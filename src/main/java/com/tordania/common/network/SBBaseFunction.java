/*
 * Adapts a BaseResponseBean for a flatMap-style Function: a response whose isSuccess() is true is
 * handed to the subclass's onSuccess to build the next ObservableSource.
 */
package com.tordania.common.network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

public abstract class SBBaseFunction<T, R>
        implements Function<BaseResponseBean<T>, ObservableSource<R>> {

    @Override
    public ObservableSource<R> apply(BaseResponseBean<T> t) {
        if (t.isSuccess())
            return onSuccess(t);
        return Observable.just(null);
    }

    public abstract ObservableSource<R> onSuccess(BaseResponseBean<T> t);

}
