package com.tordania.common.event;

/**
 * @desc 我的设备提示开始同步完成eventBus
 */
public class DeviceSyncCompleteEvent {
}
