/*
 * Runs one-to-one video calls through ZmtTRTCCallImpl, whose signalling travels as IM custom
 * messages holding a JSON CallAVBean and whose media goes through TRTC rooms. The first test calls
 * out as "doctor" and reads the invite the callee would see. A second TRTC sub-cloud then enters
 * the named room as the patient, and the test checks the listener events, the user bound to each
 * view and the hang-up signal. The second test takes the callee's side: a stale invite is ignored
 * and a fresh one starts ChatVideoActivity. Accepting sends a reply, a second caller is answered
 * busy and the caller's hang-up ends the call. Both tests reset the shared call object and the IM
 * log-in before and after.
 */
package com.tordania.common.ui.chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.ChatUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tordania.common.ui.chat.activity.ChatVideoActivity;
import com.tordania.common.util.ApplicationUtils;
import com.tordania.common.widget.ZmtVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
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
        // A one-element array lets the anonymous callback hand its result out; it is read only
        // after idle() has run the callback.
        ChatUtils.CallAVBean[] signal = new ChatUtils.CallAVBean[1];
        // Scans up to 100 conversations for the one with userId and parses the custom data of its
        // last message with ChatUtils.interceptVideoCalls.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                for (V2TIMConversation c : result.getConversationList()) {
                    if (c.getUserID().equals(userId)) {
                        // Only the last message is read, so this returns the most recent signal
                        // even when several were sent to that user.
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

    /** Records what the call screen hears; remote video goes into remoteView, as the screen does. */
    static class Recorder implements IZmtTRTCAVListener {
        final List<String> heard;
        final IZmtTRTCCall call;
        /**
         * Null in the incoming-signals test, where no media is checked.
         */
        final TXCloudVideoView remoteView;

        Recorder(List<String> heard, IZmtTRTCCall call, TXCloudVideoView remoteView) {
            this.heard = heard;
            this.call = call;
            this.remoteView = remoteView;
        }

        @Override public void onError(int code, String msg) { heard.add("error " + code); }
        @Override public void onInvited(ChatUtils.CallAVBean videoBean) { heard.add("invited " + videoBean.getInviter()); }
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
            // Video availability binds or unbinds remoteView instead of adding an entry to heard;
            // the bound user is checked on the view itself.
            if (available) {
                call.startRemoteView(userId, remoteView);
            } else {
                call.stopRemoteView(userId);
            }
        }

        @Override public void onUserAudioAvailable(String userId, boolean available) { heard.add("audio " + userId + " " + available); }
        @Override public void onUserVoiceVolume(Map<String, Integer> volumes) { }
    }

    /**
     * Builds a signal as a peer would send it: call_type 2 with the given action and room,
     * serialised with JSON.toJSONString and delivered as a custom message from the sender.
     */
    private static void signal(String from, String to, int action, long roomId) {
        ChatUtils.CallAVBean bean = new ChatUtils.CallAVBean();
        bean.setInviter(from);
        bean.setInvitee(to);
        bean.setCall_type(2);
        bean.setAction(action);
        bean.setRoom_id(roomId);
        V2TIMMessage msg = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONString(bean).getBytes());
        V2TIMManager.getMessageManager().deliver(from, msg);
    }

    @Test
    public void callRemoteJoinsShownThenHangUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // ZmtVideoView is used for both views so the test can read which user each is bound to
        // through getUserId.
        ZmtVideoView localView = new ZmtVideoView(activity);
        ZmtVideoView remoteView = new ZmtVideoView(activity);
        List<String> heard = new ArrayList<>();

        ApplicationUtils.init(RuntimeEnvironment.getApplication());
        // Cleared first so the shared call object is built anew for the user logged in below.
        ZmtTRTCCallImpl.destroySharedInstance();
        // logging in to IM readies the call object for this user
        TXIMManager.getInstance().login("doctor");
        // The log-in completes on the main looper, so sharedInstance is taken only after idling.
        idle();
        IZmtTRTCCall call = ZmtTRTCCallImpl.sharedInstance(activity);
        call.setListener(new Recorder(heard, call, remoteView));

        // A sub-cloud acts as the second party in the same process, so the room can hold both
        // users.
        TRTCCloud patient = TRTCCloud.sharedInstance(activity).createSubCloud();
        try {
            // Opening the camera binds the local view to the logged-in user, "doctor", as asserted
            // below.
            call.openCamera(true, localView);
            call.call("patient", 2);
            idle();
            ChatUtils.CallAVBean invite = lastSignal("patient");
            // Action 1 is the invitation, sent with the caller as inviter.
            assertEquals(1, invite.getAction());
            assertEquals("doctor", invite.getInviter());
            assertEquals("doctor", localView.getUserId());

            // the patient takes the invitation and enters the room it names, camera and microphone on
            List<String> patientHeard = new ArrayList<>();
            patient.setListener(new TRTCCloudListener() {
                @Override
                public void onRemoteUserLeaveRoom(String userId, int reason) {
                    patientHeard.add("leave " + userId);
                }
            });
            patient.startLocalPreview(true, new TXCloudVideoView(activity));
            patient.startLocalAudio();
            // Enters the room the invite named; the bean holds the room id as a long, narrowed to
            // int for TRTCParams.
            patient.enterRoom(new TRTCCloudDef.TRTCParams(SDK_APP_ID, "patient", "sig", (int) invite.getRoom_id(), "", ""),
                    TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
            idle();
            // Only enter and audio are recorded, because video availability goes to remoteView,
            // which is then found bound to the patient.
            assertEquals(List.of("enter patient", "audio patient true"), heard);
            assertEquals("patient", remoteView.getUserId());

            // After hang-up, the callee's last signal is action 4, the patient's listener sees the
            // doctor leave and both views are unbound.
            call.hangUp("patient", 2, 2);
            idle();
            assertEquals(4, lastSignal("patient").getAction());
            assertEquals(List.of("leave doctor"), patientHeard);
            assertNull(localView.getUserId());
            assertNull(remoteView.getUserId());
        } finally {
            // Runs even when an assertion fails, leaving no room, shared call or IM log-in for the
            // next test.
            patient.exitRoom();
            ZmtTRTCCallImpl.destroySharedInstance();
            TXIMManager.getInstance().logout();
            idle();
        }
    }

    @Test
    public void incomingSignalsStaleInviteBusyAndEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        ApplicationUtils.init(app);
        // The same reset as the first test, now logged in as the callee.
        ZmtTRTCCallImpl.destroySharedInstance();
        TXIMManager.getInstance().login("patient");
        idle();
        IZmtTRTCCall call = ZmtTRTCCallImpl.sharedInstance(app);
        // No remote view is given, because this test checks signalling and screens, not media.
        call.setListener(new Recorder(heard, call, null));
        try {
            // an invitation 31 s old is dropped: no call screen
            ChatUtils.CallAVBean stale = new ChatUtils.CallAVBean();
            stale.setInviter("doctor");
            stale.setAction(1);
            V2TIMMessage old = V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONString(stale).getBytes());
            // The private timestamp field is shifted back by 31 through reflection, so the message
            // arrives older than a fresh invitation.
            Field sent = V2TIMMessage.class.getDeclaredField("timestamp");
            sent.setAccessible(true);
            sent.setLong(old, sent.getLong(old) - 31);
            V2TIMManager.getMessageManager().deliver("doctor", old);
            idle();
            // A dropped invitation starts no activity.
            assertNull(shadowOf(app).getNextStartedActivity());

            // Room 77 lets the screen's data extra and the later accept be matched to this
            // invitation.
            signal("doctor", "patient", 1, 77);
            idle();
            Intent screen = shadowOf(app).getNextStartedActivity();
            assertEquals(ChatVideoActivity.class.getName(), screen.getComponent().getClassName());
            // The screen opens in its being-called mode and carries the whole signal bean, room
            // included.
            assertEquals(ChatVideoActivity.TYPE_BEING_CALLED, screen.getIntExtra("fromCall", -1));
            assertEquals(77, ((ChatUtils.CallAVBean) screen.getSerializableExtra("data")).getRoom_id());

            // Accepting takes the inviter, call type and room from the invitation.
            call.accept("doctor", 2, 77);
            idle();
            // Action 2 is the acceptance reply, found in the conversation with the doctor.
            assertEquals(2, lastSignal("doctor").getAction());
            // while in a call another invitation is answered busy, to its inviter
            signal("nurse", "patient", 1, 88);
            idle();
            // The busy reply, action 5, keeps the second caller as inviter and lands in that
            // caller's conversation.
            ChatUtils.CallAVBean busy = lastSignal("nurse");
            assertEquals(5, busy.getAction());
            assertEquals("nurse", busy.getInviter());
            // No second call screen opens while a call is in progress.
            assertNull(shadowOf(app).getNextStartedActivity());

            // the doctor hangs up: the call ends
            signal("doctor", "patient", 4, 77);
            idle();
            // The stale invite, the accept and the busy exchange add no entries, so the list is
            // just the fresh invitation and the end.
            assertEquals(List.of("invited doctor", "end"), heard);
        } finally {
            ZmtTRTCCallImpl.destroySharedInstance();
            TXIMManager.getInstance().logout();
            idle();
        }
    }
}
