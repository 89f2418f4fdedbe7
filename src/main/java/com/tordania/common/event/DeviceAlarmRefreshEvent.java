package com.tordania.common.event;

/**
 * @desc 设备设置-闹钟设置刷新eventBus
 */
public class DeviceAlarmRefreshEvent {
}
