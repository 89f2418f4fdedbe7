package com.calrovia.android.bluetooth.core.bean;

import java.util.Collections;
import java.util.List;

/**
 * The band's notice that it holds new measurements: carries nothing beyond the frame itself.
 */
public class NewMeasureData extends BaseDeviceData {
    private String srcData;

    @Override
    public void decodeFromData(String data) {
        this.srcData = data;
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        decodeFromData(data);
        return Collections.singletonList(this);
    }
}
