package com.tordania.common.event;

/**
 * @desc 设备相关设置完成eventBus
 */
public class DeviceSettingEvent {
}
