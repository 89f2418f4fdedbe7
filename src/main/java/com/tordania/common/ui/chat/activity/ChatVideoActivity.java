/*
 * Runs one side of a one-to-one video call, either placing it or answering it, on a full-screen
 * screen that keeps the display on. startCall or startBeingCall packs a CallAVBean and a direction
 * into the intent. initData reads them, loads the other party's profile and asks for camera and
 * microphone permission. Once permission is granted, initUiState opens the local preview and
 * either dials or shows the answer controls. Events from the shared call object arrive through
 * listener: a remote user entering switches to the in-call layout and starts a per-second timer,
 * while reject, cancel, timeout, busy, error or call end close the screen.
 */
package com.tordania.common.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.ChatUtils.CallAVBean;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityChatVideoBinding;
import com.tordania.common.ui.chat.event.CallVideoRefreshEvent;
import com.tordania.common.ui.chat.model.IZmtTRTCAVListener;
import com.tordania.common.ui.chat.model.IZmtTRTCCall;
import com.tordania.common.ui.chat.model.ZmtTRTCCallImpl;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.chart.DisplayUtil;
import com.zxing.code.PermissionsManger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Control taps go through onClick. The fields below hold the call direction and toggle state,
 * shared by the click handler, the call listener and the timer thread.
 */
public class ChatVideoActivity extends BaseActivity<ActivityChatVideoBinding> implements View.OnClickListener {


    /**
     * Values for the fromCall extra. Every direction check tests only for TYPE_CALL, so any other
     * value, including the -1 default for a missing extra, takes the answering path.
     */
    public static final int TYPE_BEING_CALLED = 1;
    public static final int TYPE_CALL = 2;
    /**
     * Flipped only after setHandsFree has been sent its opposite, so it always holds the state
     * last requested.
     */
    private boolean isHf = true;//handfree
    private boolean isFrontCamera = true;
    private int fromCall;
    private CallAVBean callAVBean;
    private IZmtTRTCCall zmtTRTCCall;
    /**
     * Checked by the timer thread on each pass; stopTiming clears it, so the loop exits after its
     * current sleep.
     */
    private boolean isTiming = true;
    /**
     * Elapsed seconds. The timer thread increments it and the UI thread reads it to render the
     * call duration.
     */
    private long timeCount = 0;
    /**
     * Guards startTiming so that repeated onUserEnter callbacks never start a second timer thread.
     */
    private boolean timingStarted = false;

    @Override
    public void setContentViewBefore() {
        super.setContentViewBefore();
        // Runs before the content view is set, because requestWindowFeature must be called before
        // any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected ActivityChatVideoBinding getViewBinding() {
        return ActivityChatVideoBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // videoView2 starts as the full-screen local preview with gestures on; videoView has them
        // off until switchVideoView inverts both flags.
        mViewBinding.videoView2.isOpenGesture = true;
        mViewBinding.videoView.isOpenGesture = false;
    }

