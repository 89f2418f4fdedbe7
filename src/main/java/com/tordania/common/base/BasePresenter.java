/*
 * Two-step presenter contract: subscribe starts work and unSubscribe releases it.
 */
package com.tordania.common.base;

public interface BasePresenter {
    /**
     * 订阅
     */
    void subscribe();
    /**
     * 取消订阅
     */
    void unSubscribe();
}
