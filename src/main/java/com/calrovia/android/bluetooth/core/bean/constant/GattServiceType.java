/*
 * Enumerates GATT service kinds, where ALL stands for every supported type.
 */
package com.calrovia.android.bluetooth.core.bean.constant;

public enum GattServiceType {

    ALL, /** 支持所有类型*/
    CALL_SERVICE,
    USER_DEFINED;
}
