/*
 * Carries one search result between screens as a Parcelable. It holds plain fields set by the
 * caller plus the service's LSEDeviceInfo, written and read back in one fixed order. getDeviceId
 * reaches into that info for the server-assigned id.
 */
package com.calrovia.android.health.service.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;

/**
 * A search result as the app's screens list it: name, MAC and signal strength, with the
 * service's device info that binding takes.
 */
public class LSEDeviceInfoApp implements Parcelable {
    private String macAddress;
    private String deviceName;
    private int rssi;
    private LSEDeviceInfo lseDeviceInfo;

    public LSEDeviceInfoApp() {
    }

    /**
     * Reads in the order writeToParcel writes: MAC, name, rssi, then the device info. Changing one
     * side alone shifts every later field.
     */
    protected LSEDeviceInfoApp(Parcel in) {
        macAddress = in.readString();
        deviceName = in.readString();
        rssi = in.readInt();
        // The class loader of LSEDeviceInfo lets the nested Parcelable be recreated.
        lseDeviceInfo = in.readParcelable(LSEDeviceInfo.class.getClassLoader());
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public LSEDeviceInfo getLSEDeviceInfo() {
        return lseDeviceInfo;
    }

    public void setLSEDeviceInfo(LSEDeviceInfo lseDeviceInfo) {
        this.lseDeviceInfo = lseDeviceInfo;
    }

    /**
     * The id the server gave the device; null until a bind has registered it.
     */
    public String getDeviceId() {
        // A result without service info, or whose info has no LsDeviceInfo, gives null instead of
        // throwing.
        if (lseDeviceInfo == null || lseDeviceInfo.getLsDeviceInfo() == null) {
            return null;
        }
        return lseDeviceInfo.getLsDeviceInfo().getDeviceId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(macAddress);
        dest.writeString(deviceName);
        dest.writeInt(rssi);
        dest.writeParcelable(lseDeviceInfo, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    public static final Creator<LSEDeviceInfoApp> CREATOR = new Creator<LSEDeviceInfoApp>() {
        @Override
        public LSEDeviceInfoApp createFromParcel(Parcel in) {
            return new LSEDeviceInfoApp(in);
        }

        @Override
        public LSEDeviceInfoApp[] newArray(int size) {
            return new LSEDeviceInfoApp[size];
        }
    };
}
