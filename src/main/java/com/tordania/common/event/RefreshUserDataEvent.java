package com.tordania.common.event;

/**
 * @desc 刷新用户信息eventBus
 */
public class RefreshUserDataEvent {
}
