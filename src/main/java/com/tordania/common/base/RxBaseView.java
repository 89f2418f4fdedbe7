/*
 * View contract through which a view receives its presenter of type T.
 */
package com.tordania.common.base;

public interface RxBaseView<T> {
    void setPresenter(T presenter);
}
