package com.tordania.common.event;

/**
 * @desc 修改card标题及简介eventBus
 */
public class CardEditEvent {
}
