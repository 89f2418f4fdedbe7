package com.tordania.common.event;

/**
 * @desc connect状态eventBus
 */
public class DeviceConnectStateEvent {
}
