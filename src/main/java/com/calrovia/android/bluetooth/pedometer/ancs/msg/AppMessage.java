/*
 * Holds one app notification entry, with Lombok-made setters and getters. Equality and hash codes
 * use only packageName, so two entries for one package are equal whatever their title, type or
 * flags.
 */
package com.calrovia.android.bluetooth.pedometer.ancs.msg;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * App消息
 *
 */
@Setter
@EqualsAndHashCode(of = {"packageName"})
@ToString
public class AppMessage {
    @Getter
    private int appId;

    /**
     * 应用包名
     */
    @Getter
    private String packageName;

    @Getter
    private String title;

    @Getter
    private String content;

    /**
     * 消息类型
     */
    @Getter
    private PedometerMessageRemind.MessageType type;

    /**
     * 消息开关状态
     */
    @Getter
    private boolean enable;

    /**
     * 是否写入成功
     */
    @Getter
    private boolean isWriteSuccess;

    public AppMessage(PedometerMessageRemind.MessageType type) {
        this.type = type;
    }

    public AppMessage() {
    }

    // Leaves out appId, content and both boolean flags.
    public String formatString() {
        return "AppMessage [packageName=" + packageName + ", title=" + title + ", type=" + type + "]";
    }

    public String filterString() {
        // The enable flag prints as a word, e.g. appId 3 and enabled gives {id=3, packet=...,
        // type=..., status=enable}.
        String status = "disable";
        if (enable)
            status = "enable";
        return new StringBuffer().append("{").append("id=" + appId).append(", packet=" + packageName)
                .append(", type=" + type).append(", status=" + status).append("}").toString();
    }
}
