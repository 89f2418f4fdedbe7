package com.tordania.common.event;

/**
 * @desc 退出登陆eventBus
 */
public class LogoutEvent {
}
