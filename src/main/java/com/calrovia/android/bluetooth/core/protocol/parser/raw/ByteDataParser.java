/*
 * Turns a string of hex characters from a device into readable values, field by field, using the
 * layout held in a DataPattern. parseAs reads one named field, parseLoopperFrom reads the repeated
 * block into rows, and parseLooperStructure reads one member of the loop. All three go through
 * parseStructure, which cuts out the field's text with toStructureData and passes it to the
 * converter chosen by the field's parse type. Offsets and lengths count hex characters, two per
 * byte. A missing slice or an unknown type gives null, and most converters give an empty string
 * when the hex cannot be parsed.
 */
package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 
 * 数据解析工具类
 */
public class ByteDataParser{
    /** 电池电压基准值 */
    public static final float BASE_BATTERY_VOLTAGE = 1.6f;
    /** UTC差值的单位倍数 */
    public static final int BASE_UTC_DELTA = 5;
    /** 解析类型：正常 （普通字符串，无需转换）*/
    public final static int PARSE_TYPE_NORMAL = 0;
    /** 解析类型：ASCII码转字符串 */
    public final static int PARSE_TYPE_TO_ASCII = 1;
    /** 解析类型：硬件数据转整型 */
    public final static int PARSE_TYPE_TO_INTEGER = 2;
    /** 解析类型：电池电压*/
    public final static int PARSE_TYPE_TO_BATTERY_VOLTAGE = 8;
    /** 解析类型：硬件数据转时间 */
    public final static int PARSE_TYPE_TO_TIME_HM = 3;
    /** 解析类型：硬件数据转浮点数 */
    public final static int PARSE_TYPE_TO_FLOAT = 4;
    /** 解析类型：硬件数据转精度浮点数 */
    public final static int PARSE_TYPE_TO_S_FLOAT = 5;
    /** 解析类型：状态集合*/
    public final static int PARSE_TYPE_TO_STATUS_COLLECTION = 6;
    /** 解析类型：睡眠状态（低7位数值 + 最高位标识） */
    public final static int PARSE_TYPE_TO_SLEEP_STATUS = 7;
    /** 解析类型：数据转化后，其值用于标识下一个类型的转化*/
    public final static int PARSE_TYPE_TO_DATA_WITH_NEXT_TYPE = 9;
    /** 解析类型：数据转化后，表示一字节码 */
    public final static int PARSE_TYPE_TO_BYTE = 10;
    /** 解析类型：UTC差值 */
    public final static int PARSE_TYPE_TO_DELTA_UTC = 11;
    /** 解析类型：mac转化 */
    public final static int PARSE_TYPE_TO_MAC = 12;
    /** 解析类型：测量状态集合 */
    public final static int PARSE_TYPE_TO_MEASUREMENT_STATUS = 13;

    //-------------------- 特殊解析类型 --------------------
    /** 解析类型，由数据结构的备用类型决定 */
    public final static int PARSE_TYPE_CHANGABLE = 14;
    /** 解析类型：解析错误 */
    public final static int PARSE_TYPE_ERROR = -1;

    //---------------------------- 分割符常量 ----------------------------
    /** 分割符 : 冒号  ":"*/
    public static final String SEPARATOR_TIME_COLON = ":";
    public static final String SEPARATOR_TEXT_SEMICOLON = ";";
    /**
     * Separates the parts of one converted value, such as the fields of a status byte.
     * parseLoopperFrom also splits on it to get back the value and the repeat flag.
     */
    public static final String SEPARATOR_TEXT_COMMA = ",";

