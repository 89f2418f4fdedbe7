/*
 * Decodes a device's flash-info data string into start address, end address, content and chip
 * type. Field positions come from the pattern that PatternBuilder returns for the "flash" key, and
 * each parsed value is stored through the Lombok setters.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.core.bean.BaseDeviceData;
import com.calrovia.android.bluetooth.core.bean.constant.FlashInfoType;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.ByteDataParser;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.DataPattern;
import com.calrovia.android.bluetooth.core.protocol.parser.raw.PatternBuilder;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@EqualsAndHashCode
@ToString
public class FlashDataMessage extends BaseDeviceData {
    /**
     * flash起始地址
     */
    @Getter
    private String startAddress;

    /**
     * flash结束地址
     */
    @Getter
    private String endAddress;

    /**
     * 内容
     */
    @Getter
    private String content;

    /**
     * flash类型
     */
    @Getter
    private FlashInfoType type;

    @Override
    public void decodeFromData(String data) {
        DataPattern dataPattern = PatternBuilder.getInstance().fromLiarary("flash");
        // The addresses are read from the pattern fields named startUtc and endUtc, and content
        // from count, each kept as the parsed string.
        setStartAddress(ByteDataParser.parseAs(data, dataPattern, "startUtc"));
        setEndAddress(ByteDataParser.parseAs(data, dataPattern, "endUtc"));
        setContent(ByteDataParser.parseAs(data, dataPattern, "count"));
        // The flashType value is mapped to a chip: 0 is the Bluetooth chip, 1 the external flash
        // chip and 2 the external MCU flash chip. Any other value leaves type as it was, which is
        // null on a fresh object.
        int flashType = toInt(ByteDataParser.parseAs(data, dataPattern, "flashType"));
        switch (flashType) {
            case 0:
                setType(FlashInfoType.BLUETOOTH_CHIP);
                break;
            case 1:
                setType(FlashInfoType.EXTERNAL_FALSH_CHIP);
                break;
            case 2:
                setType(FlashInfoType.EXTERNAL_MCU_FLASH_CHIP);
                break;
        }
    }

    @Override
    public List<BaseDeviceData> decodeListFromData(String data) {
        return null;
    }
}
