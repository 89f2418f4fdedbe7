/*
 * Maps between protocol names, advertised GATT service UUIDs and device families, and builds the
 * queues of protocol steps a worker runs in order. Each stack call returns a fresh LinkedList with
 * one ProtocolMessage per step, so consuming one queue does not affect later calls. UNKNOWN has no
 * services and no data-sync stack and fails every push check, but its pair and unbind stacks are
 * the A6 ones.
 */
package com.calrovia.android.bluetooth.core.enums;

import com.calrovia.android.bluetooth.core.bean.LsDeviceInfo;
import com.calrovia.android.bluetooth.core.bean.constant.DeviceType;
import com.calrovia.android.bluetooth.core.bean.constant.GattServiceType;
import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolMessage;
import com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

import static com.calrovia.android.bluetooth.core.protocol.stack.ProtocolWorkflow.*;

/**
 * The device protocols: A6 (scale, blood-pressure monitor; short connections) and A5 (pedometer /
 * band; kept connected), with the services that announce them and the flows a worker runs.
 */
public enum ProtocolType {
    UNKNOWN,
    A6,
    A5;

    /**
     * The match ignores case, so "a6" gives A6; null or unmatched names give UNKNOWN.
     */
    public static ProtocolType getProtocolByName(String name) {
        for (ProtocolType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public static ProtocolType getProtocolTypeByServices(List<UUID> services) {
        if (services != null) {
            // A5 is checked first, so a list holding both A5 and A6 services counts as A5.
            if (services.contains(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5)) {
                return A5;
            }
            if (services.contains(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6)
                    || services.contains(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP)) {
                return A6;
            }
        }
        return UNKNOWN;
    }

    /** The services a device of the given family announces. */
    public static List<String> serviceUuidsOf(DeviceType deviceType) {
        List<String> list = new ArrayList<>();
        // A null deviceType throws NullPointerException from the switch; families other than these
        // three give an empty list.
        switch (deviceType) {
            case FAT_SCALE:
                list.add(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6.toString());
                break;
            case BLOOD_PRESSURE:
                list.add(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP.toString());
                break;
            case PEDOMETER:
                list.add(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5.toString());
                break;
            default:
                break;
        }
        return list;
    }

    /** The services this protocol talks over. */
    public List<UUID> getServiceUuids() {
        switch (this) {
            case A6:
                // Arrays.asList returns a fixed-size list; UNKNOWN gets a new empty ArrayList.
                return Arrays.asList(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6, IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP);
            case A5:
                return Arrays.asList(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5, IDeviceServiceProfiles.PEDOMETER_ANCS_SERVICE_UUID);
            default:
                return new ArrayList<>();
        }
    }

    /**
     * The result does not depend on the constant it is called on; the blood-pressure service is
     * checked before the scale service, so a device announcing both counts as BLOOD_PRESSURE.
     */
    public DeviceType getDeviceTypeByUUID(List<UUID> services) {
        if (services != null) {
            if (services.contains(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6_BP)) {
                return DeviceType.BLOOD_PRESSURE;
            }
            if (services.contains(IDeviceServiceProfiles.DEVICE_SERVICE_UUID_A6)) {
                return DeviceType.FAT_SCALE;
            }
            if (services.contains(IDeviceServiceProfiles.PEDOMETER_SERVICE_UUID_A5)) {
                return DeviceType.PEDOMETER;
            }
        }
        return DeviceType.UNKNOWN;
    }

    public boolean isLongConnectDevice() {
        return this == A5;
    }

    /**
     * Whether a push may be written: only on a full-service connection, and only pushes of this
     * protocol (A6 scale settings are 16-bit commands).
     */
    public boolean checkPushPermission(GattServiceType serviceType, PacketProfile profile) {
        // Call-service connections, a missing profile and the UNKNOWN protocol always refuse.
        if (serviceType == GattServiceType.CALL_SERVICE || profile == null || this == UNKNOWN) {
            return false;
        }
        // Command values above 0xFF count as A6, so 0x1001 passes only on A6 and 0x50 only on A5.
        boolean a6Command = profile.getCommndValue() > 0xFF;
        return this == A6 ? a6Command : !a6Command;
    }

    /**
     * The queue keeps the argument order, one ProtocolMessage per step.
     */
    private static Queue<ProtocolMessage> stack(ProtocolWorkflow... steps) {
        Queue<ProtocolMessage> queue = new LinkedList<>();
        for (ProtocolWorkflow step : steps) {
            queue.add(new ProtocolMessage(step));
        }
        return queue;
    }

    /** The data-sync flow; a blood-pressure monitor also takes the time. */
    public Queue<ProtocolMessage> getDataSyncProtocolStack(LsDeviceInfo deviceInfo) {
        switch (this) {
            case A5:
                return stack(READ_DEVICE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, WRITE_AUTH_RESPONSE, WAITING_TO_RECEIVE_DATA);
            case A6:
                // The blood-pressure flow differs only by WRITE_UTC_TIME between
                // WRITE_INIT_RESPONSE and START_MEASURE_DATA; a null deviceInfo takes the scale
                // flow.
                boolean bp = deviceInfo != null && DeviceType.BLOOD_PRESSURE.getId().equals(deviceInfo.getDeviceType());
                return bp ? stack(READ_DEVICE_INFO, READ_FEATURE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, RECEIVE_AUTH,
                        WRITE_AUTH_RESPONSE, RECEIVE_INIT, WRITE_INIT_RESPONSE, WRITE_UTC_TIME, START_MEASURE_DATA,
                        WAITING_TO_RECEIVE_DATA)
                        : stack(READ_DEVICE_INFO, READ_FEATURE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, RECEIVE_AUTH,
                        WRITE_AUTH_RESPONSE, RECEIVE_INIT, WRITE_INIT_RESPONSE, START_MEASURE_DATA, WAITING_TO_RECEIVE_DATA);
            default:
                // UNKNOWN gets null rather than an empty queue.
                return null;
        }
    }

    /**
     * The binding flow. A6: log-in, register a device id, bind a user, disconnect. A5: the band
     * shows a random number the user types in, then a device id and a user are bound as for A6.
     */
    public Queue<ProtocolMessage> getPairProtocolStack() {
        // Every constant other than A5, UNKNOWN included, gets the A6 binding flow.
        if (this == A5) {
            return stack(READ_DEVICE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, RECEIVE_RANDOM_NUMBER,
                    WRITE_RANDOM_NUMBER_CHECK_RESULT, REQUEST_DEVICE_ID, REQUEST_BIND_STATE, CALL_BACK_BIND_RESULT);
        }
        return stack(READ_DEVICE_INFO, READ_FEATURE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, RECEIVE_AUTH,
                WRITE_AUTH_RESPONSE, REQUEST_DEVICE_ID, WRITE_REGISTER, RECEIVE_REGISTER_RESULT, REQUEST_BIND_STATE,
                WRITE_BIND_NOTICE, RECEIVE_BIND_RESULT, WRITE_DISCONNECT);
    }

    /** The A6 unbinding flow. */
    public Queue<ProtocolMessage> getUnbindProtocolStack() {
        // Every constant, A5 and UNKNOWN included, gets this same queue.
        return stack(READ_DEVICE_INFO, READ_FEATURE_INFO, SET_INDICATE_FOR_CHARACTERISTICS, RECEIVE_AUTH,
                WRITE_AUTH_RESPONSE, REQUEST_UNBIND_STATE, WRITE_UNBIND_NOTICE, RECEIVE_UNBIND_RESULT, WRITE_DISCONNECT);
    }
}
