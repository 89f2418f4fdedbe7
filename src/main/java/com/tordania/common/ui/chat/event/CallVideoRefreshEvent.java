package com.tordania.common.ui.chat.event;

/**
 * @desc 视频通话结束，刷新通话记录 eventBus
 */
public class CallVideoRefreshEvent {
}
