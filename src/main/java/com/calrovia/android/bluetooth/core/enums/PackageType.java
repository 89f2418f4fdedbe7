package com.calrovia.android.bluetooth.core.enums;

import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;

import java.util.Collections;

/**
 * What a reassembled package is, from its command, and which listener callback receives it.
 * A6 commands: 0001 ack, 0002 log-in (auth) request, 0003 init request, 0005 setting result,
 * 31xx a scale's user info / settings; any other is measured data. A5: command 21 is the log-in
 * request, any other is data.
 */
public enum PackageType {
    ACK, LOGIN_REQUEST, INIT_REQUEST, SETTING_RESULT, USER_INFO, MEASURED_DATA, UNTREATED;

    public static final String A5_LOGIN_COMMAND = "21";

    public static PackageType fromPackage(DeviceDataPackage pkg) {
        String cmd = pkg.getPacketCommand();
        if (cmd == null) {
            return UNTREATED;
        }
        if (DeviceDataPackage.A5_VERSION.equalsIgnoreCase(pkg.getCommandVersion())) {
            return A5_LOGIN_COMMAND.equalsIgnoreCase(cmd) ? LOGIN_REQUEST : MEASURED_DATA;
        }
        switch (cmd.toUpperCase()) {
            case "0001":
                return ACK;
            case "0002":
                return LOGIN_REQUEST;
            case "0003":
                return INIT_REQUEST;
            case "0005":
                return SETTING_RESULT;
            default:
                return cmd.startsWith("31") ? USER_INFO : MEASURED_DATA;
        }
    }

    public void handlePackage(OnDataPackageParseListener listener, String mac, DeviceDataPackage pkg) {
        switch (this) {
            case ACK:
                listener.onReceiveAckDataPackage(mac, pkg);
                break;
            case LOGIN_REQUEST:
                listener.onLoginRequestDataPackage(mac, pkg);
                break;
            case INIT_REQUEST:
                listener.onInitRequestDataPackage(mac, pkg);
                break;
            case SETTING_RESULT:
                listener.onReceiveSettingDataPackage(mac, pkg);
                break;
            case USER_INFO:
                listener.onReceiveUserInfoDataPackage(mac, pkg);
                break;
            case MEASURED_DATA:
                listener.onMeasuredDataDataPackage(mac, pkg);
                break;
            default:
                listener.onUntreatedDataPackage(mac, Collections.singletonList(pkg));
                break;
        }
    }
}
