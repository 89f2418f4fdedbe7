package com.tordania.common.ui.chat.model;

import com.tencent.qcloud.tim.uikit.ChatUtils;

import java.util.Map;

/**
 * 视频通话状态回调
 */
public interface IZmtTRTCAVListener {

    void onError(int code, String msg);

    void onInvited(ChatUtils.CallAVBean videoBean);

    void onAccept();

    void onUserEnter(String userId);

    void onUserLeave(String userId);

    void onReject(String userId);

    void onLineBusy(String userId);

    void onCancel();

    void onTimeout();

    void onCallEnd();

    void onUserVideoAvailable(String userId, boolean isVideoAvailable);

    void onUserAudioAvailable(String userId, boolean isVideoAvailable);

    void onUserVoiceVolume(Map<String, Integer> userVolumes);
}
