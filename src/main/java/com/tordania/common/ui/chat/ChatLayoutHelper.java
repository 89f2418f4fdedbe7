/*
 * Keeps the Context it is built with. customizeChatLayout reads the layout's message and input
 * sub-layouts and returns without altering either.
 */
package com.tordania.common.ui.chat;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatLayoutHelper {

    private static final String TAG = "ChatLayoutHelper";

    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    public void customizeChatLayout(final ChatLayout layout) {
        layout.getMessageLayout();

        layout.getInputLayout();
    }
}
