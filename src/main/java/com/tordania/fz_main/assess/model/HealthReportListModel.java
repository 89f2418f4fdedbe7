package com.tordania.fz_main.assess.model;

import java.util.List;

/**
 * One page of the user's health reports.
 */
public class HealthReportListModel {

    private boolean hasNextPage;
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String peopleName;
        /** Relative to the server's URL. */
        private String pdfUrl;
        /** "10" to fill in, "20" / "200" being made, "300" done. */
        private String status;

        public String getId() {
            return id;
        }

        public String getPeopleName() {
            return peopleName;
        }

        public String getPdfUrl() {
            return pdfUrl;
        }

        public String getStatus() {
            return status;
        }
    }
}
