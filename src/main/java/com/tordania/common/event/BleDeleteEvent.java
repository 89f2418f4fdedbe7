package com.tordania.common.event;

/**
 * @desc 解绑成功eventBus
 */
public class BleDeleteEvent {
}
