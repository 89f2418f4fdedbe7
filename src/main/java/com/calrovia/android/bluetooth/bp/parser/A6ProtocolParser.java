/*
 * Reassembles device packets that arrive split over several frames, and splits outgoing replies
 * into frames. decodePackage gathers frame data in frameCache from a header frame on. It then
 * joins that data into the header package and lets the package's type dispatch it to the listener
 * with the device MAC. The reassembly state changes only inside the synchronized decodePackage.
 * generateResponsePackage cuts a hex payload into frames of up to 18 bytes, each led by a two-byte
 * header.
 */
package com.calrovia.android.bluetooth.bp.parser;

import android.util.Log;

import com.calrovia.android.bluetooth.core.enums.PackageType;
import com.calrovia.android.bluetooth.core.protocol.frame.DeviceDataPackage;
import com.calrovia.android.bluetooth.core.protocol.parser.BaseProtocolParser;
import com.calrovia.android.bluetooth.core.protocol.parser.OnDataPackageParseListener;
import com.calrovia.android.bluetooth.core.tools.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class A6ProtocolParser extends BaseProtocolParser {
    private List<String> frameCache;
    private String currentDeviceMacAddress;
    private OnDataPackageParseListener dataPackageHandlerListener;
    private DeviceDataPackage headerDataPackage;
    private PackageType currentPackageType;

    public A6ProtocolParser(String currentDeviceMacAddress, OnDataPackageParseListener dataPackageHandlerListener) {
        this.currentDeviceMacAddress = currentDeviceMacAddress;
        this.dataPackageHandlerListener = dataPackageHandlerListener;
    }

    @Override
    public byte[] generateResponsePackage(byte[] ackData) {
        StringBuffer strBuffer = new StringBuffer(DataUtils.byte2hexString(ackData));
        String crcString = DataUtils.get_crc32_string(strBuffer.toString());
        // The CRC is appended only when the hex payload is longer than one frame's 36 chars; 18
        // bytes or fewer go out without it.
        if (strBuffer.length() > 36) {
            strBuffer.append(crcString);
        }
        // each frame carries at most 36 hex chars (18 bytes) of payload
        int splitPackageCount = strBuffer.length() / 36 +
                (strBuffer.length() % 36 > 0 ? 1 : 0);
        for (int frameIndex = 0; frameIndex < splitPackageCount; frameIndex++) {
            // preLength includes the headers already inserted, so preLength minus insertIndex is
            // the payload left from this frame on; e.g. a 3-byte ack of 6 chars makes one frame
            // with header 10 03, sent as 10 03 00 01 01.
            int preLength = strBuffer.length();
            // payload plus the 4 hex chars of the header already inserted
            int insertIndex = frameIndex * 40;
            // high nibble: frame count, low bits: frame index; second byte: payload length in bytes
            byte[] packageHeader = {(byte) ((splitPackageCount << 4 & 0xff) | (frameIndex & 0xff)),
            (byte) (Math.min(preLength - insertIndex, 36) / 2)};
            strBuffer.insert(insertIndex, DataUtils.byte2hexString(packageHeader));
        }
        byte[] responsePackage = DataUtils.decodeHex(strBuffer.toString().toCharArray());
        return responsePackage;
    }

    @Override
    public byte[] getAckPacket(boolean writeSuccess) {
        if (writeSuccess) {
            return new byte[]{0x00, 0x01, 0x01};
        }
        return new byte[]{0x00, 0x01, 0x02};
    }

    @Override
    public byte[] encodePackage(String pkgName, byte[] deviceInfo, String deviceName) {
        return null;
    }

    @Override
    public synchronized void decodePackage(UUID characteristicUUID, byte[] receivedPackage) {
        if (null == receivedPackage) {
            return;
        }
        DeviceDataPackage deviceDataPackage = DeviceDataPackage.formBytes(receivedPackage);
        if (null == deviceDataPackage) {
            return;
        }
        StringBuilder strBuff = new StringBuilder();
        for (int i = 0; i < receivedPackage.length; i++) {
            strBuff.append(String.format("%02X", receivedPackage[i]));
        }
        Log.i("onReceiveData", strBuff.toString());
        // A header frame starts a new packet, dropping any partly collected frames and taking the
        // package type from this header.
        if (deviceDataPackage.isHeaderFrame()) {
            if (CollectionUtils.isNotEmpty(frameCache)) {
                frameCache.clear();
            }
            frameCache = new ArrayList<>();
            headerDataPackage = deviceDataPackage;
            currentPackageType = deviceDataPackage.getPackageType();
        }
        // Until the first header frame arrives there is no cache, so earlier frames are ignored.
        if (frameCache == null) {
            return;
        }
        int frameSerialNumber = deviceDataPackage.getFrameSerialNumber();
        // A serial above the current count would leave a gap, so it is dropped; one in range is
        // inserted at that index, shifting frames already at or after it.
        if (frameSerialNumber < 0 || frameSerialNumber > frameCache.size()) {
            return;
        }
        frameCache.add(frameSerialNumber, deviceDataPackage.getData());
        if (!deviceDataPackage.isCompleted(frameCache.size())) {
            return;
        }
        // The frames' data strings are joined in list order and stripped of spaces.
        String joinFrameCache = StringUtils.join(frameCache.toArray(new String[]{}));
        joinFrameCache = joinFrameCache.replaceAll(" ", "");
        headerDataPackage.setData(joinFrameCache);
        frameCache.clear();
        // With no listener the packet is dropped, though the cache is already clear for the next
        // one.
        if (dataPackageHandlerListener == null) {
            return;
        }
        headerDataPackage.verify();
        currentPackageType.handlePackage(dataPackageHandlerListener, currentDeviceMacAddress,headerDataPackage);
    }

}
