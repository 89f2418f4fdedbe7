/*
 * Serializable upload of device readings for one user: a header of device brand, device type and
 * source codes, followed by a list of timestamped integer concentration records. The nested
 * ListBean implements ComparatorByDate.Dated, so its records can be used wherever that type is
 * required.
 */
package com.tordania.common.bean;

import com.tordania.common.util.ComparatorByDate;
import java.io.Serializable;
import java.util.List;

public class RequestPostBoBean implements Serializable {

    /**
     * deviceBrand, deviceType and source are bare int codes; nothing here limits their range, and
     * each reads 0 when unset.
     */
    private int deviceBrand;
    private int deviceType;
    private int source;
    private long userId;
    /**
     * Null until setList is called; the bean keeps the caller's list reference.
     */
    private List<ListBean> list;

    public int getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(int deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * recordTime is a string that this class never parses.
     */
    public static class ListBean implements Serializable, ComparatorByDate.Dated {

        private String recordTime;
        /**
         * Integer concentration, so a fractional reading must be rounded by the caller before it
         * is set.
         */
        private int concentration;

        public String getRecordTime() {
            return recordTime;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public int getConcentration() {
            return concentration;
        }

        public void setConcentration(int concentration) {
            this.concentration = concentration;
        }
    }
}
