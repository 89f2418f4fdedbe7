/*
 * Holds two lists: categorys, each entry a long id and a name, and frequentlyOptions, each entry a
 * long id, a name and a double value. The two lists are independent, and no field ties an option
 * to a category.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class FoodTabBean implements Serializable {

    /**
     * Both lists are null until their setters run, so a caller reading a bean that was never
     * filled must check before iterating.
     */
    private List<CategorysBean> categorys;
    private List<FrequentlyOptionsBean> frequentlyOptions;

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public List<FrequentlyOptionsBean> getFrequentlyOptions() {
        return frequentlyOptions;
    }

    public void setFrequentlyOptions(List<FrequentlyOptionsBean> frequentlyOptions) {
        this.frequentlyOptions = frequentlyOptions;
    }

    public static class CategorysBean implements Serializable {

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class FrequentlyOptionsBean implements Serializable {

        private long id;
        private String name;
        /**
         * FrequentlyOptionsBean has the same id, name and value shape as FoodListBean.ListBean.
         * They are distinct types, though, so moving data between them means copying it field by
         * field.
         */
        private double value;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }
}
