/*
 * Extends BaseObserver by recording, before the usual dispatch, whether each response succeeded
 * and whether its body is empty.
 */
package com.tordania.common.network;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Collection;

public abstract class LoadingProgressObserver<T> extends BaseObserver<T> {
    private boolean isSuccess = false;
    private boolean isEmpty = false;

    public LoadingProgressObserver(Activity mActivity) {

    }

    public LoadingProgressObserver(Fragment mFragment) {

    }


    @Override
    public void onNext(BaseResponseBean baseResponseBean) {
        if (baseResponseBean != null) {
            isSuccess = baseResponseBean.isSuccess();
            // A null body counts as empty, and a Collection counts by its isEmpty. Any other body
            // leaves isEmpty at its previous value, initially false.
            if (baseResponseBean.body == null) {
                isEmpty = true;
            } else if (baseResponseBean.body instanceof Collection) {
                isEmpty = ((Collection) baseResponseBean.body).isEmpty();
            }
        }
        // The parent still handles the null, success and failure cases after the flags are set.
        super.onNext(baseResponseBean);
    }
    @Override
    public void onError(Throwable e) {
        super.onError(e);

    }



}
