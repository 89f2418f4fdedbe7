/*
 * Decodes one heartbeat upload packet from a hex scan string using the "heartBeatData" pattern.
 * The header fields (flag, UTC time, remaining count and current count) are read first. The
 * current count then sets how many repeated entries the pattern's loop reads. Each entry becomes a
 * HeartbeatData of relative seconds and heart value, appended to heartBeats.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 智能手环心跳数据类
 */
@ToString
@EqualsAndHashCode(callSuper = false)
@Getter
public class PedometerHeartbeatData
        extends BaseDeviceData {

    private String deviceId;
    private String broadcastId;
    private int flag;
    private long utc;
    private int remainCount;
    private int currentUploadingCount;
    /**
     * Starts empty and only grows, so decoding twice into the same object appends the second
     * packet's entries after the first.
     */
    private List<HeartbeatData> heartBeats = new ArrayList<HeartbeatData>();

    @Override
    public void setBroadcastId(final String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public void setCurrentUploadingCount(final int currentUploadingCount) {
        this.currentUploadingCount = currentUploadingCount;
    }

    @Override
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFlag(final int flag) {
        this.flag = flag;
    }

    public void setHeartBeats(final List<HeartbeatData> heartBeats) {
        this.heartBeats = heartBeats;
    }

    public void setRemainCount(final int remainCount) {
        this.remainCount = remainCount;
    }

    public void setUtc(final long utc) {
        this.utc = utc;
    }

    /**
     * Appends to whatever list setHeartBeats last installed; after setHeartBeats(null) this throws
     * NullPointerException.
     */
    public void addHeartBeat(final HeartbeatData data) {
        heartBeats.add(data);
    }


    @Override
    public void decodeFromData(String scanData) {
        final DataPattern pattern = PatternBuilder.getInstance().fromLiarary("heartBeatData");
        int flag = toInt(ByteDataParser.parseAs(scanData, pattern, "flag"));//数据标志位
        setFlag(flag);
        long utc = toLong(ByteDataParser.parseAs(scanData, pattern, "utc"));
        setUtc(utc);
        // The raw UTC value is copied into the inherited measurementTime unchanged, with no unit
        // conversion.
        setMeasurementTime(utc);
        int remainCount = toInt(ByteDataParser.parseAs(scanData, pattern, "remainCount"));
        setRemainCount(remainCount);

        int currentUploadingCount = toInt(ByteDataParser.parseAs(scanData, pattern,
                "currentUploadingCount"));
        setCurrentUploadingCount(currentUploadingCount);

        // Must run before parseLoopperFrom, which reads as many repeated entries as the pattern's
        // loop count; a count of 3 yields three rows, each holding the relative time at index 0
        // and the heart value at index 1.
        pattern.setLoopTimes(currentUploadingCount);
        String[][] data = ByteDataParser.parseLoopperFrom(scanData, pattern);
        // A null result adds no entries and leaves heartBeats as it was.
        if (null != data) {
            for (int i = 0, length = data.length; i < length; i++) {
                int second = toInt(data[i][0]); // 相对时间
                int heartValue = toInt(data[i][1]); // 心跳值
                addHeartBeat(new HeartbeatData(second, heartValue));
            }
        }
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }
}
