/*
 * Connects two chained requests. A successful BaseResponseBean goes to the subclass's onSuccess,
 * which returns the next observable source. A failed response is wrapped again as a single-item
 * Observable holding only its code and message, so the next step is skipped.
 */
package com.tordania.common.network;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * @desc: 中间转换Function，请求成功时交给onSuccess继续转换，失败时保留code与message封装成新的BaseResponseBean
 */
public abstract class BaseFunction<T, R> implements Function<BaseResponseBean<T>, ObservableSource<BaseResponseBean<R>>> {

    @Override
    public ObservableSource<BaseResponseBean<R>> apply(BaseResponseBean<T> tBaseResponseBean) {
        if (tBaseResponseBean.isSuccess()){
            return onSuccess(tBaseResponseBean);
        }else{
            // The T body cannot be reused as R, so only code and message are carried over. The
            // downstream observer still receives the original failure.
            BaseResponseBean<R> result=new BaseResponseBean<>(tBaseResponseBean.code,tBaseResponseBean.message);
            return Observable.just(result);
        }
    }
    public abstract ObservableSource<BaseResponseBean<R>> onSuccess(BaseResponseBean<T> requestResultEntity);

}
