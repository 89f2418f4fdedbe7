/*
 * Wraps a single nested VersionBean that carries a description, a download URL, a version string
 * and two int fields, mandatory and number. Callers reach these details through getVersion(),
 * which returns null until setVersion has been called.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private VersionBean version;

    public VersionBean getVersion() {
        return version;
    }

    public void setVersion(VersionBean version) {
        this.version = version;
    }

    public static class VersionBean implements Serializable {

        private String description;
        private String downloadUrl;
        /**
         * Stored as an int, not a boolean, so callers compare it against numbers. It is 0 until
         * set.
         */
        private int mandatory;
        /**
         * The text version and the int number are separate fields, and nothing here keeps the two
         * in agreement.
         */
        private String version;
        private int number;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getMandatory() {
            return mandatory;
        }

        public void setMandatory(int mandatory) {
            this.mandatory = mandatory;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
