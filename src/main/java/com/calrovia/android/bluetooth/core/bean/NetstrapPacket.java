/*
 * Splits one byte array into consecutive packets and fills in fields only for the commands it
 * understands. Every packet found is returned, including unknown ones, which keep only cmdId. Scan
 * results fill status, authMode, rssi, bssid and ssid. Connect-state and config-info packets fill
 * connectStatus and ssid. Null input gives an empty list.
 */
package com.calrovia.android.bluetooth.core.bean;

import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

/**
 * A scale's Wi-Fi set-up packet: [command: LE 16][length: LE 16][payload]. Scan result (4096):
 * [status][auth][rssi][bssid: 6][ssid]; scan end 4097; connect state (4098): [status];
 * config info (4103): [status][ssid].
 */
@Getter
public class NetstrapPacket {
    private int cmdId;
    private String ssid;
    private byte[] bssid;
    private int authMode;
    private int rssi;
    private int status;
    private int connectStatus;

    public static List<NetstrapPacket> decodePacket(byte[] data) {
        List<NetstrapPacket> packets = new ArrayList<>();
        ByteBuffer buffer = ByteBuffer.wrap(data == null ? new byte[0] : data).order(ByteOrder.LITTLE_ENDIAN);
        // Fewer than 4 bytes cannot hold a header, so they end the loop and are dropped.
        while (buffer.remaining() >= 4) {
            NetstrapPacket packet = new NetstrapPacket();
            packet.cmdId = buffer.getShort() & 0xFFFF;
            // The stated length is clamped to the bytes that remain, so a truncated last packet
            // takes what is left and ends the loop; for example, a header saying 20 with 6 bytes
            // remaining gives a 6-byte payload.
            int length = Math.min(buffer.getShort() & 0xFFFF, buffer.remaining());
            byte[] payload = new byte[length];
            buffer.get(payload);
            if (packet.cmdId == 4096 && length >= 9) {
                packet.status = payload[0] & 0xFF;
                packet.authMode = payload[1] & 0xFF;
                // Kept as a signed byte, so 0xC4 reads as -60.
                packet.rssi = payload[2];
                packet.bssid = DataFormatUtils.subByte(payload, 3, 9);
                packet.ssid = new String(payload, 9, length - 9, StandardCharsets.UTF_8);
            } else if ((packet.cmdId == 4098 || packet.cmdId == 4103) && length >= 1) {
                packet.connectStatus = payload[0] & 0xFF;
                packet.ssid = new String(payload, 1, length - 1, StandardCharsets.UTF_8);
            }
            packets.add(packet);
        }
        return packets;
    }
}
