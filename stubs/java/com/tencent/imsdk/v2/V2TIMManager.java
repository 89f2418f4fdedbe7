// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): login state, users and conversations, kept in memory; callbacks on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {

    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> users = new HashMap<>();
    /** conversations by user id; order of last activity, oldest first */
    private final LinkedHashMap<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    /**
     * The context, sdkAppID and config are ignored, and onConnectSuccess is posted at once,
     * whereas the SDK first connects to its server.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {

        if (listener != null) {
            post(listener::onConnectSuccess);
        }
        return true;
    }

    /**
     * userSig is never checked here, unlike the SDK, where the server rejects a bad signature;
     * switching to another user drops the in-memory conversations.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(6017, "invalid userID"));
            return;
        }
        if (loginUser != null && !loginUser.equals(userID)) {
            conversations.clear();
        }
        loginUser = userID;
        post(callback::onSuccess);
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        conversations.clear();
        if (callback != null) {
            post(callback::onSuccess);
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /**
     * V2TIM_STATUS_LOGINING is never returned, because login completes at once.
     */
    public synchronized int getLoginStatus() {
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /**
     * Unknown IDs get an empty profile rather than a server lookup.
     */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> list = new ArrayList<>();
        synchronized (this) {
            for (String id : userIDList) {
                V2TIMUserFullInfo info = users.get(id);
                list.add(info != null ? info : new V2TIMUserFullInfo(id));
            }
        }
        post(() -> callback.onSuccess(list));
    }

    /** Profile of a user as the service would hold it. */
    public synchronized void putUserInfo(V2TIMUserFullInfo info) {
        users.put(info.getUserID(), info);
    }

    synchronized V2TIMConversation conversation(String userID) {
        V2TIMConversation c = conversations.get(userID);
        if (c == null) {
            c = new V2TIMConversation(userID);
            conversations.put(userID, c);
        }
        return c;
    }

    synchronized void touch(String userID) {
        V2TIMConversation c = conversations.remove(userID);
        if (c != null) {
            conversations.put(userID, c);
        }
    }

    synchronized List<V2TIMConversation> conversationsNewestFirst() {
        List<V2TIMConversation> list = new ArrayList<>(conversations.values());
        java.util.Collections.reverse(list);
        return list;
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
