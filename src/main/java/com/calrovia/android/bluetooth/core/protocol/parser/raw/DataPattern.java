/*
 * Describes the layout of one hex message for ByteDataParser. The layout has named fixed-length
 * fields before a repeated block, the unnamed structures of that block, and named fields after it.
 * The calls must come in order: append the leading fields, call startLoop, append the loop
 * members, call finishLoop, then append the trailing fields. Which branch append takes depends on
 * the startLooping and finishLooping flags. totalLength gives each named field its offset but
 * leaves out the loop. Offsets of trailing fields are then shifted by loopLength, the
 * per-iteration length times the repeat count, when they are looked up.
 */
package com.calrovia.android.bluetooth.core.protocol.parser.raw;

import java.util.List;

/**
 * 解析模式类
 * 类用法：按照结构添加需要解析类型即可
 */
public class DataPattern {
    /**
     * Creates the three empty structure groups, so lookups work before anything has been appended.
     */
    public DataPattern() {
        frontStructures = new DataStructuresNonlooper();
        belowStructures = new DataStructuresNonlooper();
        mLooper = new DataStructuresLooper();
    }

    /** 正常转化类型（根据已确认的解析长度，记录属性，所有属性已进行事前校验，其长度都是固定的） */
    public final static int LOOPER_PARSE_TYPE_NORMAL = ByteDataParser.PARSE_TYPE_TO_BYTE;
    /** 循环结构压缩转化类型（标识属性和其他属性数据，进行打包，其属性长度和其标识属性关联，需要后期进事后校验） */
    public final static int LOOPER_PARSE_TYPE_UPZIPPING = -ByteDataParser.PARSE_TYPE_TO_BYTE;
    /** 循环次数标识：到数据末止（循环至数据末）  */
    public final static int LOOP_TIMES_TO_END_OF_PATTERN = -1;

    /** *非循环*数据集合（循环之前的非循环数据集合，用于解析固有属性） */
    private DataStructuresNonlooper frontStructures = null;
    /** *非循环*数据集合（循环之后的非循环数据集合）*/
    private DataStructuresNonlooper belowStructures = null;
    /** 循环数据集合 */
    private DataStructuresLooper mLooper = null;

    /** 循环模式 */
    private int mLooperParseType = DataPattern.LOOPER_PARSE_TYPE_NORMAL;
    /** 总长度 */
    private int totalLength = 0;
    /** 循环模块开始的结构索引 */
    private int startLoopIndex = 0;
    /** 循环数据的长度 */
    private int loopLength = 0;
    /** 标识现在已经开始循环数据 */
    private boolean startLooping = false;
    /** 标识现在循环数据已经结束（循环至数据切换时使用） */
    private boolean finishLooping = false;


    /* ************************************* 数据添加 ************************************* */
    /**
     * 添加一个解析长度*
     * @param name 数据名称（该结构名称，用于结构解析）
     * @param length 数据长度
     * @param type 数据类型
     */
    public DataPattern append(String name, int length, int type) {
        // 条件过滤
        if (length <= 0 || name == null) return this;

        // While the loop is open, names are ignored, duplicates are allowed and totalLength does
        // not grow. The loop's size is counted separately through loopLength.
        if (startLooping && !finishLooping) {
            // 数据添加至结构循环数组中
            // 输出结构
            DataStructureSingle structure = new DataStructureSingle(length, type);
            if (mLooper.isEmpty()) {
                // The first loop member fixes the loop's start at the combined length of the
                // leading fields.
                startLoopIndex = totalLength;
            }
            mLooper.add(structure);
        } else if (!startLooping && !finishLooping) {
            // 判断, 如果数据已存在，则返回不处理
            if (frontStructures.contains(name)) return this;
            // 放入一个新的结构
            DataStructureSingle structure = new DataStructureSingle(length, type);
            // Each leading field starts where the previous one ended. A name that is already
            // present is skipped, so the first definition wins.
            frontStructures.put(name, structure, totalLength);
            // 长度变更
            totalLength += length;
        } else if (!startLooping && finishLooping) {
            // 判断, 如果数据已存在，则返回不处理
            if (belowStructures.contains(name)) return this;
            // 放入一个新的结构
            DataStructureSingle structure = new DataStructureSingle(length, type);
            // A trailing field's stored offset leaves out the loop. getStructureStartIndex adds
            // loopLength to it later.
            belowStructures.put(name, structure, totalLength);
            // 长度变更
            totalLength += length;
        }

        return this;
    }

