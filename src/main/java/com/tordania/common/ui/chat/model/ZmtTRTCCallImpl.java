/*
 * Runs one-to-one audio and video calls by sending call signals as custom IM messages and joining
 * a TRTC room for the media. The outgoing methods call, accept, reject and hangUp each send a
 * signal with an action code, then enter or leave the room and start or stop a 30-second
 * countdown. Incoming custom messages are parsed, dropped once 30 seconds old, and dispatched by
 * action to the inner iZmtTRTCAVListener. TRTC room events go through that same inner listener,
 * which resets isCalling, exits the room and then notifies the external listener. init() or
 * login() must supply the app id, user id and signature before a room is entered.
 */
package com.tordania.common.ui.chat.model;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.qcloud.tim.uikit.IMPushBean;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tordania.common.ui.chat.activity.ChatVideoActivity;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.LogUtil;

import java.util.Map;
import java.util.Random;

public class ZmtTRTCCallImpl implements IZmtTRTCCall {

    /**
     * Created on the first sharedInstance call, so the Context passed then is kept and later
     * contexts are ignored until destroySharedInstance clears it.
     */
    private static IZmtTRTCCall iZmtTRTCCall;
    /**
     * Static and reassigned by every constructor; setListener on it replaces whatever listener was
     * set before.
     */
    private static TRTCCloud mTRTCCloud;
    private Context mContext;
    /**
     * Replaced by call() and by an incoming invitation; accept() does not change it, so it keeps
     * the value from the invitation.
     */
    private int mCurCallType = 2;
    /**
     * Either random from call() or the id received in accept(); it is copied into every outgoing
     * signal, busy and hang-up replies included.
     */
    private int mCurRoomID;
    private int mSdkAppId;
    private String mCurUserId;
    private String mCurUserSig;
    private boolean mIsUseFrontCamera;
    private boolean isTiming;
    /**
     * True from call()/accept() or a positive onEnterRoom result. It decides three things: whether
     * an invite gets a busy reply, whether action 4 means call end or cancel, and whether hangUp
     * becomes a reject.
     */
    private boolean isCalling;
    /**
     * External listener; every forward checks it for null, and destroy() sets it to null.
     */
    private IZmtTRTCAVListener listener;
    /**
     * Created once by startTiming and then reused; stopTiming cancels it but keeps the object.
     */
    private DownTimer timer;
    /**
     * Seconds. The same value sets the caller countdown length, the maximum age of an accepted
     * incoming signal and the timeout field sent in each signal.
     */
    private static final int TIME_OUT_COUNT = 30;


    public void setiZmtTRTCAVListener(IZmtTRTCAVListener iZmtTRTCAVListener) {
        listener = iZmtTRTCAVListener;
    }

    public static IZmtTRTCCall sharedInstance(Context context) {
        if (iZmtTRTCCall == null) {
            iZmtTRTCCall = new ZmtTRTCCallImpl(context);
        }
        return iZmtTRTCCall;
    }

    /**
     * Destroys before nulling, so the next sharedInstance builds a fresh object that registers its
     * listeners again.
     */
    public static void destroySharedInstance() {
        if (iZmtTRTCCall != null) {
            iZmtTRTCCall.destroy();
            iZmtTRTCCall = null;
            LogUtil.d("回收音视频操作实现类");
        }
    }

    /**
     * Routes TRTC events into the inner listener, so room errors and remote leaves get the same
     * cleanup as signal-driven events.
     */
    TRTCCloudListener cloudListener = new TRTCCloudListener() {
        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            iZmtTRTCAVListener.onError(errorCode, errorMsg);
        }

        @Override
        public void onEnterRoom(long result) {
            // TRTC reports a positive result on a successful entry and a negative error code on
            // failure.
            if (result > 0) {
                isCalling = true;
            } else {
                isCalling = false;
            }
        }

