/*
 * App run state: foreground, background, or unknown.
 */
package com.calrovia.android.bluetooth.core.enums;

public enum AppRunningState {
    /**
     * 未知
     */
    UNKNOWN,

    /**
     * 前台
     */
    FOREGROUND,

    /**
     * 后台
     */
    BACKGROUND,
}