    /**
     * 设置结构*
     * @param name 数据名称（该结构名称，用于结构解析）
     * @param structure 数据结构
     */
    public DataPattern append(String name, DataStructureSingle structure) {
        // 条件过滤
        if (structure == null || structure.getLength() <= 0) return this;

        // Works the same as the other append overload but stores the given structure itself. A
        // null or zero-length structure is ignored.
        if (startLooping && !finishLooping) {
            // 数据添加至结构循环数组中
            // 输出结构
            if (mLooper.isEmpty()) {
                startLoopIndex = totalLength;
            }
            mLooper.add(structure);
        } else if (!startLooping && !finishLooping) {
            // 判断, 如果数据已存在，则返回不处理
            if (frontStructures.contains(name)) return this;
            // 放入一个新的结构
            frontStructures.put(name, structure, totalLength);
            // 长度变更
            totalLength += structure.getLength();
        } else if (!startLooping && finishLooping) {
            // 判断, 如果数据已存在，则返回不处理
            if (belowStructures.contains(name)) return this;
            // 放入一个新的结构
            belowStructures.put(name, structure, totalLength);
            // 长度变更
            totalLength += structure.getLength();
        }

        return this;
    }

    /* ************************************* 结构标识 ************************************* */
    /**
     * 设置循环结构*
     * @param times 循环次数（大于 -1 时记为 0，否则按传入值记录）
     */
    public DataPattern startLoop(int times) {
        // Only takes effect before any loop member exists. A count of 0 or more is stored as 0,
        // and only values of -1 or below are kept as given. setLoopTimes stores a count unchanged.
        if (mLooper.isEmpty()) {
            // 设置循环次数
            times = (times > LOOP_TIMES_TO_END_OF_PATTERN) ? 0 : times;
            mLooper.setTimes(times);
            // 设置循环状态
            startLooping = true;
            finishLooping = false;
        }
        return this;
    }

    /**
     * 设置循环结构*
     */
    public DataPattern startLoop() {
        // Opens the loop without changing the stored count. It is ignored once loop members exist.
        if (!mLooper.isEmpty()) return this;

        // 设置循环状态
        startLooping = true;
        finishLooping = false;
        return this;
    }

    /** 结束循环结构*/
    public DataPattern finishLoop() {
        // 设置循环状态
        startLooping = false;
        finishLooping = true;
        // 记录循环长度
        loopLength = mLooper.getLoopLength() * mLooper.getTimes();
        return this;
    }

    /**
     * 得到循环数据的单次长度
     */
    public int getLoopLength() {
        // Returns the length of a single iteration, not of the whole repeated block.
        return mLooper.getLoopLength();
    }

    /**
     * 设置循环次数*
     * @param times
     * @return
     */
    public boolean setLoopTimes(int times) {
        // 设置循环次数
        mLooper.setTimes(times);
        // A fixed count updates loopLength right away, so this can be called before or after
        // finishLoop. A count of -1 or below leaves loopLength unchanged.
        if (times > LOOP_TIMES_TO_END_OF_PATTERN) {
            // 次数确定时，记录循环长度
            loopLength = mLooper.getLoopLength() * times;
        }

        return true;
    }

    /**
     * 得到某一个结构的长度*
     * @param name 结构名称
     * @return 结构长度
     */
    public int getStructureLength(String name) {
        // Searches only the named leading and trailing fields, and returns 0 for an unknown name.
        DataStructureSingle structure = null;
        // 抓取结构
        if ((structure = frontStructures.getStructure(name)) != null) {
            return structure.getLength();
        } else if ((structure = belowStructures.getStructure(name)) != null) {
            return structure.getLength();
        }

        return 0;
    }