        @Override
        public void onExitRoom(int reason) {

        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            iZmtTRTCAVListener.onUserEnter(userId);
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            iZmtTRTCAVListener.onUserLeave(userId);
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            iZmtTRTCAVListener.onUserVideoAvailable(userId, available);
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            iZmtTRTCAVListener.onUserAudioAvailable(userId, available);
        }
    };

    V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            super.onRecvNewMessage(msg);
            // Only custom elements carry call signals; every other element type is ignored.
            if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            ChatUtils.CallAVBean videoBean = ChatUtils.interceptVideoCalls(msg.getMsgID(), new String(msg.getCustomElem().getData()));
            LogUtil.d("onRecvNewMessage Thread:" + Thread.currentThread().getName() + "->" + (videoBean != null ? videoBean.toString() : "videoBean == null") + "，消息生成时间:" + DateUtils.getMdhms(msg.getTimestamp() * 1000));
            // Timestamps are in seconds. A signal sent at 1000 and read at 1030 gives 30 >= 30, so
            // it is dropped. This check runs before the null check, so it applies to every custom
            // message.
            if ((System.currentTimeMillis() / 1000 - msg.getTimestamp()) >= TIME_OUT_COUNT) {
                LogUtil.d("已经处理或者已超时的历史音视频操作，不做处理");
                return;
            }
            if (videoBean != null) {
                LogUtil.d("onRecvNewMessage->音视频消息有效");
                // These codes match the type passed to sendCusMsg: 1 call, 2 accept, 3 reject, 4
                // hang-up, 5 busy reply. Code 6 is not sent in this class, and any unknown code is
                // ignored.
                switch (videoBean.getAction()) {
                    case 1:
                        iZmtTRTCAVListener.onInvited(videoBean);
                        break;
                    case 2:
                        iZmtTRTCAVListener.onAccept();
                        break;
                    case 3:
                        iZmtTRTCAVListener.onReject(videoBean.getInvitee());
                        break;
                    case 4:
                        // A code 4 received during a call means the peer ended it. Before that
                        // point it means the caller withdrew the invitation.
                        if (isCalling) {
                            iZmtTRTCAVListener.onCallEnd();
                        } else {
                            iZmtTRTCAVListener.onCancel();
                        }
                        break;
                    case 5:
                        iZmtTRTCAVListener.onLineBusy(videoBean.getInvitee());
                        break;
                    case 6:
                        iZmtTRTCAVListener.onCancel();
                        break;
                }
            }
        }
    };

    /**
     * Central handler for signal and room events; terminal events clear isCalling and leave the
     * room before the external listener hears of them.
     */
    IZmtTRTCAVListener iZmtTRTCAVListener = new IZmtTRTCAVListener() {
        @Override
        public void onError(int code, String msg) {
            LogUtil.d("onError->code:" + code + ",msg:" + msg);
            stopTiming();
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onError(code, msg);
            }
        }

        @Override
        public void onInvited(ChatUtils.CallAVBean videoBean) {
            LogUtil.d("onInvited");
            // When already in a call, it sends a busy reply, action 5, with position 1 so that the
            // original caller stays the inviter. The current call type is left unchanged and the
            // new invitation is not shown.
            if (isCalling) {
                sendCusMsg(5, videoBean.getInviter(), videoBean.getCall_type(), 1);
                return;
            } else {
                // Stored so that a later accept() applies the right video settings in
                // enterTRTCRoom. The room id is not stored here; accept() receives it as an
                // argument.
                mCurCallType = videoBean.getCall_type();
                if (listener != null) {
                    listener.onInvited(videoBean);
                }
                ChatVideoActivity.startBeingCall(mContext, videoBean);
            }
        }

        @Override
        public void onAccept() {
            LogUtil.d("onAccept Thread->" + Thread.currentThread().getName());
            // Only the caller has a countdown running, and its isCalling is already true from
            // call().
            stopTiming();
            if (listener != null) {
                listener.onAccept();
            }
        }

        @Override
        public void onUserEnter(String userId) {
            LogUtil.d("onUserEnter");
            if (listener != null) {
                listener.onUserEnter(userId);
            }
        }

        @Override
        public void onUserLeave(String userId) {
            LogUtil.d("onUserLeave");
            exitRoom();
            if (listener != null) {
                listener.onUserLeave(userId);
            }

        }

        @Override
        public void onReject(String userId) {
            LogUtil.d("onReject");
            stopTiming();
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onReject(userId);
            }

        }

        @Override
        public void onLineBusy(String userId) {
            LogUtil.d("onLineBusy");
            stopTiming();
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onLineBusy(userId);
            }

        }

        @Override
        public void onCancel() {
            LogUtil.d("onCancel");
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onCancel();
            }

        }

        @Override
        public void onTimeout() {
            LogUtil.d("onTimeout");
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onTimeout();
            }
        }

        @Override
        public void onCallEnd() {
            LogUtil.d("onCallEnd");
            isCalling = false;
            exitRoom();
            if (listener != null) {
                listener.onCallEnd();
            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            LogUtil.d("onUserVideoAvailable");
            if (listener != null) {
                listener.onUserVideoAvailable(userId, isVideoAvailable);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            LogUtil.d("onUserAudioAvailable");
            if (listener != null) {
                listener.onUserAudioAvailable(userId, isVideoAvailable);
            }
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> userVolumes) {
            LogUtil.d("onUserVoiceVolume");
            if (listener != null) {
                listener.onUserVoiceVolume(userVolumes);
            }
        }
    };


    /**
     * Both listeners are registered here and removed again in destroy().
     */
    public ZmtTRTCCallImpl(Context context) {
        mContext = context;
        mTRTCCloud = TRTCCloud.sharedInstance(context);
        mTRTCCloud.setListener(cloudListener);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
        LogUtil.d("初始化ZmtTRTCCallImpl");
    }

    /**
     * The room is not left here; only the listeners and the countdown are released.
     */
    @Override
    public void destroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        stopTiming();
        setiZmtTRTCAVListener(null);
        mTRTCCloud.setListener(null);
    }

    /**
     * Credentials come from the TUIKit configuration; enterTRTCRoom builds its TRTCParams from
     * them.
     */
    @Override
    public void init() {
        mSdkAppId = TUIKit.getConfigs().getGeneralConfig().getSDKAppId();
        mCurUserId = TUIKit.getConfigs().getGeneralConfig().getUserId();
        mCurUserSig = TUIKit.getConfigs().getGeneralConfig().getUserSig();
    }

    @Override
    public void call(String userId, int callType) {
        // The room id is generated first because the invitation must carry it.
        mCurRoomID = generateRoomID();
        mCurCallType = callType;
        // Position 2 marks this side as the inviter. The countdown started below ends in onTimeout
        // unless an accept, reject or busy reply stops it first.
        sendCusMsg(1, userId, callType, 2);
        isCalling = true;
        enterTRTCRoom();
        startTiming();
    }

    @Override
    public void accept(String userId, int callType, int roomId) {
        // Uses the room id from the invitation, so both sides enter the same room.
        mCurRoomID = roomId;
        sendCusMsg(2, userId, callType, 1);
        enterTRTCRoom();
        isCalling = true;
        stopTiming();
    }

    @Override
    public void reject(String userId, int callType) {
        // The callee has not entered the room yet, so there is nothing to exit.
        sendCusMsg(3, userId, callType, 1);
        isCalling = false;
        stopTiming();
    }

    @Override
    public void hangUp(String userId, int callType, int viewFromPosition) {
        // Before the call connects, a hang-up is sent as a reject, action 3, rather than as action
        // 4.
        if (!isCalling) {
            reject(userId, callType);
            return;
        }
        // The caller's position keeps the inviter and invitee fields in the same roles as in the
        // original invitation.
        sendCusMsg(4, userId, callType, viewFromPosition);
        isCalling = false;
        stopTiming();
        exitRoom();
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig) {
        // An empty user id is ignored, and the previous credentials stay in use.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        mSdkAppId = sdkAppId;
        mCurUserId = userId;
        mCurUserSig = userSig;

    }

    @Override
    public void logout() {
        // No signal goes to the peer here; only the local state and the room are cleared.
        stopTiming();
        exitRoom();
        isCalling = false;
    }

    @Override
    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        mTRTCCloud.startRemoteView(userId, view);
    }

    @Override
    public void stopRemoteView(String userId) {
        mTRTCCloud.stopRemoteView(userId);
    }

    @Override
    public void openCamera(boolean frontCamera, TXCloudVideoView view) {
        if (view == null) {
            return;
        }
        mIsUseFrontCamera = frontCamera;
        mTRTCCloud.startLocalPreview(frontCamera, view);
    }

    @Override
    public void closeCamera() {
        mTRTCCloud.stopLocalPreview();
    }

    @Override
    public void switchCamera(boolean frontCamera) {
        // TRTC only toggles the camera, so the requested side is compared with the tracked one
        // first. The flag starts false and is set by openCamera.
        if (mIsUseFrontCamera == frontCamera) {
            return;
        }
        mIsUseFrontCamera = frontCamera;
        mTRTCCloud.switchCamera();
    }

    @Override
    public void setMicMute(boolean mute) {
        mTRTCCloud.muteLocalAudio(mute);
    }

    @Override
    public void setHandsFree(boolean on) {
        if (on) {
            //免提模式
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        } else {
            mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        }
    }

    @Override
    public void setListener(IZmtTRTCAVListener listener) {
        setiZmtTRTCAVListener(listener);
    }

    private void exitRoom() {
        // Preview and microphone are stopped before leaving the room.
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.exitRoom();
    }

    private void enterTRTCRoom() {
        // mCurCallType is updated by an incoming invitation and by call().
        // Beauty and encoder settings are applied only when it is 2, which is also the initial
        // value.
        if (mCurCallType == 2) {
            TXBeautyManager b = mTRTCCloud.getBeautyManager();
            //设置美颜风格和等级
            b.setBeautyStyle(1);
            b.setBeautyLevel(6);

            TRTCCloudDef.TRTCVideoEncParam param = new TRTCCloudDef.TRTCVideoEncParam();
            param.videoResolution = 110;
            // Bitrate is in kbps. enableAdjustRes lets the SDK lower the resolution when the
            // network is poor.
            param.videoFps = 15;
            param.videoBitrate = 1000;
            param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT;
            param.enableAdjustRes = true;
            mTRTCCloud.setVideoEncoderParam(param);
        }
        // Anchor role, so both sides publish audio and video.
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams(mSdkAppId, mCurUserId, mCurUserSig, mCurRoomID, "", "");
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        // Volume is evaluated every 300 ms.
        mTRTCCloud.enableAudioVolumeEvaluation(300);
        //外放模式
        mTRTCCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
        mTRTCCloud.startLocalAudio();
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private static int generateRoomID() {
        Random random = new Random();
        // nextInt(Integer.MAX_VALUE) gives 0 to 2147483646, so the id is never negative. It is not
        // checked against rooms already in use.
        int roomId = random.nextInt(Integer.MAX_VALUE);
        return roomId;
    }

    /**
     * type is the action code. Position 2 means this side placed the call. For example, when A
     * calls B, A sends position 2 and B accepts with position 1 and peer "A"; both signals then
     * carry inviter A and invitee B.
     */
    private void sendCusMsg(final int type, final String userId, int callType, int viewFromPosition) {
        ChatUtils.CallAVBean videoBean = new ChatUtils.CallAVBean();
        videoBean.setCall_type(callType);
        // 2：本方为主叫方，对方为被叫方
        if (viewFromPosition == 2) {
            videoBean.setInvitee(userId);
            videoBean.setInviter(mCurUserId);
        } else {
            videoBean.setInvitee(mCurUserId);
            videoBean.setInviter(userId);
        }
        videoBean.setRoom_id(mCurRoomID);
        videoBean.setAction(type);
        // TIME_OUT_COUNT is also what the receiver uses to drop stale signals.
        videoBean.setTimeout(TIME_OUT_COUNT);
        // The message body is serialized with fastjson, while the push extension below uses Gson.
        String json = JSON.toJSONString(videoBean);
        LogUtil.d("发送自定义消息->" + json);


        //构造自定义的消息
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(json.getBytes());

        // The offline push carries the same bean, wrapped in IMPushBean, in its ext bytes.
        V2TIMOfflinePushInfo offlinePushInfo = new V2TIMOfflinePushInfo();
        IMPushBean imPushBean = new IMPushBean();
        imPushBean.setCallAVBean(videoBean);
        String ext = new Gson().toJson(imPushBean);
        offlinePushInfo.setExt(ext.getBytes());
        LogUtil.d("ext->" + new Gson().toJson(imPushBean));
        offlinePushInfo.setAndroidOPPOChannelID("tintin_im_notification");
        offlinePushInfo.setTitle("示例应用");
        offlinePushInfo.setDesc("邀请您进行视频通话");
        // Sent one-to-one to userId with no group and not online-only. Results are only logged; a
        // failed send does not change the call state.
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT,
                false, offlinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int i) {

                        LogUtil.d("发送自定义消息进度->" + i);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.d("发送自定义消息失败->"+" code:"+code+",des:"+desc);
                    }

                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        LogUtil.d("发送自定义消息成功");
                    }
                });
    }

    private void stopTiming() {
        // The object is kept after cancelling, so startTiming can restart it.
        if (timer != null) {
            timer.cancel();
            LogUtil.d("停止计时");

        }
    }

    private void startTiming() {
        // CountDownTimer.start() runs the full 30 seconds again each time, even on a reused timer.
        if ( timer == null){
            timer = new DownTimer(1000 * TIME_OUT_COUNT, 1000);
        }
        timer.start();
    }

    class DownTimer extends CountDownTimer {

        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.d("onTick->开始计时超时时间:" + millisUntilFinished / 1000);

        }

        @Override
        public void onFinish() {
            // The caller went 30 seconds without an accept, reject or busy reply, so the call is
            // timed out and the room left.
            iZmtTRTCAVListener.onTimeout();
        }
    }

    /**
     * Runs on the main thread. The message what field is the elapsed second count, and a count of
     * 30 or more stops the countdown and reports a timeout.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what >= TIME_OUT_COUNT) {
                stopTiming();
                iZmtTRTCAVListener.onTimeout();
            }
        }
    };

    /**
     * Posts an increasing count once per second while isTiming holds; the 30th post triggers the
     * handler's timeout. The blocking sleep means it has to run on a background thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                isTiming = true;
                int i = 0;
                while (isTiming) {
                    i++;
                    handler.sendEmptyMessage(i);
                    LogUtil.d("开始计时超时时间:" + i + "，isTiming->" + isTiming);
                    Thread.sleep(1000);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };
}
