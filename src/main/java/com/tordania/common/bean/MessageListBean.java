/*
 * Holds one message with its title and content, plus an ExtJsonBean carrying an int action and a
 * url string.
 */
package com.tordania.common.bean;

import java.io.Serializable;

public class MessageListBean implements Serializable {

    private String content;
    private String title;
    /**
     * extJson is null until set, so a chained call such as getExtJson().getAction() needs a null
     * check first.
     */
    private ExtJsonBean extJson;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ExtJsonBean getExtJson() {
        return extJson;
    }

    public void setExtJson(ExtJsonBean extJson) {
        this.extJson = extJson;
    }

    public static class ExtJsonBean implements Serializable {

        /**
         * action is a bare int, and no named values are defined here. A fresh ExtJsonBean reports
         * 0.
         */
        private int action;
        private String url;

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