    /**
     * 得到总长度
     */
    public int getTotalLength() {
        return totalLength;
    }

    /**
     * 得到某一个结构*
     * @param name 结构名称
     * @return 相关结构
     */
    public DataStructureSingle getStructure(String name) {
        // Leading fields are searched first, so they win if the same name exists in both groups.
        // An unknown name gives null.
        DataStructureSingle structure = null;
        // 抓取结构
        if ((structure = frontStructures.getStructure(name)) == null) {
            structure = belowStructures.getStructure(name);
        }
        return structure;
    }

    /**
     * 按照关键字，切换解析类型*
     * @param key 结构名称
     * @param parseType 切换的新的解析类型
     * @return 当前解析模式
     */
    public DataPattern changeParseType(String key, int parseType) {
        // 抓取结构
        DataStructureSingle structure = frontStructures.getStructure(key);
        structure = (structure == null) ? belowStructures.getStructure(key) : structure;
        if (structure != null) {
            // The spare type is only used when the structure's own parse type is
            // PARSE_TYPE_CHANGABLE. An unknown key is ignored.
            structure.setSpareType(parseType);
        }

        return this;
    }

    /* ************************************* 数据解析 ************************************* */
    /**
     * 得到某一个结构的开始索引（已做调整）
     * @param name 结构名称
     * @return 结构开始索引
     */
    public int getStructureStartIndex(String name) {
        // An unknown name gives -1. For example, with leading fields of lengths 4 and 2 and a loop
        // of 6 characters repeated 3 times, a trailing field stored at 6 is read from 6 + 18 = 24.
        int startIndex = -1;
        // 抓取结构
        if (frontStructures.contains(name))
            startIndex = frontStructures.getStructureStartIndex(name);
        // 解析后半部分数据
        else if (belowStructures.contains(name))
            startIndex = belowStructures.getStructureStartIndex(name) + loopLength;

        return startIndex;
    }

    /**
     * 得到某一个结构的解析类型*
     * @param name 结构名称
     * @return 结构类型
     */
    public int getStructureParseType(String name) {
        DataStructureSingle structure = null;

        // 抓取结构
        if ((structure = frontStructures.getStructure(name)) == null)
            structure = belowStructures.getStructure(name);

        // Returns the structure's own parse type, not its spare type, and -1 for an unknown name.
        return (structure != null) ? structure.getParseType() : -1;
    }

    /**
     * 得到循环结构数据
     * @return 结构列表
     */
    public List<DataStructure> getLoopperStructures() {
        return mLooper.getStructures();
    }

    /**
     * 得到循环结构次数
     * @return 循环次数
     */
    public int getLoopTimes() {
        return mLooper.getTimes();
    }

    /**
     * 得到循环模块开始的解析索引
     * @return 开始索引
     */
    public int getLoopStartIndex() {
        return startLoopIndex;
    }

    /**
     * 是否有该字段
     * @param key
     * @return boolean
     */
    public boolean hasTag(String key) {
        return frontStructures.contains(key) || belowStructures.contains(key);
    }

    /* ******************************** 便捷方法 ******************************** */
    /**
     * 得到循环数据模式
     * @return
     */
    public int getLooperParseType() {
        // Defaults to LOOPER_PARSE_TYPE_NORMAL.
        return mLooperParseType;
    }

    /**
     * 设置循环数据模式
     * @param type 循环模式类型（-10 或 10）
     */
    public void setLooperParseType(int type) {
        this.mLooperParseType = type;
    }

    /**
     * 得到循环结构的开始索引
     * @param position 结构位置，从0开始
     * @return 相关结构开始索引
     */
    public int getLooperStructureIndex(int position) {
        int startIndex = mLooper.getIndex(position);
        // An unknown position keeps -1 and is not shifted by the loop's start.
        startIndex = (startIndex == -1) ? startIndex : (startIndex + startLoopIndex);
        return startIndex;
    }

}
