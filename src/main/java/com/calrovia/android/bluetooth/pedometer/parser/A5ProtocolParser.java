/*
 * Encodes and decodes the pedometer's A5 packages. The static helpers build bodies and frames:
 * frame adds the CRC and splits a body into framed parts, and encodePackage puts the version and
 * serial in front of the data. decodePackage puts incoming frames back together. It keeps the
 * frames received so far and the header frame's package between calls. When the last frame
 * arrives, it joins the data, verifies the package and hands a copy to the PackageType's handler
 * along with the listener. frameCache and headerPackage are shared state, so decodePackage is
 * synchronized.
 */
package com.calrovia.android.bluetooth.pedometer.parser;

import com.calrovia.android.bluetooth.core.bean.constant.PacketProfile;
import com.calrovia.android.bluetooth.core.enums.PackageType;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.parser.BaseProtocolParser;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The pedometer's A5 protocol. A package body is [version AA01][serial: 2 bytes][command: 1 byte]
 * [fields], cut into frames [count &lt;&lt; 4 | index][length][up to 18 bytes]; a body longer than
 * one frame ends with its CRC32. Serial 8000 marks the phone's pushes and the band's answers.
 */
public class A5ProtocolParser extends BaseProtocolParser {
    /**
     * 18 bytes of payload per frame, which is 36 hex characters.
     */
    private static final int FRAME_PAYLOAD = 18;

    private final String macAddress;
    private final OnDataPackageParseListener listener;
    /**
     * Holds the data of the frames received for the current package. It is null between packages,
     * and the next header frame resets it.
     */
    private List<String> frameCache;
    private DeviceDataPackage headerPackage;

    public A5ProtocolParser(String macAddress, OnDataPackageParseListener listener) {
        this.macAddress = macAddress;
        this.listener = listener;
    }

    /** The profile of a command (hex); EXCEPTION when it is not a number. */
    public static PacketProfile parsePackageCommand(String command) {
        try {
            return PacketProfile.fromValue(Integer.parseInt(command, 16));
        } catch (RuntimeException e) {
            return PacketProfile.EXCEPTION;
        }
    }

    /**
     * An incoming call for the band's notification service: [seq][...]; the first packet also
     * carries the total length, then type 01 (call), state 01 (ringing) and the caller's name.
     */
    public static List<String> formatTelephonyCallMessage(String name) {
        // The name is cut to at most 32 UTF-8 bytes without splitting a character, so the message
        // is at most 34 bytes and its length fits in one byte.
        byte[] text = DataFormatUtils.subString(name == null ? "" : name, 32).getBytes(StandardCharsets.UTF_8);
        byte[] message = new byte[text.length + 2];
        message[0] = 0x01;
        message[1] = 0x01;
        System.arraycopy(text, 0, message, 2, text.length);
        List<String> packets = new ArrayList<>();
        int offset = 0;
        int seq = 1;
        while (offset < message.length) {
            boolean first = offset == 0;
            // The first packet spends one byte on the total length, so it carries 18 message bytes
            // and later packets carry 19. Each packet is then at most 20 bytes. For a 30-byte
            // name, the message is 32 bytes: packet 1 is 01 20 plus 18 bytes, and packet 2 is 02
            // plus 14 bytes.
            int room = first ? 18 : 19;
            int len = Math.min(room, message.length - offset);
            byte[] packet = new byte[(first ? 2 : 1) + len];
            packet[0] = (byte) seq++;
            if (first) {
                packet[1] = (byte) message.length;
            }
            System.arraycopy(message, offset, packet, first ? 2 : 1, len);
            packets.add(DataFormatUtils.byte2hexString(packet));
            offset += len;
        }
        return packets;
    }

    /** Frames a body: CRC32 appended above one frame, then [count<<4|index][length] per frame. */
    public static byte[] frame(String bodyHex) {
        StringBuilder body = new StringBuilder(bodyHex);
        // A body that fits in one 18-byte frame gets no CRC.
        if (body.length() > FRAME_PAYLOAD * 2) {
            body.append(DataUtils.get_crc32_string(bodyHex));
        }
        // This is the ceiling of the hex length divided by 36. An empty body still gives one
        // frame, of length 0. A 20-byte body plus its 4-byte CRC is 24 bytes, so it needs 2
        // frames, with the headers 20 12 and 21 06.
        int count = Math.max(1, (body.length() + FRAME_PAYLOAD * 2 - 1) / (FRAME_PAYLOAD * 2));
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String part = body.substring(i * FRAME_PAYLOAD * 2, Math.min(body.length(), (i + 1) * FRAME_PAYLOAD * 2));
            // The first header byte is the frame count in the high nibble and the frame index in
            // the low nibble. The second is the part's length in bytes.
            out.append(DataFormatUtils.byte2hexString(new byte[]{(byte) ((count << 4) | i), (byte) (part.length() / 2)}));
            out.append(part);
        }
        return DataFormatUtils.hexStringToBytes(out.toString());
    }

    @Override
    public byte[] generateResponsePackage(byte[] data) {
        // A response is framed as given, with no version or serial in front.
        return frame(DataFormatUtils.byte2hexString(data));
    }

    @Override
    public byte[] encodePackage(String serialNumber, byte[] data, String cmdVersion) {
        String version = cmdVersion == null ? DeviceDataPackage.A5_VERSION : cmdVersion;
        // A missing serial becomes "0000". A shorter one is zero-padded to 4 hex digits.
        String serial = DataFormatUtils.formatWithZero(serialNumber == null ? "0000" : serialNumber, 4);
        return frame(version + serial + DataFormatUtils.byte2hexString(data == null ? new byte[0] : data));
    }

    @Override
    public void decodePackage(UUID characteristic, byte[] frame) {
        decodePackage(characteristic, frame, DeviceDataPackage.A5_VERSION);
    }

    @Override
    public synchronized void decodePackage(UUID characteristic, byte[] frame, String flag) {
        // Bytes that do not form a package are dropped.
        DeviceDataPackage pkg = DeviceDataPackage.formBytes(frame);
        if (pkg == null) {
            return;
        }
        // A header frame always starts a new package, and any partly received one is thrown away.
        if (pkg.isHeaderFrame()) {
            frameCache = new ArrayList<>();
            headerPackage = pkg;
        }
        // A frame is kept only when its serial equals the number of frames already held. Frames
        // arriving with no header, or out of order, are dropped.
        if (frameCache == null || pkg.getFrameSerialNumber() != frameCache.size()) {
            return;
        }
        frameCache.add(pkg.getData());
        if (!pkg.isCompleted(frameCache.size())) {
            return;
        }
        StringBuilder joined = new StringBuilder();
        for (String part : frameCache) {
            joined.append(part);
        }
        // The cache is cleared before the package is dispatched, so the next frame has to be a new
        // header.
        frameCache = null;
        headerPackage.setData(joined.toString());
        headerPackage.verify();
        if (listener != null) {
            PackageType type = headerPackage.getPackageType();
            // The handler gets a copy of the package data made by cloneData, not headerPackage's
            // data itself.
            type.handlePackage(listener, macAddress, headerPackage.cloneData());
        }
    }
}
