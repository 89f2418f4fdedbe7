/*
 * Holds a list of tabs. Each ItemsBean pairs an id and title with a selected flag that defaults to
 * false.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class InformationTabBean implements Serializable {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        private String id;
        private String title;
        /**
         * selected is kept per item, and nothing here limits selection to one item. Callers that
         * need a single choice must clear the other items themselves.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
