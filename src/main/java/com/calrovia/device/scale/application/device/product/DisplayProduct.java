package com.calrovia.device.scale.application.device.product;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A product the app offers for binding, parsed from the device list's config JSON. The product type
 * code is the id of the Bluetooth layer's DeviceType ("02" fat scale, "04" pedometer, "08" blood
 * pressure) and decides what a search looks for.
 */
@Data
public class DisplayProduct implements Parcelable {
    private String productTypeCode;
    private String name;
    private String model;
    private String imageUrl;

    public DisplayProduct() {
    }

    protected DisplayProduct(Parcel in) {
        productTypeCode = in.readString();
        name = in.readString();
        model = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productTypeCode);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DisplayProduct> CREATOR = new Creator<DisplayProduct>() {
        @Override
        public DisplayProduct createFromParcel(Parcel in) {
            return new DisplayProduct(in);
        }

        @Override
        public DisplayProduct[] newArray(int size) {
            return new DisplayProduct[size];
        }
    };
}
