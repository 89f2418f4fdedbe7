/*
 * Decodes a hex-encoded sports calorie record into the inherited running-calorie fields. Byte 0 is
 * the command byte, byte 1 the sports type code and byte 2 the data type. The bytes after the
 * header, with the command byte put back in front, are parsed with the "calorieData" library
 * pattern into header values and a looped list of calorie samples.
 */
package com.calrovia.android.bluetooth.pedometer.bean;

import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.constants.PedometerSportsType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString(callSuper = false)
public class PedometerSportsCalorieData extends PedometerRunningCalorieData {

    /**
     * 运动热量数据类型
     */
    protected int dataType;

    /**
     * 运动方式
     */
    private PedometerSportsType sportsMode = PedometerSportsType.RUNNING;

    /**
     * 保留字节,其中0：无GPS记录 1：普通GPS记录 2：差分GPS记录 3：尼克表示（AGPS）记录
     */
    protected int reserved;

    /**
     * 手动模式数据
     */
    public final static int MANUAL = 0;

    /**
     * 自动模式数据
     */
    public final static int AUTO = 1;

    @Override
    public void decodeFromData(String dataString) {
        byte[] data = DataFormatUtils.hexStringToBytes(dataString);
        // Fewer than three bytes cannot hold the header, so the method returns without setting any
        // field and sportsMode keeps its RUNNING default.
        if (data == null || data.length < 3) {
            return;
        }

        PedometerSportsType recordType = PedometerSportsType.getPedometerSportsType(DataFormatUtils.toUnsignedInt(data[1]));
        int dataType = DataFormatUtils.toUnsignedInt(data[2]);

        // keep the command byte, drop sports type and data type bytes
        byte[] calorieDate = new byte[data.length - 3 + 1];
        // For a 10-byte input the new array is 8 bytes long: data[3..9] fill positions 1..7 and
        // position 0 is left for the command byte.
        System.arraycopy(data, 3, calorieDate, 1, calorieDate.length - 1);
        calorieDate[0] = data[0];
        String hexString = DataFormatUtils.byte2hexString(calorieDate);

        DataPattern dataPattern = PatternBuilder.getInstance().fromLiarary("calorieData");
        String flg = ByteDataParser.parseAs(hexString, dataPattern, "cmd");
        if (checkStringValue(flg)) {
            int quantityOfData = toInt(ByteDataParser.parseAs(hexString, dataPattern, "currentUploadingCount"));
            // The loop count is set on the pattern before parseLoopperFrom, so the loop is sized
            // by the currentUploadingCount read from this record.
            dataPattern.setLoopTimes(quantityOfData);
            String[][] arrayDatas = ByteDataParser.parseLoopperFrom(hexString, dataPattern);
            setMeasurementTime(toLong(ByteDataParser.parseAs(hexString, dataPattern, "utc")));
            setTimeUnit(toInt(ByteDataParser.parseAs(hexString, dataPattern, "deltaUtc")));
            setRemainCount((toInt(ByteDataParser.parseAs(hexString, dataPattern, "remainCount"))));
            setQuantity(quantityOfData);

            if (arrayDatas != null) {
                for (String[] item : arrayDatas) {
                    // Raw values are in tenths, so a raw 125 gives 12.5 kcal.
                    addCalorie(toInt(item[0]) * 0.1f);
                }
            }
        }

        // These are set after the if block, so dataType and sportsMode are stored even when the
        // cmd check fails and no calorie data is parsed.
        setDataType(dataType);
        setSportsMode(recordType);
    }
}
