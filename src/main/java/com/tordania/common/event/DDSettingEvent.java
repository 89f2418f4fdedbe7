package com.tordania.common.event;

/**
 * @desc dd165相关设置完成eventBus
 */
public class DDSettingEvent {
}