    @Override
    protected void initData() {
        // The call object is shared, so attaching this listener routes every call event into this
        // screen until onDestroy detaches it.
        zmtTRTCCall = ZmtTRTCCallImpl.sharedInstance(this);
        zmtTRTCCall.setListener(listener);

        // Both extras are written by startCall or startBeingCall.
        callAVBean = (CallAVBean) getIntent().getSerializableExtra("data");
        fromCall = getIntent().getIntExtra("fromCall", -1);

        List<String> list = new ArrayList<>();
        // The other party is the invitee when dialling and the inviter when answering; every
        // hangUp call below makes the same choice.
        list.add(fromCall == TYPE_CALL ? callAVBean.getInvitee() : callAVBean.getInviter());

        // The profile lookup is asynchronous and does not wait on the permission check below. On
        // error the name and avatar keep their layout defaults.
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // The other party's profile fills the name and avatar. An empty result leaves them
                // unchanged, and a blank nickname shows placeholder text.
                if (v2TIMUserFullInfos != null && !v2TIMUserFullInfos.isEmpty()) {
                    CommonImageLoader.displayImage(v2TIMUserFullInfos.get(0).getFaceUrl(), mViewBinding.oppositeImage);
                    mViewBinding.oppositeNameTv.setText(TextUtils.isEmpty(v2TIMUserFullInfos.get(0).getNickName()) ? "未知昵称" : v2TIMUserFullInfos.get(0).getNickName());
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // On grant the call UI is set up. On denial an incoming invite is rejected so the caller
        // gets an answer, while an outgoing call simply closes, because call() only runs inside
        // initUiState.
        PermissionsManger.with(ChatVideoActivity.this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
            @Override
            public void onGranted() {
                initUiState();
            }

            @Override
            public void onDenied() {
                if (fromCall != TYPE_CALL) {
                    zmtTRTCCall.reject(callAVBean.getInviter(), callAVBean.getCall_type());
                }
                finish();
            }
        }, "相机/麦克风", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
    }

    /**
     * Reached only after permission is granted, since opening the camera and dialling both need
     * it.
     */
    private void initUiState() {
        // The local preview fills the screen until a remote user enters, when startCallingForUi
        // shrinks it to a corner tile.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.videoView2.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mViewBinding.videoView2.setLayoutParams(params);

        zmtTRTCCall.openCamera(isFrontCamera, mViewBinding.videoView2);
        // Dialling places the call at once and shows only the cancel control. Answering shows
        // accept and reject over a blur shade and waits for a tap.
        if (fromCall == TYPE_CALL) {
            zmtTRTCCall.call(callAVBean.getInvitee(), callAVBean.getCall_type());
            mViewBinding.callingLayout.setVisibility(View.GONE);
            mViewBinding.cancelInviteLayout.setVisibility(View.VISIBLE);

            mViewBinding.beInviteLayout.setVisibility(View.GONE);
            mViewBinding.shadeBlur.setVisibility(View.GONE);
            mViewBinding.oppositeHintTv.setText("正在等待对方接受邀请...");
        } else {
            mViewBinding.callingLayout.setVisibility(View.GONE);
            mViewBinding.beInviteLayout.setVisibility(View.VISIBLE);

            mViewBinding.cancelInviteLayout.setVisibility(View.GONE);
            mViewBinding.shadeBlur.setVisibility(View.VISIBLE);
            mViewBinding.oppositeHintTv.setText("邀请你视频通话");
        }
    }

    @Override
    protected void setListener() {
        // Tapping a view swaps the two views' layouts, then brings the other view to the front so
        // the one that just became the small tile sits above the full-screen one.
        mViewBinding.videoView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchVideoView();
                mViewBinding.contentLayout.bringChildToFront(mViewBinding.videoView);
            }
        });
        mViewBinding.videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switchVideoView();
                mViewBinding.contentLayout.bringChildToFront(mViewBinding.videoView2);
            }
        });
        mViewBinding.cancelInviteLayout.setOnClickListener(this);
        mViewBinding.beRejectLayout.setOnClickListener(this);
        mViewBinding.beAcceptLayout.setOnClickListener(this);
        mViewBinding.callingSwitchVoiceLayout.setOnClickListener(this);
        mViewBinding.callingHangupLayout.setOnClickListener(this);
        mViewBinding.callingSwitchCameraLayout.setOnClickListener(this);
    }

    /**
     * Each terminal event shows a toast and finishes; onDestroy then stops the timer and releases
     * the camera.
     */
    IZmtTRTCAVListener listener = new IZmtTRTCAVListener() {

        @Override
        public void onInvited(CallAVBean callAVBean) {

        }

        @Override
        public void onAccept() {
        }

        @Override
        public void onError(int errCode, String errInfo) {
            ToastUtil.showShort("通话异常");
            finish();
        }

        @Override
        public void onUserEnter(String userId) {

            // A remote user joining means the call is connected in either direction, so the
            // in-call layout and the timer start here.
            startCallingForUi();
        }

        @Override
        public void onUserLeave(String userId) {

        }

        @Override
        public void onReject(String userId) {
            ToastUtil.showShort("对方已拒绝");
            finish();
        }

        @Override
        public void onLineBusy(String userId) {
            ToastUtil.showShort("对方忙线中");
            finish();
        }

        @Override
        public void onCancel() {
            ToastUtil.showShort("对方已取消");
            finish();
        }

        @Override
        public void onTimeout() {
            ToastUtil.showShort("呼叫超时");
            finish();
        }

        @Override
        public void onCallEnd() {
            ToastUtil.showShort("通话结束");
            finish();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
            ToastUtil.showShort(isVideoAvailable ? "对方开启了视频" : "对方关闭了视频");
            if (isVideoAvailable) {
                // The remote stream renders into videoView at whatever size switchVideoView has
                // currently given it.
                zmtTRTCCall.startRemoteView(userId, mViewBinding.videoView);
            } else {
                zmtTRTCCall.stopRemoteView(userId);
            }
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
            ToastUtil.showShort(isVideoAvailable ? "对方开启了声音" : "对方关闭了声音");
        }

        @Override
        public void onUserVoiceVolume(Map<String, Integer> volumeMap) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer lets its thread exit after its current sleep. Clearing the listener
        // keeps later call events from reaching this finished activity.
        stopTiming();
        zmtTRTCCall.closeCamera();
        zmtTRTCCall.setListener(null);
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the hang-up then targets the same party as in onClick
        // and passes fromCall along.
        super.onBackPressed();
        if (fromCall == TYPE_CALL) {
            zmtTRTCCall.hangUp(callAVBean.getInvitee(), callAVBean.getCall_type(), fromCall);
        } else {
            zmtTRTCCall.hangUp(callAVBean.getInviter(), callAVBean.getCall_type(), fromCall);
        }
    }

    private void switchVideoView() {

        // Swaps the layout param objects outright, so size and margins trade places; after
        // startCallingForUi, for example, the corner-tile params move from videoView2 to
        // videoView.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.videoView2.getLayoutParams();
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mViewBinding.videoView.getLayoutParams();

        mViewBinding.videoView2.setLayoutParams(params2);
        mViewBinding.videoView.setLayoutParams(params);

        // Inverting both flags keeps exactly one of the two views handling gestures, since they
        // start as true and false.
        mViewBinding.videoView2.isOpenGesture = !mViewBinding.videoView2.isOpenGesture;
        mViewBinding.videoView.isOpenGesture = !mViewBinding.videoView.isOpenGesture;
    }

    /**
     * Builds an outgoing call: only the invitee and call type are set on the bean.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void startCall(Context context, String toUserId, String nickName, String headUrl) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        CallAVBean callAVBean = new CallAVBean();
        callAVBean.setInvitee(toUserId);
        callAVBean.setCall_type(TYPE_CALL);
        intent.putExtra("fromCall", TYPE_CALL);
        intent.putExtra("data", callAVBean);
        intent.putExtra("nickName", nickName);
        intent.putExtra("headUrl", headUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Used for an incoming invitation. The bean must carry the inviter, call type and room id,
     * because reject and accept read them.
     */
    public static void startBeingCall(Context context, CallAVBean callAVBean) {
        Intent intent = new Intent(context, ChatVideoActivity.class);
        intent.putExtra("fromCall", TYPE_BEING_CALLED);
        intent.putExtra("data", callAVBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Hanging up a live call and cancelling an outgoing invite share this branch.
        if (id == R.id.calling_hangup_layout || id == R.id.cancel_invite_layout) {
            if (fromCall == TYPE_CALL) {
                zmtTRTCCall.hangUp(callAVBean.getInvitee(), callAVBean.getCall_type(), fromCall);
            } else {
                zmtTRTCCall.hangUp(callAVBean.getInviter(), callAVBean.getCall_type(), fromCall);
            }
            finish();
        } else if (id == R.id.be_reject_layout) {
            zmtTRTCCall.reject(callAVBean.getInviter(), callAVBean.getCall_type());
            finish();
        } else if (id == R.id.be_accept_layout) {
            // Posts a refresh event, then joins using the bean's room id cast to int. The screen
            // stays open, and the layout changes only when onUserEnter arrives.
            EventBus.getDefault().post(new CallVideoRefreshEvent());
            zmtTRTCCall.accept(callAVBean.getInviter(), callAVBean.getCall_type(), (int) callAVBean.getRoom_id());
        } else if (id == R.id.calling_switch_voice_layout) {
            // The new state is sent before the field flips; the icon and label are then set to
            // match the state now in effect.
            zmtTRTCCall.setHandsFree(!isHf);
            isHf = !isHf;
            if (isHf) {
                mViewBinding.callingSwitchVoiceImage.setImageResource(R.mipmap.ic_im_speaker_open);
                mViewBinding.callingSwitchVoiceTv.setText("切换到听筒");
            } else {
                mViewBinding.callingSwitchVoiceImage.setImageResource(R.mipmap.ic_im_speaker_close);
                mViewBinding.callingSwitchVoiceTv.setText("切换到扬声器");
            }
        } else if (id == R.id.calling_switch_camera_layout) {
            // Same pattern as the speaker toggle: the camera is switched to the opposite facing,
            // then the field is flipped.
            zmtTRTCCall.switchCamera(!isFrontCamera);
            isFrontCamera = !isFrontCamera;
        }
    }

    private void startCallingForUi() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewBinding.videoView2.getLayoutParams();
        // Shrinks the preview to the dp_120 by dp_180 tile, inset dp_20 from the top and right.
        // The left margin is screen width minus tile width minus inset; for example, with a 1080
        // px screen, a 360 px tile and a 60 px inset, 1080 − 360 − 60 = 660 px.
        params.height = (int) getResources().getDimension(R.dimen.dp_180);
        params.width = (int) getResources().getDimension(R.dimen.dp_120);
        params.topMargin = (int) getResources().getDimension(R.dimen.dp_20);
        params.leftMargin = DisplayUtil.getWidth(this) - params.width - (int) getResources().getDimension(R.dimen.dp_20);
        mViewBinding.videoView2.setLayoutParams(params);

        // Every pre-call layout is hidden so only the in-call controls remain, whichever direction
        // the call came from.
        mViewBinding.callingLayout.setVisibility(View.VISIBLE);
        mViewBinding.oppositeLayout.setVisibility(View.GONE);
        mViewBinding.cancelInviteLayout.setVisibility(View.GONE);
        mViewBinding.beInviteLayout.setVisibility(View.GONE);
        mViewBinding.shadeBlur.setVisibility(View.GONE);

        startTiming();
    }

    private void startTiming() {
        if (timingStarted) {
            return;
        }
        timingStarted = true;
        timeCount = 0;
        // Counts on a background thread that sleeps one second per pass. Each tick posts the text
        // update to the main thread, since views can only be touched there. timeCount is
        // incremented before the first sleep, so the display shows 1 second immediately; after 65
        // ticks getMS receives 65000 ms.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (isTiming) {
                        timeCount++;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.callingTimeTv.setText(DateUtils.getMS(timeCount * 1000L));
                            }
                        });
                        Thread.sleep(1000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void stopTiming() {
        isTiming = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to the permission manager used by initData.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // returning from the permission settings screen
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            // Checks again with the same outcomes as in initData: granting permission in settings
            // resumes setup, and leaving it off closes the screen, rejecting an incoming invite.
            PermissionsManger.with(this).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                @Override
                public void onGranted() {
                    initUiState();
                }

                @Override
                public void onDenied() {
                    if (fromCall != TYPE_CALL) {
                        zmtTRTCCall.reject(callAVBean.getInviter(), callAVBean.getCall_type());
                    }
                    finish();
                }
            }, "相机/麦克风", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        }
    }
}
