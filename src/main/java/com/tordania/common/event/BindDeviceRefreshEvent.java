package com.tordania.common.event;

/**
 * @desc 我的设备刷新eventBus
 */
public class BindDeviceRefreshEvent {
}
