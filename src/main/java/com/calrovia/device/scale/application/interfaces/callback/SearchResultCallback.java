/*
 * Receives each device found during a search, along with its signal strength value.
 */
package com.calrovia.device.scale.application.interfaces.callback;

import com.calrovia.device.scale.application.device.dto.device.LSEDeviceInfo;

public interface SearchResultCallback {
    void onSearchResult(LSEDeviceInfo deviceInfo, int rssi);
}
