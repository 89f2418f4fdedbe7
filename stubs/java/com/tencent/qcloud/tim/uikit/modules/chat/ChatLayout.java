// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

/**
 * A C2C chat: title bar, the conversation's earlier messages and those exchanged with the chat's
 * user through the IM SDK while the chat is open, and the input that sends text to that user.
 */
public class ChatLayout extends LinearLayout {
    private static final int HISTORY_PAGE = 20;
    private TitleBarLayout titleBar;
    private MessageLayout messageLayout;
    private InputLayout inputLayout;
    private ChatInfo chatInfo;

    private final V2TIMAdvancedMsgListener listener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo != null && chatInfo.getId() != null && chatInfo.getId().equals(msg.getUserID())) {
                messageLayout.addMessage(new MessageInfo(msg));
            }
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void initDefault() {
        if (titleBar != null) {
            return;
        }
        titleBar = new TitleBarLayout(getContext());
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(getContext());
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(getContext(), this::send);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatInfo(ChatInfo info) {
        initDefault();
        chatInfo = info;
        titleBar.setTitle(info.getChatName());
        V2TIMManager.getMessageManager().addAdvancedMsgListener(listener);
        // the conversation's earlier messages, oldest first, before the new ones
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(info.getId(), HISTORY_PAGE, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> history) {
                        for (int i = history.size() - 1; i >= 0; i--) {
                            messageLayout.addMessage(new MessageInfo(history.get(i)));
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    private void send(String text) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        V2TIMManager.getMessageManager().sendMessage(message, chatInfo.getId(), null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage sent) {
                        // Here a sent message enters the list only after the send succeeds, and a
                        // failure (the empty onError) shows nothing; the kit shows the message at
                        // once and marks it as failed when sending fails.
                        messageLayout.addMessage(new MessageInfo(sent));
                    }

                    @Override
                    public void onError(int code, String desc) {
                    }
                });
    }

    public void exitChat() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(listener);
    }

    public TitleBarLayout getTitleBar() {
        initDefault();
        return titleBar;
    }

    public MessageLayout getMessageLayout() {
        initDefault();
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        initDefault();
        return inputLayout;
    }
}
