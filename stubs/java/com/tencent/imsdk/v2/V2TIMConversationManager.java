// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): conversation list, newest first, of the logged-in user.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.getLoginUser() == null) {
            m.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        List<V2TIMConversation> all = m.conversationsNewestFirst();
        // Here nextSeq is an offset into the in-memory list, where 0 starts at the newest
        // conversation, whereas the SDK hands back its own cursor; either way, pass the previous
        // result's value.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        V2TIMConversationResult result = new V2TIMConversationResult(page, to, to >= all.size());
        m.post(() -> callback.onSuccess(result));
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long total = 0;
        for (V2TIMConversation c : V2TIMManager.getInstance().conversationsNewestFirst()) {
            total += c.unreadCount;
        }
        long t = total;
        V2TIMManager.getInstance().post(() -> callback.onSuccess(t));
    }
}
