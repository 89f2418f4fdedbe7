/*
 * Holds one heart-rate setting value and lets it travel between Android components as a
 * Parcelable. The Parcel constructor reads back exactly the one int that writeToParcel writes, so
 * any new field must be added to both in the same order.
 */
package com.calrovia.android.bluetooth.scale.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 心率全局设置
 */
public class DeviceHeartRateCfg implements Parcelable {

    private int state;

    protected DeviceHeartRateCfg(Parcel in) {
        state = in.readInt();
    }

    public DeviceHeartRateCfg() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DeviceHeartRateCfg{" + "state=" + state + '}';
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Android looks this field up by name to rebuild instances, and it delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<DeviceHeartRateCfg> CREATOR = new Creator<DeviceHeartRateCfg>() {
        @Override
        public DeviceHeartRateCfg createFromParcel(Parcel in) {
            return new DeviceHeartRateCfg(in);
        }

        @Override
        public DeviceHeartRateCfg[] newArray(int size) {
            return new DeviceHeartRateCfg[size];
        }
    };
}
