package com.tordania.common.ui.chat.event;

/**
 * @desc IM 未读消息数 eventBus
 */
public class IMRefreshEvent {

    public int unReadMsgCount;

    public IMRefreshEvent(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }
}
