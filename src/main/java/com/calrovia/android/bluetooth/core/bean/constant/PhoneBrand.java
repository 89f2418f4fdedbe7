package com.calrovia.android.bluetooth.core.bean.constant;

/**
 * 手机品牌
 */
public enum PhoneBrand {
    /**
     * 未知
     */
    UNKNOWN,
    /**
     * 三星
     */
    SAMSUNG,
    /**
     * oppo
     */
    OPPO,
    /**
     * 魅族
     */
    MEIZU,
}
