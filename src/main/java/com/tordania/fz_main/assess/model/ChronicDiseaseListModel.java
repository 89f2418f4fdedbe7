/*
 * Holds a list of diseases, each an id and a name, with getters only. getList returns the field as
 * is, so it may be null.
 */
package com.tordania.fz_main.assess.model;

import java.util.List;

/**
 * The diseases that can be assessed.
 */
public class ChronicDiseaseListModel {

    private List<ListModel> list;

    public List<ListModel> getList() {
        return list;
    }

    public static class ListModel {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
