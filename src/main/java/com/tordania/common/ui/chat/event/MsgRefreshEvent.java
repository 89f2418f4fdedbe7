package com.tordania.common.ui.chat.event;

import com.tencent.imsdk.v2.V2TIMConversation;

/**
 * @desc IM 会话有新消息 eventBus
 */
public class MsgRefreshEvent {

    private final V2TIMConversation conversation;

    public MsgRefreshEvent(V2TIMConversation conversation) {
        this.conversation = conversation;
    }

    public V2TIMConversation getConversation() {
        return conversation;
    }
}
