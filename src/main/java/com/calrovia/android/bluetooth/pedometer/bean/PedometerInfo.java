/*
 * Fills a pedometer's device information from a hex scan string decoded with the
 * "pedometerDownloadInfo" pattern. After a command check, the command code picks one of two
 * layouts. For the four codes matched below, only the time zone is converted and heart-rate
 * detection is forced off. For any other code, a checking flag decides whether the packet carries
 * a measurement data size or the heart-rate detection switch with its time window. MAC, model and
 * version fields are read the same way for both.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.core.tools.DateUtils;

import java.util.List;
import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 计步器设备信息
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class PedometerInfo extends BaseDeviceData {

    private String macAddress;
    private String modelNumber;
    private String softwareVersion;
    private String hardwareVersion;
    private String currentTimeZone;
    private boolean enableHeartRateDetection;
    private String disableDetectionStartTime;
    private String disableDetectionEndTime;
    /**
     * Stays null unless the non-matching branch sees a checking flag of 0x02.
     */
    private Integer measurementDataSize;

    public void setCurrentTimeZone(final String timeZone) {
        currentTimeZone = timeZone;
    }

    public void setDisableDetectionEndTime(final String disableDetectionEndTime) {
        this.disableDetectionEndTime = disableDetectionEndTime;
    }

    public void setDisableDetectionStartTime(final String disableDetectionStartTime) {
        this.disableDetectionStartTime = disableDetectionStartTime;
    }

    public void setEnableHeartRateDetection(final boolean enableHeartRateDetection) {
        this.enableHeartRateDetection = enableHeartRateDetection;
    }

    public void setHardwareVersion(final String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setMacAddress(final String macAddress) {
        this.macAddress = macAddress;
    }

    public void setMeasurementDataSize(final Integer measurementDataSize) {
        this.measurementDataSize = measurementDataSize;
    }

    public void setModelNumber(final String modelNumber) {
        this.modelNumber = modelNumber;
    }

    @Override
    public void setSoftwareVersion(final String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    @Override
    public void decodeFromData(String scanData) {
        DataPattern pattern = PatternBuilder.getInstance().fromLiarary("pedometerDownloadInfo");
        String cmd = ByteDataParser.parseAs(scanData, pattern, "cmd");
        if (!checkStringValue(cmd)) {
            return;
        }
        // Upper-casing makes the match case-insensitive. matches() needs the whole command to
        // equal one of the four codes, so a longer code never matches.
        boolean isHs3Device = (cmd.toUpperCase(Locale.getDefault())).matches("(80)|(C7)|(CC)|(98)");
        // 解析设备mac地址
        setMacAddress(ByteDataParser.parseAs(scanData, pattern, "mac"));
        // 解析设备类型
        setModelNumber(ByteDataParser.parseAs(scanData, pattern, "model"));
        // 软件版本号
        setSoftwareVersion(ByteDataParser.parseAs(scanData, pattern, "softwareVersion"));
        // 硬件版本号
        setHardwareVersion(ByteDataParser.parseAs(scanData, pattern, "hardwareVersion"));
        String timeZone = ByteDataParser.parseAs(scanData, pattern, "currentTimeZone");

        if (isHs3Device) {
            // With no time-zone field, this branch sets neither the detection flag nor the time
            // zone.
            if (timeZone != null) {
                setEnableHeartRateDetection(false);
                // 当前时区
                int utc = Integer.parseInt(timeZone, 16) * 4 + 48;
                setCurrentTimeZone(DateUtils.getTimeZoneId(Integer.toHexString(utc)));
            }
        } else {
            final String heartRateCheckingFlag = ByteDataParser.parseAs(scanData, pattern,
                    "heartRateCheckingFlag");
            if (toInt(heartRateCheckingFlag) == 0x02) {
                // Reads characters 44 to 52 of the raw string directly, not through the pattern,
                // so the size comes from the four bytes at that fixed position; a shorter string
                // throws StringIndexOutOfBoundsException. The detection switch and window are left
                // unset on this path.
                setMeasurementDataSize(DataFormatUtils.toInt(DataFormatUtils.hexStringToBytes(scanData.substring(
                        44, 52))));
            } else {
                // 是否开启心率测量
                setEnableHeartRateDetection(toBoolean(heartRateCheckingFlag));
                // 开启时间为
                setDisableDetectionStartTime(ByteDataParser.parseAs(scanData, pattern,
                        "startTimeOfCheckingHeartRate"));
                // 结束时间为
                setDisableDetectionEndTime(ByteDataParser.parseAs(scanData, pattern,
                        "endTimeOfCheckingHeartRate"));
            }
            // 当前时区
            setCurrentTimeZone(DateUtils.getTimeZoneId(timeZone));
        }
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }
}