    /**
     * 根据传入的解析模式，解析数据
     * @param hexString 需要解析的数据（16进制字符串）
     * @param pStructureName 数据结构节点名称
     * @param pPattern 解析模式
     * @return 按照解析模式取出的数据
     */
    public static String parseAs(String hexString, DataPattern pPattern, String pStructureName) {
        // 判断, 传入的参数
        String resultString = null;
        // Null input gives null, not an empty string, so callers must check for both.
        if (hexString == null || pPattern == null) return resultString;

        // 抓取单个结构
        DataStructureSingle structure = pPattern.getStructure(pStructureName);
        // For fields after the loop, DataPattern has already added the total loop length to this
        // offset.
        int startIndex = pPattern.getStructureStartIndex(pStructureName);
        // 解析数据
        resultString = parseStructure(hexString, startIndex, structure);

        return resultString;
    }

    /**
     * 根据传入的解析模式，解析循环存储的所有成员数据
     * @param data 需要解析的数据
     * @param pattern
     * @return
     */
    public static String[][] parseLoopperFrom(String data, DataPattern pattern) {
        // 判断传入的参数
        String[][] mDatas = null;
        if (data == null || pattern == null) {
            return mDatas;
        }

        // 得到相关信息
        List<DataStructure> mLoopStructures = pattern.getLoopperStructures();
        int parseType = pattern.getLooperParseType();
        int times = pattern.getLoopTimes();
        int startIndex = pattern.getLoopStartIndex();
        int structureNumber = mLoopStructures.size();

        // 数据转换
        switch (parseType) {
            case DataPattern.LOOPER_PARSE_TYPE_NORMAL: {
                //---------------------- 正常转换，按照记录的次数，来循环存储 ----------------------

                // 确定循环次数
                int loopTimes = times;
                // A count of -1 or below means "repeat to the end of the data". The row count is
                // the remaining characters divided by one iteration's length, with any partial
                // tail dropped. For example, 40 characters, start 10 and an iteration of 6 give 30
                // / 6 = 5 rows.
                if (times <= DataPattern.LOOP_TIMES_TO_END_OF_PATTERN) {
                    // 计算最大循环次数
                    int loopLength = pattern.getLoopLength();
                    int surplusLength = data.length() - startIndex;
                    loopTimes = surplusLength / loopLength;
                }

                // 初始化数组
                mDatas = new String[loopTimes][structureNumber];

                // 按照循环次数，循环输出数据
                for (int loopNumber = 0; loopNumber < loopTimes; loopNumber++) {
                    // 循环输出每组数据
                    for (int index = 0; index < mLoopStructures.size(); index++) {
                        // Each row has one column per loop structure, and startIndex keeps moving
                        // forward, so each row starts right where the previous one ended.
                        DataStructureSingle looperStructure = (DataStructureSingle) mLoopStructures.get(index);

                        // 输出数据
                        mDatas[loopNumber][index] = parseStructure(data, startIndex, looperStructure);
                        startIndex += looperStructure.getLength();
                    }
                }
                break;
            }
            // In compressed mode only column 0 is filled, and the array has exactly times rows.
            // Rows that are never reached stay null.
            case DataPattern.LOOPER_PARSE_TYPE_UPZIPPING: {
                //---------------------- 数据压缩转换，取出记录的类型，来循环存储 ----------------------

                // 初始化数组
                mDatas = new String[times][structureNumber];

                // 按照循环次数，不断循环数据
                int loopTimes = 0;
                int loopDataTimes = 0;
                int repeatTime = 0;
                do {
                    // Stops once every row is filled, even if more data remains.
                    if (loopTimes >= times) break;
                    // 取出相关数据
                    DataStructureSingle loopperStructure = (DataStructureSingle) mLoopStructures.get(0);
                    String dataString = parseStructure(data, startIndex, loopperStructure);
                    // The first loop structure must yield "value,flag", the form
                    // PARSE_TYPE_TO_DATA_WITH_NEXT_TYPE produces. A result without a comma, such
                    // as null past the end of the data, ends decoding.
                    if (dataString != null && dataString.length() > 0 && dataString.indexOf(SEPARATOR_TEXT_COMMA) != -1) {
                        String dataValue = dataString.substring(0, dataString.indexOf(SEPARATOR_TEXT_COMMA));
                        // 解析数据类型（逗号之后为重复标识）
                        int dataType = Integer.parseInt(dataString.substring(dataString.indexOf(SEPARATOR_TEXT_COMMA) + 1));
                        // Moves past the value field first, so a repeat count, if present, is read
                        // from the field that follows.
                        startIndex += loopperStructure.getLength();

                        switch (dataType) {
                            // Flag 0 means the value occurs once, so it fills a single row.
                            case 0: {
                                // 不重复数据
                                mDatas[loopTimes][0] = dataValue;
                                loopTimes++;
                                repeatTime = 1;
                                break;
                            }
                            // Flag 1 means the next loop structure holds a repeat count. The value
                            // is copied that many times, but never past the last row.
                            case 1: {
                                // 重复数据，下一个结构为重复次数
                                loopperStructure = (DataStructureSingle) mLoopStructures.get(1);
                                dataString = parseStructure(data, startIndex, loopperStructure);
                                if (dataString == null || dataString.length() <= 0) break;

                                repeatTime = Integer.parseInt(dataString);
                                startIndex += loopperStructure.getLength();
                                // 放入相关重复数据
                                for (int index = 0; index < repeatTime && loopTimes < times; index++) {
                                    mDatas[loopTimes][0] = dataValue;
                                    loopTimes++;
                                }
                                break;
                            }
                        }
                        // Counts how many values have been used up, and the while condition below
                        // stops on this count.
                        loopDataTimes += repeatTime;
                    } else {
                        break;
                    }
                }
                while (times - loopDataTimes > 0);
                break;
            }
            // A loop mode other than 10 or -10 leaves the result null.
            default: {
                //---------------------- 循环模式不存在，不做任何处理 ----------------------
                break;
            }
        }

        return mDatas;
    }

