package com.tordania.common.event;

/**
 * @description 设备初始化完成/设置完成eventBus
 */
public class DeviceInitCompleteEvent {
}
