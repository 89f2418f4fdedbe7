/*
 * Keeps a jump action's data as a map of text values and turns each value into the asked type only
 * when it is read. The map is filled from JSON, and it crosses into the target screen's intent
 * through the Parcelable methods. writeToParcel and CREATOR must agree on the same layout: the
 * entry count, then each key followed by its value.
 */
package com.calrovia.jumpaction.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The data of a jump action (the JSON the link carried), handed to the target screen as the
 * "action_data" extra; values are kept as text and read in the type asked for.
 */
public class LsBundle implements Parcelable {
    /**
     * LinkedHashMap keeps the keys in insertion order, so the parcel is written and rebuilt in
     * that same order.
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public LsBundle() {
    }

    public void putJson(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString stores numbers, booleans and nested objects as their text, so the typed
            // getters parse them back later.
            values.put(key, json.optString(key));
        }
    }

    public String getString(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        // Boolean.parseBoolean is true only for "true" in any case; a present value such as "1" or
        // "yes" gives false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int defaultValue) {
        try {
            // A missing key passes null, and parseInt(null) throws NumberFormatException; text
            // such as "12.5" or "" also throws. Either case returns the default.
            return Integer.parseInt(values.get(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public long getLong(String key, long defaultValue) {
        try {
            return Long.parseLong(values.get(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key, float defaultValue) {
        try {
            // Float.parseFloat(null) throws NullPointerException rather than
            // NumberFormatException, so catching RuntimeException is what covers a missing key
            // here and in getDouble.
            return Float.parseFloat(values.get(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(values.get(key));
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the count first so that createFromParcel knows how many key and value pairs to
        // read.
        dest.writeInt(values.size());
        for (Map.Entry<String, String> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Creator<LsBundle> CREATOR = new Creator<LsBundle>() {
        @Override
        public LsBundle createFromParcel(Parcel in) {
            LsBundle bundle = new LsBundle();
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments from left to right, so the first readString is the key
                // and the second is its value, which matches the write order.
                bundle.values.put(in.readString(), in.readString());
            }
            return bundle;
        }

        @Override
        public LsBundle[] newArray(int size) {
            return new LsBundle[size];
        }
    };
}
