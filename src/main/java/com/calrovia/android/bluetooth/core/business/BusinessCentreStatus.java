package com.calrovia.android.bluetooth.core.business;

/**
 * ENTER_UPGRADE_MODE is kept apart from UPGRADING: it marks a scan finding a device already in
 * upgrade mode.
 */
public  enum BusinessCentreStatus{
    //蓝牙空闲
    FREE,
    //正在配对
    PAIRING,
    //正在同步
    SYNCING,
    //正在升级
    UPGRADING,
    //扫描到进入升级模式进入升级
    ENTER_UPGRADE_MODE,
    /**
     * 配置Wi-Fi密码
     */
    CONFIG_WIFI_PASSWORD
    }
