/*
 * Pairs a content type with an on/off flag and carries it across Android parcels; equality and
 * hashing use the type alone.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SreenContentInfo implements Parcelable {
	private int type;
	private boolean state;

	public SreenContentInfo() {
	}

	public SreenContentInfo(Parcel in) {
		super();
		this.type = in.readInt();
		// Reads in the order writeToParcel writes, type then state, with the flag encoded as 1 or
		// 0.
		this.state = in.readInt() == 1 ? true : false;
	}

	public SreenContentInfo(int type, boolean state) {
		super();
		this.type = type;
		this.state = state;
	}

	public static final Parcelable.Creator<SreenContentInfo> CREATOR = new Creator<SreenContentInfo>() {

		@Override
		public SreenContentInfo createFromParcel(Parcel source) {
			return new SreenContentInfo(source);
		}

		@Override
		public SreenContentInfo[] newArray(int size) {
			return new SreenContentInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeInt(type);
		dest.writeInt(state ? 1 : 0);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof SreenContentInfo) {
			SreenContentInfo info = (SreenContentInfo) o;
			// State is ignored, so two entries with the same type and different flags are equal,
			// which matches hashCode returning the type.
			return info.getType() == this.getType();
		} else {
			// Any other object falls back to Object.equals.
			return super.equals(o);
		}
	}

	@Override
	public int hashCode() {
		return type;
	}

	@Override
	public String toString() {
		return "SreenContent [type=" + type + ", state=" + state + "]";
	}

}
