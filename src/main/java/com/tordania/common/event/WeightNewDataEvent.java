package com.tordania.common.event;

/**
 * @desc 更新体重指数数据完成eventBus
 */
public class WeightNewDataEvent {
}
