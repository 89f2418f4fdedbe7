package com.calrovia.android.bluetooth.core.protocol.parser.raw;

/**
 * One field of a pattern: its length in hex characters and how its text is converted.
 */
public class DataStructureSingle implements DataStructure {
    private final int length;
    private final int parseType;
    private int spareType = ByteDataParser.PARSE_TYPE_NORMAL;

    public DataStructureSingle(int length, int parseType) {
        this.length = length;
        this.parseType = parseType;
    }

    public int getLength() {
        return length;
    }

    public int getParseType() {
        return parseType;
    }

    public int getSpareType() {
        return spareType;
    }

    public void setSpareType(int spareType) {
        this.spareType = spareType;
    }
}
