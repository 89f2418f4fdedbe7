/*
 * Joins BLE notification chunks into whole messages, passes them to an OnDataPackageParseListener,
 * and splits outgoing data into sub-frames. RX-characteristic chunks are gathered until the length
 * in the first chunk is reached, then decoded as Netstrap packets and routed by command id. Other
 * chunks are DeviceDataPackage frames, collected by serial number after a header frame and handed
 * to its package type. decodePackage is synchronized because both paths keep partial state in
 * fields between calls.
 */
package com.calrovia.android.bluetooth.scale.parser;

import android.util.Log;

import com.calrovia.android.bluetooth.core.bean.NetstrapPacket;
import com.calrovia.android.bluetooth.core.enums.PackageType;
import com.calrovia.android.bluetooth.core.protocol.IDeviceServiceProfiles;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.parser.BaseProtocolParser;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class A6ProtocolParser extends BaseProtocolParser {

    /**
     * Bytes still expected for the Wi-Fi frame being built; zero or less means the next RX chunk
     * starts a new frame.
     */
    private int cacheLength;
    private String currentDeviceMacAddress;
    private List<String> wifiCache;
    /**
     * Payloads of the current device message in serial-number order. It is null until the first
     * header frame, so frames before any header are dropped.
     */
    private List<String> frameCache;
    private PackageType currentPackageType;
    private DeviceDataPackage headerDataPackage;
    private OnDataPackageParseListener dataPackageHandlerListener;

    public A6ProtocolParser(String currentDeviceMacAddress,
                            OnDataPackageParseListener dataPackageHandlerListener) {
        this.currentDeviceMacAddress = currentDeviceMacAddress;
        this.dataPackageHandlerListener = dataPackageHandlerListener;
    }


    @Override
    public byte[] getAckPacket(boolean statusOK) {
        // Three bytes: 00 01, then 01 for success or 02 for failure.
        return new byte[]{0, 1, (byte) (statusOK ? 1 : 2)};
    }

    @Override
    public byte[] encodePackage(String macAddress, byte[] body, String seqNo) {
        return null;
    }

    @Override
    public byte[] generateResponsePackage(byte[] dataPackage) {
        // Works on hex text, where 36 characters make one 18-byte sub-frame. A CRC is appended
        // only when the data is longer than one sub-frame.
        StringBuffer dataPackages = new StringBuffer(DataUtils.byte2hexString(dataPackage));
        String crc = DataUtils.get_crc32_string(dataPackages.toString());
        if (dataPackages.length() > 36) {
            dataPackages.append(crc);
        }
        // Rounds length over 36 up. Each sub-frame gets a two-byte header: the first byte holds
        // the sub-frame count in the high nibble and its index in the low nibble, so the count
        // must stay within 15.
        int subLengthNumber = dataPackages.length() / 36 + (dataPackages.length() % 36 > 0 ? 1 : 0);
        for (int i = 0; i < subLengthNumber; i++) {
            int totalLength = dataPackages.length();
            // Each earlier header added four hex characters, hence i*4. For example, 48 characters
            // get header 20 12 at index 0 (18 bytes) and header 21 06 at index 40 (6 bytes).
            int index = i * 36 + i * 4;
            dataPackages.insert(index, DataUtils.byte2hexString(new byte[]{
                    (byte) ((subLengthNumber << 4 & 0xff) | (i & 0xff)),
                    (byte) (Math.min(totalLength - index, 36) / 2)}));
        }
        return DataUtils.decodeHex(dataPackages.toString().toCharArray());
    }

    @Override
    public synchronized void decodePackage(UUID uuid, byte[] data) {
        if (data == null) {
            return;
        }
        StringBuilder originalData = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            originalData.append(String.format("%02X", data[i]));
        }
        Log.i("onReceiveData", originalData.toString());
        if (uuid.equals(IDeviceServiceProfiles.CHARACTERISTIC_RX_UUID)) {
            // A new frame's total length is the little-endian short at bytes 2 and 3 plus four, so
            // 10 00 there means 20 bytes. The buffer is at least 1024 bytes, so a chunk shorter
            // than four bytes reads zeros instead of throwing.
            if (cacheLength <= 0) {
                if (CollectionUtils.isNotEmpty(wifiCache)) {
                    wifiCache.clear();
                }
                ByteBuffer buffer = ByteBuffer.allocate(Math.max(1024, data.length)).order(ByteOrder.LITTLE_ENDIAN);
                buffer.put(data);
                cacheLength = 4 + buffer.getShort(2);
            }
            if (wifiCache == null) {
                wifiCache = new ArrayList<>();
            }
            wifiCache.add(originalData.toString());
            cacheLength -= data.length;
            // Waits for more chunks. A last chunk longer than needed drives the count negative,
            // and the reset below clears that.
            if (cacheLength > 0) {
                return;
            }
            String frame = StringUtils.join(wifiCache, "");
            cacheLength = 0;
            wifiCache.clear();
            for (NetstrapPacket packet : NetstrapPacket.decodePacket(DataUtils.hexStringToBytes(frame))) {
                if (packet.getCmdId() == 4098) {
                    dataPackageHandlerListener.onReceiveWifiConnectStatePackage(
                            packet.getConnectStatus());
                } else if (packet.getCmdId() == 4096) {
                    dataPackageHandlerListener.onReceiveWifiScanPackage(packet.getSsid(),
                            packet.getBssid(), packet.getAuthMode(), packet.getRssi(),
                            packet.getStatus());
                } else if (packet.getCmdId() == 4097) {
                    dataPackageHandlerListener.onReceiveWifiScanEndPackage();
                } else if (packet.getCmdId() == 4103) {
                    dataPackageHandlerListener.onReceiveWifiConfigInfo(
                            packet.getConnectStatus(), packet.getSsid());
                }
            }
        } else if (data != null) {
            DeviceDataPackage deviceDataPackage = DeviceDataPackage.formBytes(data);
            if (deviceDataPackage == null) {
                return;
            }
            // A header frame restarts collection and sets the header and package type that the
            // finished message will use.
            if (deviceDataPackage.isHeaderFrame()) {
                if (CollectionUtils.isNotEmpty(frameCache)) {
                    frameCache.clear();
                }
                frameCache = new ArrayList<>();
                headerDataPackage = deviceDataPackage;
                currentPackageType = deviceDataPackage.getPackageType();
            }
            int frameSerialNumber = deviceDataPackage.getFrameSerialNumber();
            // Only serial numbers from 0 up to the current size are kept, because List.add at a
            // larger index would throw. A number inside the list inserts before later entries.
            if (frameCache == null || frameSerialNumber < 0 || frameSerialNumber > frameCache.size()) {
                return;
            }
            frameCache.add(frameSerialNumber,
                    deviceDataPackage.getData());
            // The received frame decides, from how many frames are held, whether the message is
            // complete.
            if (!deviceDataPackage.isCompleted(frameCache.size())) {
                return;
            }
            String payload = StringUtils.join(frameCache.toArray(new String[]{}));
            payload = payload.replaceAll(" ", "");
            headerDataPackage.setData(payload);
            frameCache.clear();
            // The cache is already cleared, so with no listener the finished message is dropped.
            if (dataPackageHandlerListener == null) {
                return;
            }
            headerDataPackage.verify();
            Log.i("decodePackage", payload);
            currentPackageType.handlePackage(dataPackageHandlerListener,
                    currentDeviceMacAddress, headerDataPackage.cloneData());
        }
    }
}
