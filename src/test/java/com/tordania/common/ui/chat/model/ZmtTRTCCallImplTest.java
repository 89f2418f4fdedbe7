package com.tordania.common.ui.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.widget.ZmtVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZmtTRTCCallImplTest {

    /** as DDApplication configures it */
    private static final int SDK_APP_ID = 0;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last call signal sent to userId, as the callee would read it. */
    private static ChatUtils.CallAVBean lastSignal(String userId) {
        ChatUtils.CallAVBean[] signal = new ChatUtils.CallAVBean[1];
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getUserID().equals(userId)) {
                        signal[0] = ChatUtils.interceptVideoCalls(c.getLastMessage().getMsgID(), new String(c.getLastMessage().getCustomElem().getData()));
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        idle();
        return signal[0];
    }

    @Test
    public void callRemoteJoinsShownThenHangUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZmtVideoView localView = new ZmtVideoView(activity);
        ZmtVideoView remoteView = new ZmtVideoView(activity);
        List<String> heard = new ArrayList<>();

        ApplicationUtils.init(RuntimeEnvironment.getApplication());
        ZmtTRTCCallImpl.destroySharedInstance();
        // logging in to IM readies the call object for this user
        TXIMManager.getInstance().login("doctor");
        idle();
        IZmtTRTCCall call = ZmtTRTCCallImpl.sharedInstance(activity);
        call.setListener(new IZmtTRTCAVListener() {
            @Override public void onError(int code, String msg) { heard.add("error " + code); }
            @Override public void onInvited(ChatUtils.CallAVBean videoBean) { heard.add("invited"); }
            @Override public void onAccept() { heard.add("accept"); }
            @Override public void onUserEnter(String userId) { heard.add("enter " + userId); }
            @Override public void onUserLeave(String userId) { heard.add("leave " + userId); }
            @Override public void onReject(String userId) { heard.add("reject"); }
            @Override public void onLineBusy(String userId) { heard.add("busy"); }
            @Override public void onCancel() { heard.add("cancel"); }
            @Override public void onTimeout() { heard.add("timeout"); }
            @Override public void onCallEnd() { heard.add("end"); }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // as the call screen does: remote video goes into the big view
                if (available) {
                    call.startRemoteView(userId, remoteView);
                } else {
                    call.stopRemoteView(userId);
                }
            }

            @Override public void onUserAudioAvailable(String userId, boolean available) { heard.add("audio " + userId + " " + available); }
            @Override public void onUserVoiceVolume(Map<String, Integer> volumes) { }
        });

        call.openCamera(true, localView);
        call.call("patient", 2);
        idle();
        ChatUtils.CallAVBean invite = lastSignal("patient");
        assertEquals(1, invite.getAction());
        assertEquals("doctor", invite.getInviter());
        assertEquals("doctor", localView.getUserId());

        // the patient takes the invitation and enters the room it names, camera and microphone on
        TRTCCloud patient = TRTCCloud.sharedInstance(activity).createSubCloud();
        List<String> patientHeard = new ArrayList<>();
        patient.setListener(new TRTCCloudListener() {
            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                patientHeard.add("leave " + userId);
            }
        });
        patient.startLocalPreview(true, new TXCloudVideoView(activity));
        patient.startLocalAudio();
        patient.enterRoom(new TRTCCloudDef.TRTCParams(SDK_APP_ID, "patient", "sig", (int) invite.getRoom_id(), "", ""),
                TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
        idle();
        assertEquals(List.of("enter patient", "audio patient true"), heard);
        assertEquals("patient", remoteView.getUserId());

        call.hangUp("patient", 2, 2);
        idle();
        assertEquals(4, lastSignal("patient").getAction());
        assertEquals(List.of("leave doctor"), patientHeard);
        assertNull(localView.getUserId());
        assertNull(remoteView.getUserId());
        patient.exitRoom();
        ZmtTRTCCallImpl.destroySharedInstance();
        TXIMManager.getInstance().logout();
        idle();
    }
}
