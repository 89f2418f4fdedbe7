package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * @Description: 广播配对类型
 */
public enum BroadcastType {

    /**
     * Declaration order sets ordinal() and values() order, so insertions shift later constants.
     */
    ALL, /** 所有广播模式*/
    NORMAL, /** 普通广播模式*/
    PAIR, /** 配对广播模式*/
    UNKNOWN; /** 未知广播模式*/
}