    /**
     * 根据传入的结构位置，得到相关存储数据
     * @param data 存储数据
     * @param mPattern 解析模式
     * @param position 结构位置
     * @return
     */
    public static String parseLooperStructure(String data, DataPattern mPattern, int position) {
        String mLooperData = null;
        try {
            // A position outside the loop list, or any other exception, is caught and gives null.
            DataStructureSingle mLooperStructure = (DataStructureSingle) mPattern.getLoopperStructures().get(position);
            // The offset is the loop's start plus the structure's offset inside the loop.
            int startLoopIndex = mPattern.getLooperStructureIndex(position);
            if (mLooperStructure != null) {
                mLooperData = parseStructure(data, startLoopIndex, mLooperStructure);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mLooperData;
    }

    /**
     * 按照传入的结构模式来解析数据
     * @param data 需要解析的数据
     * @param startIndex 需要解析的数据开始索引
     * @param mStructure 数据结构
     * @return 按照解析模式取出的数据
     */
    private static String parseStructure(String data, int startIndex, DataStructureSingle mStructure) {
        // 需要解析的数据长度
        int endIndex = mStructure.getLength();
        // A negative structure length gives -1, which toStructureData reads as "to the end of the
        // data".
        endIndex = (endIndex < 0) ? -1 : (startIndex + endIndex);
        // 需要解析的类型
        int structureParseType = mStructure.getParseType();
        // A PARSE_TYPE_CHANGABLE structure is decoded with its spare type, which
        // DataPattern.changeParseType sets.
        structureParseType = (structureParseType == PARSE_TYPE_CHANGABLE) ? mStructure.getSpareType() : structureParseType;

        // 返回的数据
        String parseString = null;
        // 数据转换
        StringBuilder structureData = ByteDataParser.toStructureData(data, startIndex, endIndex);

        // 判断, 传入的参数
        if (structureData == null || structureData.toString() == null || structureData.toString().length() <= 0)
            return parseString;

        // 解析数据
        switch (structureParseType) {
            case ByteDataParser.PARSE_TYPE_TO_ASCII:
                parseString = ByteDataParser.toASCII(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_TIME_HM:
                parseString = ByteDataParser.toTime(structureData, ByteDataParser.SEPARATOR_TIME_COLON);
                break;
            case ByteDataParser.PARSE_TYPE_TO_INTEGER:
                parseString = ByteDataParser.toInteger(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_FLOAT:
                parseString = ByteDataParser.toFloat(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_S_FLOAT:
                parseString = ByteDataParser.toSFloat(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_STATUS_COLLECTION:
                parseString = ByteDataParser.toStatusCollection(structureData, ByteDataParser.SEPARATOR_TEXT_COMMA);
                break;
            case ByteDataParser.PARSE_TYPE_TO_SLEEP_STATUS:
                parseString = ByteDataParser.toSleepStatus(structureData, ByteDataParser.SEPARATOR_TEXT_COMMA);
                break;
            case ByteDataParser.PARSE_TYPE_TO_BATTERY_VOLTAGE:
                parseString = ByteDataParser.toBatteryVoltage(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_DATA_WITH_NEXT_TYPE:
                parseString = ByteDataParser.toDataWithNextType(structureData, ByteDataParser.SEPARATOR_TEXT_COMMA);
                break;
            case ByteDataParser.PARSE_TYPE_TO_BYTE:
                parseString = ByteDataParser.toByte(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_DELTA_UTC:
                parseString = ByteDataParser.toUtcDelta(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_MAC:
                parseString = ByteDataParser.toMac(structureData);
                break;
            case ByteDataParser.PARSE_TYPE_TO_MEASUREMENT_STATUS:
                parseString = ByteDataParser.toMeasurementStatus(structureData);
                break;
            // 数据没有转换
            case ByteDataParser.PARSE_TYPE_NORMAL:
                // PARSE_TYPE_NORMAL returns the hex slice unchanged.
                parseString = structureData.toString();
                break;
            // 错误解析
            default:
                // PARSE_TYPE_ERROR and any type not listed above leave the result null.
                break;
        }

        return parseString;
    }

    /**
     * 按照ASCII码表，解析数据
     * @param structureData 需要转换的数据
     * @return
     */
    private static String toASCII(StringBuilder structureData) {
        // Every two hex characters become one char, so "4142" gives "AB". An odd length makes
        // substring throw, which throws away the whole result and returns "".
        try {
            // 将内容生成新的字符串
            StringBuilder b = new StringBuilder();

            if (structureData != null) {
                // 循环转换值
                for (int i = 0; i < structureData.length(); i = i + 2) {
                    // 读取双字节
                    String binString = structureData.substring(i, i + 2);
                    if (binString == null || binString == "" || binString == " ") continue;
                    // 将16进制数，转化为ASCIIint
                    int value = Integer.parseInt(binString, 16);
                    b.append((char) value);
                }
            }
            return b.toString();
        } catch (Exception e) {
            // 数据转换异常
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 将传入的16进制字符串，转换为整型数值
     * @param structureData 需要转换的数据节点
     * @return 转换后的整型数值
     */
    private static String toInteger(StringBuilder structureData) {
        try {
            // For example, "01F4" gives "500". A 16-digit value starting with 8 to F is above
            // Long.MAX_VALUE, so the parse throws and the result is "".
            long value = Long.parseLong(structureData.toString(), 16);
            return String.valueOf(value);
        } catch (Exception e) {
            // 数据转换异常
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 时间解析（hm）
     * @param structureData 需要转换的数据节点
     * @param separator 时分秒的分隔符（一般为冒号 ":"）
     */
    private static String toTime(StringBuilder structureData, String separator) {
        String timeString = "";

        // 判断, 传入的参数
        if (structureData == null)
            return timeString;

        // 取出数据
        try {
            // The first byte is hours and the second is minutes, each padded to two digits, so
            // "0A05" gives "10:05". Input shorter than 4 characters throws and returns "".
            String hourString = structureData.substring(0, 2);
            hourString = String.valueOf(Integer.parseInt(hourString, 16));
            String minuString = structureData.substring(2, 4);
            minuString = String.valueOf(Integer.parseInt(minuString, 16));

            // 时间设置
            timeString = (hourString.length() == 1 ? "0" + hourString : hourString) + separator;
            timeString = timeString + (minuString.length() == 1 ? "0" + minuString : minuString);

            // 设置秒的数据
            if (structureData.length() >= 6) {
                // An optional third byte adds seconds, so "0A051E" gives "10:05:30". If the
                // seconds fail to parse, the hours and minutes already built are still returned.
                String secondString = structureData.substring(4, 6);
                secondString = String.valueOf(Integer.parseInt(secondString, 16));
                timeString = timeString + separator + (secondString.length() == 1 ? "0" + secondString : secondString);
            }
        } catch (Exception e) {
            // 数据转换异常
            e.printStackTrace();
        }

        return timeString;
    }

    /**
     * 浮点数解析
     * @param structureData
     * @return
     */
    private static String toFloat(StringBuilder structureData) {
        try {
            // 取出数据
            String precisionString = structureData.substring(2);
            precisionString = String.valueOf(Integer.parseInt(precisionString, 16));
            String exponentString = structureData.substring(0, 2);

            // 指数为负数时，0xff 转换为 -1
            int precision = Integer.parseInt(precisionString);
            // The byte cast makes the exponent signed, so "FF" becomes -1 rather than 255.
            byte exponent = (byte) Integer.parseInt(exponentString, 16);

            double valuse = (double) precision * (Math.pow(10, exponent));
            // 转化为精度浮点型
            BigDecimal decimal = BigDecimal.valueOf(valuse).setScale(Math.abs(exponent), RoundingMode.HALF_UP);

            return decimal.toPlainString();
        } catch (Exception e) {
            // 数据转换异常
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 精度浮点解析
     * @param structureData
     * @return
     */
    private static String toSFloat(StringBuilder structureData) {
        try {
            // 取出数据
            String precisionString = structureData.substring(1);
            precisionString = String.valueOf(Integer.parseInt(precisionString, 16));
            String exponentString = structureData.substring(0, 1);

            // 指数为4位有符号数，大于7时转换为负数
            int precision = Integer.parseInt(precisionString);
            byte exponent = (byte) Integer.parseInt(exponentString, 16);
            // The 4-bit exponent is two's complement, so digits 8 to F map to -8 to -1.
            exponent = (exponent > 7) ? (byte) (exponent - 16) : exponent;

            double value = (double) precision * (Math.pow(10, exponent));
            // 转化为精度浮点型
            BigDecimal decimal = BigDecimal.valueOf(value).setScale(Math.abs(exponent), RoundingMode.HALF_UP);

            return decimal.toPlainString();
        } catch (Exception e) {
            // 数据转换异常
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 状态集合解析
     * @param structureData
     * @return
     */
    private static String toStatusCollection(StringBuilder structureData, String separator) {
        try {
            // 数据转换
            byte mStatus = (byte) Integer.parseInt(structureData.toString(), 16);
            // 设置相关数据
            return ((mStatus & 0xE0) >>> 5) + separator +
                    ((mStatus & 0x18) >>> 3) + separator +
                    (mStatus & 0x07);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 睡眠状态解析
     * @param structureData
     * @param separator
     * @return
     */
    private static String toSleepStatus(StringBuilder structureData, String separator) {
        try {
            // 数据转换
            byte mStatus = (byte) Integer.parseInt(structureData.toString(), 16);
            // 设置相关数据
            return ((mStatus & 0x7F)) + separator + ((mStatus & 0x80) >> 7);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 标识后一节点解析
     * @param structureData
     * @param separator
     * @return
     */
    private static String toDataWithNextType(StringBuilder structureData, String separator) {
        try {
            // 数据转换
            byte mStatus = (byte) Integer.parseInt(structureData.toString(), 16);
            // 设置相关数据
            return ((mStatus & 0x7F)) + separator + ((mStatus & 0x80) >> 7);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 测量状态解析
     * @param structureData
     * @return
     */
    private static String toMeasurementStatus(StringBuilder structureData) {
        try {
            // 数据转换
            int mStatus = Integer.parseInt(structureData.toString(), 16);
            // 设置相关数据
            return (mStatus & 0x01) + "," +
                    ((mStatus >>> 1) & 0x07) + "," +
                    ((mStatus >>> 4) & 0x01) + "," +
                    ((mStatus >>> 5) & 0x01) + "," +
                    ((mStatus >>> 6) & 0x03);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 电池电压状态
     * @param structureData
     * @return
     */
    private static String toBatteryVoltage(StringBuilder structureData) {
        try {
            // 数据转换
            int mValue = Integer.parseInt(structureData.toString(), 16);
            double mVoltage = mValue / 100.0;
            mVoltage += BASE_BATTERY_VOLTAGE;

            // 设置相关数据
            return String.valueOf(mVoltage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 字节码解析
     * @param structureData
     * @return
     */
    private static String toByte(StringBuilder structureData) {
        try {
            // 数据转换
            byte mStatus = (byte) Integer.parseInt(structureData.toString(), 16);
            // 设置相关数据
            return String.valueOf(mStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * UTC差值计算
     * @param structureData
     * @return
     */
    private static String toUtcDelta(StringBuilder structureData) {
        try {
            // 数据转换
            int mValue = Integer.parseInt(structureData.toString(), 16);
            // The raw value is in steps of BASE_UTC_DELTA, so "0C" = 12 gives "60". The value is
            // read unsigned.
            mValue *= BASE_UTC_DELTA;
            // 设置相关数据
            return String.valueOf(mValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * MAC格式化
     *
     * @param structureData
     * @return
     */
    private static String toMac(StringBuilder structureData) {
        try {
            StringBuilder b = new StringBuilder();
            int len = structureData.length();
            // Puts a colon between each pair of characters, so "A1B2C3" gives "A1:B2:C3". An odd
            // length throws and returns "".
            for (int i = 0; i < len; i = i + 2) {
                b.append(structureData.subSequence(i, i + 2));
                if (i < (len - 2)) {
                    b.append(':');
                }
            }
            return b.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 数据抓取
     * @param data 需要解析的数据（16进制字符串）
     * @param startIndex 开始索引（经过计算后，进行重新调整的索引）
     * @param endIndex 结束索引（经过计算后，进行重新调整的索引）
     * @return
     */
    private static StringBuilder toStructureData(String data, int startIndex, int endIndex) {
        // 判断, 传入的参数
        if (data == null || data.length() <= 0) {
        	// Null or empty data is logged as an action event and gives null, which parseStructure
        	// turns into a null result.
        	String msg = "unparse data=" + data + "; start index=" + startIndex + ";"  + " end index=" +  endIndex;
        	BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.App_Message, false, msg, null);
        	
            return null;
        }

        // 判断, 抓取数据的长度
        if (startIndex >= data.length()) {
        	// A start at or past the end of the data is logged and gives null. In the normal loop
        	// mode this is what reading beyond the data produces.
        	String msg = "unparse data=" + data + "; start index=" + startIndex + ";"  + " end index=" +  endIndex;
        	BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.App_Message, false, msg, null);
        	
            return null;
        } else if (endIndex < 0) {
            // A negative end index means the field runs to the end of the data.
            return new StringBuilder(data.substring(startIndex));
        } else if (endIndex > data.length()) {
        	// A field that runs past the end is logged as a warning and cut short rather than
        	// rejected.
        	String msg = "warning,unparse data=" + data + "; start index=" + startIndex + ";"  + " end index=" +  endIndex;
        	BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.App_Message, false, msg, null);
        	
            return new StringBuilder(data.subSequence(startIndex, data.length()));
        }
        // The usual case: exactly the characters from startIndex up to, but not including,
        // endIndex.
        return new StringBuilder(data.subSequence(startIndex, endIndex));
    }

}
