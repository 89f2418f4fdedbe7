/*
 * Wraps dial styles as checkable rows for a single-choice list, each row carrying the image that
 * its style reports for a given device. fromList walks the style list and calls from for each
 * style. It marks a row checked when its style is the very instance passed as the current style.
 * It keeps only rows whose image is non-empty, so styles without an image for that device never
 * appear.
 */
package com.calrovia.android.health.service.devicedetails.bean;

import android.text.TextUtils;

import com.calrovia.android.bluetooth.core.infrastructure.entity.Device;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerDialPeaceInfo;
import com.calrovia.android.health.service.devicedetails.ui.adapter.SingleChoiceRvAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the Checkable contract of the single-choice adapter, so the adapter can read and flip
 * the checked flag on each row.
 */
public class PedometerDialPeaceInfoAdapterData implements SingleChoiceRvAdapter.Checkable {
    private boolean checked;
    private PedometerDialPeaceInfo.DialPeaceStyle dialPeaceStyle;
    private String image;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PedometerDialPeaceInfo.DialPeaceStyle getDialPeaceStyle() {
        return dialPeaceStyle;
    }

    public void setDialPeaceStyle(PedometerDialPeaceInfo.DialPeaceStyle dialPeaceStyle) {
        this.dialPeaceStyle = dialPeaceStyle;
    }


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns null when the style has no image for this device, since TextUtils.isEmpty treats
     * both null and "" as empty. dialPeaceStyle must be non-null because getImage is called on it.
     */
    public static PedometerDialPeaceInfoAdapterData from(Device device,
                                                         PedometerDialPeaceInfo.DialPeaceStyle dialPeaceStyle,
                                                         boolean checked) {
        PedometerDialPeaceInfoAdapterData data = new PedometerDialPeaceInfoAdapterData();
        data.setDialPeaceStyle(dialPeaceStyle);
        data.setChecked(checked);
        String image = dialPeaceStyle.getImage(device);
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        data.setImage(image);
        return data;
    }

    public static List<PedometerDialPeaceInfoAdapterData> fromList(Device device,
                                                                   List<PedometerDialPeaceInfo.DialPeaceStyle> dialPeaceStyleList,
                                                                   PedometerDialPeaceInfo.DialPeaceStyle dialPeaceStyle) {
        List<PedometerDialPeaceInfoAdapterData> dataList = new ArrayList<>();
        // A null style list yields an empty, mutable list rather than null.
        if (dialPeaceStyleList != null) {
            for (PedometerDialPeaceInfo.DialPeaceStyle dialPeaceInfo : dialPeaceStyleList) {
                PedometerDialPeaceInfoAdapterData pedometerDialPeaceInfoAdapterData
                        = from(device, dialPeaceInfo, dialPeaceInfo == dialPeaceStyle);
                if (pedometerDialPeaceInfoAdapterData != null) {
                    dataList.add(pedometerDialPeaceInfoAdapterData);
                }
            }
        }
        return dataList;
    }

}
