/*
 * Holds one unit setting as an int and makes it Parcelable. writeToParcel and the Parcel
 * constructor must write and read that int in the same position.
 */
package com.calrovia.android.bluetooth.scale.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceUnitCfg implements Parcelable {

    private int unit;

    protected DeviceUnitCfg(Parcel in) {
        unit = in.readInt();
    }

    /**
     * A new instance keeps unit 0 until setUnit is called.
     */
    public DeviceUnitCfg() {

    }

    public static final Creator<DeviceUnitCfg> CREATOR = new Creator<DeviceUnitCfg>() {
        @Override
        public DeviceUnitCfg createFromParcel(Parcel in) {
            return new DeviceUnitCfg(in);
        }

        @Override
        public DeviceUnitCfg[] newArray(int size) {
            return new DeviceUnitCfg[size];
        }
    };

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(unit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "DeviceUnitCfg{" + "unit=" + unit + '}';
    }
}
