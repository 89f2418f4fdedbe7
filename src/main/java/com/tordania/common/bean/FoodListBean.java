/*
 * Wraps a list of ListBean items, each holding a long id, a name and a double value.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class FoodListBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        /**
         * Defaults to 0 when unset. The list may hold several items with the same id, because
         * nothing here checks for duplicates.
         */
        private long id;
        private String name;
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
