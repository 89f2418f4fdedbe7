/*
 * Holds a list of key/value string pairs. Finding a value by key means scanning the list, because
 * nothing here builds a map or stops two entries from sharing a key.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class ConfigBean implements Serializable {

    private List<ConfigsBean> configs;

    public List<ConfigsBean> getConfigs() {
        return configs;
    }

    public void setConfigs(List<ConfigsBean> configs) {
        this.configs = configs;
    }

    public static class ConfigsBean implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
