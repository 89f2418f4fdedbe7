/*
 * Keeps one process-wide registry, safe to use from any thread, that maps each PacketProfile to a
 * PackageDefine. A PackageDefine pairs a type string with the BaseDeviceData subclass for that
 * profile; register fills the registry and getPackageDefine reads it.
 */
package com.calrovia.android.bluetooth.core.protocol.parser;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AllArgsConstructor;
import lombok.Data;

public class PackageDecoderHandler {

    @AllArgsConstructor
    @Data
    public static class PackageDefine {
        private String type;
        private Class<? extends BaseDeviceData> clazz;
    }

    private static Map<PacketProfile, PackageDefine> packetProfilePackages = new ConcurrentHashMap();

    public static void register(PacketProfile packetProfile, PackageDefine packageDefine) {
        // Registering a profile again replaces its earlier definition. ConcurrentHashMap rejects a
        // null profile or definition with a NullPointerException.
        packetProfilePackages.put(packetProfile, packageDefine);
    }

    public static PackageDefine getPackageDefine(PacketProfile packetProfile) {
        if (!packetProfilePackages.containsKey(packetProfile))
            return null;
        return packetProfilePackages.get(packetProfile);
    }

}
