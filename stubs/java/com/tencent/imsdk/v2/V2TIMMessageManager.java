// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): creates, sends and receives messages (receiving: deliver), and pages a
// conversation's history.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {

    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, null, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text), null);
    }

    /** Appends the message to the conversation with receiver; fails when not logged in. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.getLoginUser() == null || receiver == null) {
            m.post(() -> {
                if (callback != null) callback.onError(6014, "not logged in");
            });
            return message.getMsgID();
        }
        message.sender = m.getLoginUser();
        message.userID = receiver;
        message.timestamp = System.currentTimeMillis() / 1000;
        m.conversation(receiver).messages.add(message);
        m.touch(receiver);
        m.post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
        });
        return message.getMsgID();
    }

    /**
     * Up to count messages of the conversation with userID older than lastMsg (all when null),
     * newest first; fails when not logged in.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.getLoginUser() == null || userID == null) {
            m.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        List<V2TIMMessage> all;
        synchronized (m) {
            all = new ArrayList<>(m.conversation(userID).messages);
        }
        int end = lastMsg == null ? all.size() : Math.max(all.indexOf(lastMsg), 0);
        List<V2TIMMessage> page = new ArrayList<>();
        for (int i = end - 1; i >= 0 && page.size() < count; i--) {
            page.add(all.get(i));
        }
        m.post(() -> callback.onSuccess(page));
    }

    /** A message from another user arrives: stored unread and handed to the listeners. */
    public void deliver(String fromUserID, V2TIMMessage message) {
        V2TIMManager m = V2TIMManager.getInstance();
        message.sender = fromUserID;
        message.userID = fromUserID;
        V2TIMConversation c = m.conversation(fromUserID);
        c.messages.add(message);
        c.unreadCount++;
        m.touch(fromUserID);
        m.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) {
                l.onRecvNewMessage(message);
            }
        });
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().conversation(userID).unreadCount = 0;
        if (callback != null) {
            V2TIMManager.getInstance().post(callback::onSuccess);
        }
    }
}
