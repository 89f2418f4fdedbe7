package com.tordania.common.network;

import android.content.Context;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.android.FragmentEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle4.components.support.RxFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 请求线程切换：io 线程请求，主线程回调；页面为 RxAppCompatActivity 时随其销毁而取消
 */
public class RetrofitHelp {

    public static <T> ObservableTransformer<T, T> observableIO2Main(final Context context) {
        return upstream -> {
            io.reactivex.rxjava3.core.Observable<T> observable = upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            if (context instanceof RxAppCompatActivity) {
                return observable.compose(((RxAppCompatActivity) context).<T>bindUntilEvent(ActivityEvent.DESTROY));
            }
            return observable;
        };
    }

    /** The same for a request a fragment makes: cancelled when the fragment's view goes. */
    public static <T> ObservableTransformer<T, T> observableIO2Main(final RxFragment fragment) {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
