// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/** One conversation the chat screen opens, with the app's hospital and avatar members. */
public class ChatInfo implements Serializable {
    private String chatName;
    private String id;
    private int type;
    private boolean topChat;
    private String hospitalId;
    private String targetFaceUrl;
    private String selfFaceUrl;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isTopChat() {
        return topChat;
    }

    public void setTopChat(boolean topChat) {
        this.topChat = topChat;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getTargetFaceUrl() {
        return targetFaceUrl;
    }

    public void setTargetFaceUrl(String targetFaceUrl) {
        this.targetFaceUrl = targetFaceUrl;
    }

    public String getSelfFaceUrl() {
        return selfFaceUrl;
    }

    public void setSelfFaceUrl(String selfFaceUrl) {
        this.selfFaceUrl = selfFaceUrl;
    }
}
