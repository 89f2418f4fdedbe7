/*
 * Carries a food list entry together with its ke and hotValue numbers, all set once in the
 * constructor.
 */
package com.tordania.common.event;

import com.tordania.common.bean.FoodListBean;

/**
 * @desc 食物搜索value
 */
public class FoodSearchEvent {

    public FoodListBean.ListBean bean;
    public double ke, hotValue;

    public FoodSearchEvent(FoodListBean.ListBean bean, double ke, double hotValue) {
        this.bean = bean;
        this.ke = ke;
        this.hotValue = hotValue;
    }
}
