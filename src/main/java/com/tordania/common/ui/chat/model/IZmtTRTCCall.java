package com.tordania.common.ui.chat.model;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 视频通话：呼叫、接听、拒绝、挂断，本地/远端画面与音频开关
 */
public interface IZmtTRTCCall {

    void init();

    void destroy();

    void login(int sdkAppId, String userId, String userSig);

    void logout();

    void setListener(IZmtTRTCAVListener listener);

    void call(String userId, int callType);

    void accept(String userId, int callType, int roomId);

    void reject(String userId, int callType);

    void hangUp(String userId, int callType, int viewFromPosition);

    void startRemoteView(String userId, TXCloudVideoView view);

    void stopRemoteView(String userId);

    void openCamera(boolean frontCamera, TXCloudVideoView view);

    void closeCamera();

    void switchCamera(boolean frontCamera);

    void setMicMute(boolean mute);

    void setHandsFree(boolean on);
}
