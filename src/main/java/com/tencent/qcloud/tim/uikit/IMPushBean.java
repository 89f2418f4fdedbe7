/*
 * Carries one push item that is either a chat message or a call, with type recording which of the
 * two setters ran last.
 */
package com.tencent.qcloud.tim.uikit;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.io.Serializable;

public class IMPushBean implements Serializable {

    public static final int IM_TYPE_MSG=1;
    public static final int IM_TYPE_CALL=2;


    /**
     * Defaults to 0, which matches neither constant until setChatInfo or setCallAVBean runs.
     */
    private int type;

    private ChatUtils.CallAVBean CallAVBean;
    private ChatInfo chatInfo;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ChatUtils.CallAVBean getCallAVBean() {
        return CallAVBean;
    }

    public void setCallAVBean(ChatUtils.CallAVBean callAVBean) {
        CallAVBean = callAVBean;
        // A chatInfo set earlier is kept, but type no longer points to it; the last setter called
        // decides type.
        setType(IM_TYPE_CALL);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        setType(IM_TYPE_MSG);
    }

    @Override
    public String toString() {
        return "IMPushBean{" +
                "type=" + type +
                ", CallAVBean=" + CallAVBean +
                ", chatInfo=" + chatInfo +
                '}';
    }
}
