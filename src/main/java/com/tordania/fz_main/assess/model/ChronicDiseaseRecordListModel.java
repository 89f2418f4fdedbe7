/*
 * Holds one page of assessment records plus whether another page follows. Each record has its own
 * id, the disease's id and name, and a creation time.
 */
package com.tordania.fz_main.assess.model;

import java.util.List;

/**
 * One page of the user's chronic-disease assessments.
 */
public class ChronicDiseaseRecordListModel {

    /**
     * Defaults to false while unset, so a page with no value reads as the last one.
     */
    private boolean hasNextPage;
    private List<ListModel> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListModel> getList() {
        return list;
    }

    public static class ListModel {

        private String id;
        private String diseaseId;
        private String diseaseName;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getDiseaseId() {
            return diseaseId;
        }

        public String getDiseaseName() {
            return diseaseName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
