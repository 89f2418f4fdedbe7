/*
 * Holds one day of heart rate samples: maxTrate and minTrate summary values and a list of
 * DetailListBean entries. Each entry is a currHeartrate int with its recordTime string.
 */
package com.tordania.common.bean;

import java.io.Serializable;
import java.util.List;

public class HeartOneDayBean implements Serializable {

    /**
     * maxTrate and minTrate are set independently of detailList, so they are not recomputed when
     * the list changes.
     */
    private int maxTrate;
    private int minTrate;
    private List<DetailListBean> detailList;

    public int getMaxTrate() {
        return maxTrate;
    }

    public void setMaxTrate(int maxTrate) {
        this.maxTrate = maxTrate;
    }

    public int getMinTrate() {
        return minTrate;
    }

    public void setMinTrate(int minTrate) {
        this.minTrate = minTrate;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    public static class DetailListBean implements Serializable {

        private int currHeartrate;
        private String recordTime;

        public int getCurrHeartrate() {
            return currHeartrate;
        }

        public void setCurrHeartrate(int currHeartrate) {
            this.currHeartrate = currHeartrate;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }
    }
}
