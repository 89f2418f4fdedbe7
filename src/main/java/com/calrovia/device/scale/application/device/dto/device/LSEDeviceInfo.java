package com.calrovia.device.scale.application.device.dto.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;

/**
 * A device found by a search, as the service hands it to the app. The Bluetooth layer's
 * LsDeviceInfo travels inside it (as JSON when parcelled) and is what binding works on.
 */
public class LSEDeviceInfo implements Parcelable {
    private LsDeviceInfo lsDeviceInfo;

    public LSEDeviceInfo(LsDeviceInfo lsDeviceInfo) {
        this.lsDeviceInfo = lsDeviceInfo;
    }

    protected LSEDeviceInfo(Parcel in) {
        String json = in.readString();
        lsDeviceInfo = json == null ? null : JSON.parseObject(json, LsDeviceInfo.class);
    }

    public LsDeviceInfo getLsDeviceInfo() {
        return lsDeviceInfo;
    }

    public String getDeviceName() {
        return lsDeviceInfo.getDeviceName();
    }

    public String getMacAddress() {
        return lsDeviceInfo.getMacAddress();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lsDeviceInfo == null ? null : JSON.toJSONString(lsDeviceInfo));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LSEDeviceInfo> CREATOR = new Creator<LSEDeviceInfo>() {
        @Override
        public LSEDeviceInfo createFromParcel(Parcel in) {
            return new LSEDeviceInfo(in);
        }

        @Override
        public LSEDeviceInfo[] newArray(int size) {
            return new LSEDeviceInfo[size];
        }
    };
}
