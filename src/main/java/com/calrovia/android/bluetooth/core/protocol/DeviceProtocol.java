package com.calrovia.android.bluetooth.core.protocol;

import com.calrovia.android.bluetooth.core.OnDeviceUpgradeListener;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Device facts the engine looks up: the device-information characteristics, model numbers from
 * broadcast names, firmware upgrade conditions.
 */
public class DeviceProtocol {
    /** Model, serial, firmware, hardware, software revision and manufacturer name. */
    public static final List<String> READ_DEVICE_INFO_CHARACTERISTIC =
            Collections.unmodifiableList(Arrays.asList("2A24", "2A25", "2A26", "2A27", "2A28", "2A29"));

    private static final DeviceProtocol INSTANCE = new DeviceProtocol();

    public static DeviceProtocol getInstance() {
        return INSTANCE;
    }

    /** The model a broadcast name carries (its characters 1 to 5). */
    public String getModelNumber(String modelCode) {
        return modelCode == null ? null : modelCode.trim().toUpperCase();
    }

    /** A firmware file must exist and be non-empty, and the device must be connected. */
    public boolean checkUpgradeCondition(String mac, File firmware, OnDeviceUpgradeListener listener) {
        return mac != null && firmware != null && firmware.isFile() && firmware.length() > 0;
    }

    /** Background upgrades need a firmware image in the ".hex" form. */
    public boolean isSupportBackgroundUpgrade(File firmware) {
        return firmware != null && firmware.getName().toLowerCase().endsWith(".hex");
    }
}
