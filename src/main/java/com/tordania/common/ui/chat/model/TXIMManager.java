package com.tordania.common.ui.chat.model;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tordania.common.ui.chat.event.IMRefreshEvent;
import com.tordania.common.ui.chat.event.MsgRefreshEvent;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.util.LogUtil;

import org.simple.eventbus.EventBus;

import java.util.List;

/**
 * 腾讯云IM：登录/退出，未读数统计；新消息到达时刷新未读数并通知消息页
 */
public class TXIMManager {

    private static final TXIMManager INSTANCE = new TXIMManager();
    private int unreadCount;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            loadUnreadMsgCount(true);
        }
    };

    public static TXIMManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoginTx() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public void login(String userId) {
        V2TIMManager.getInstance().login(userId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.d("腾讯云IM 登录成功 userId->" + userId);
                V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
                // the video call signals ride on IM: the call object listens from now on
                ZmtTRTCCallImpl.sharedInstance(ApplicationUtils.getApplicationContext())
                        .login(TUIKit.getConfigs().getGeneralConfig().getSDKAppId(), userId, "");
                loadUnreadMsgCount();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d("腾讯云IM 登录失败 code->" + code + ",des->" + desc);
            }
        });
    }

    public void logout() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                unreadCount = 0;
                EventBus.getDefault().post(new IMRefreshEvent(0));
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d("腾讯云IM 退出失败 code->" + code + ",des->" + desc);
            }
        });
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** 统计所有会话的未读数并通知 */
    public void loadUnreadMsgCount() {
        loadUnreadMsgCount(false);
    }

    private void loadUnreadMsgCount(boolean newMessage) {
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<V2TIMConversation> list = result.getConversationList();
                int count = 0;
                for (V2TIMConversation conversation : list) {
                    count += conversation.getUnreadCount();
                }
                unreadCount = count;
                EventBus.getDefault().post(new IMRefreshEvent(count));
                if (newMessage && !list.isEmpty()) {
                    EventBus.getDefault().post(new MsgRefreshEvent(list.get(0)));
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d("腾讯云IM 获取会话失败 code->" + code + ",des->" + desc);
            }
        });
    }
}
