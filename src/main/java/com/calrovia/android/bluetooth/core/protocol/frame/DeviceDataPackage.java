package com.calrovia.android.bluetooth.core.protocol.frame;

import com.calrovia.android.bluetooth.core.enums.PackageType;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

/**
 * One notification frame and, on the header frame, the whole package once reassembled.
 * <p>
 * A frame is [count &lt;&lt; 4 | index][payload length][payload]; the payloads of a package's
 * frames join into its body, which ends with a CRC32 (8 hex) when it spans more than one frame.
 * <ul>
 * <li>A6 body: [command: 2 bytes][data], data starting with 2 reserved bytes.</li>
 * <li>A5 body: [version "AA01": 2 bytes][data], data = [serial: 2 bytes][command: 1 byte][fields].</li>
 * </ul>
 */
public class DeviceDataPackage {
    public static final String A5_VERSION = "AA01";

    private int frameCount;
    private int frameSerialNumber;
    private String data;
    private String body;
    private boolean verified;
    private String commandVersion;
    private String packetCommand;
    private String packetSerialNumber;

    public static DeviceDataPackage formBytes(byte[] frame) {
        if (frame == null || frame.length < 2) {
            return null;
        }
        int length = Math.min(frame[1] & 0xFF, frame.length - 2);
        DeviceDataPackage pkg = new DeviceDataPackage();
        pkg.frameCount = (frame[0] >> 4) & 0x0F;
        pkg.frameSerialNumber = frame[0] & 0x0F;
        pkg.data = DataUtils.byte2hexString(DataUtils.subByte(frame, 2, 2 + length));
        return pkg;
    }

    /**
     * Reads version, command and serial from a body; a multi-frame body still carries its CRC.
     */
    private void parseBody(String hex, boolean withCrc) {
        body = withCrc && hex.length() >= 8 ? hex.substring(0, hex.length() - 8) : hex;
        if (body.length() >= 10 && body.toUpperCase().startsWith(A5_VERSION)) {
            commandVersion = A5_VERSION;
            packetSerialNumber = body.substring(4, 8);
            packetCommand = body.substring(8, 10);
            data = body.substring(4);
        } else if (body.length() >= 4) {
            commandVersion = null;
            packetCommand = body.substring(0, 4);
            data = body.substring(4);
        } else {
            data = body;
        }
    }

    public boolean isHeaderFrame() {
        return frameSerialNumber == 0;
    }

    public int getFrameSerialNumber() {
        return frameSerialNumber;
    }

    public boolean isCompleted(int receivedFrames) {
        return receivedFrames >= frameCount;
    }

    /**
     * Takes the joined payload of all frames; verify() then checks and strips the CRC.
     */
    public void setData(String joined) {
        this.data = joined;
    }

    public void verify() {
        String joined = data == null ? "" : data;
        if (frameCount > 1) {
            if (joined.length() < 8) {
                verified = false;
                return;
            }
            String content = joined.substring(0, joined.length() - 8);
            verified = DataUtils.get_crc32_string(content).equalsIgnoreCase(joined.substring(joined.length() - 8));
            parseBody(joined, true);
        } else {
            verified = true;
            parseBody(joined, false);
        }
    }

    public boolean isVerified() {
        return verified;
    }

    /**
     * The package type; on a header frame not yet reassembled it is read from the frame itself.
     */
    public PackageType getPackageType() {
        if (body == null) {
            DeviceDataPackage peek = cloneData();
            peek.parseBody(data == null ? "" : data, false);
            return PackageType.fromPackage(peek);
        }
        return PackageType.fromPackage(this);
    }

    public DeviceDataPackage cloneData() {
        DeviceDataPackage copy = new DeviceDataPackage();
        copy.frameCount = frameCount;
        copy.frameSerialNumber = frameSerialNumber;
        copy.data = data;
        copy.body = body;
        copy.verified = verified;
        copy.commandVersion = commandVersion;
        copy.packetCommand = packetCommand;
        copy.packetSerialNumber = packetSerialNumber;
        return copy;
    }

    public String getData() {
        return data;
    }

    public String getCommandVersion() {
        return commandVersion;
    }

    public String getPacketCommand() {
        return packetCommand;
    }

    public String getPacketSerialNumber() {
        return packetSerialNumber;
    }

    @Override
    public String toString() {
        return "DeviceDataPackage{version=" + commandVersion + ", serial=" + packetSerialNumber + ", cmd=" + packetCommand
                + ", data=" + data + ", verified=" + verified + "}";
    }
}
