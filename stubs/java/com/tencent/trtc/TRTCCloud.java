// Stand-in for the Tencent TRTC video-call SDK (com.tencent.trtc), not served here (the served SDK loads
// native code). No media: rooms and who is in them, with their camera and microphone state, are kept
// in memory for this process, and the listener hears entering, remote users coming and going, their
// video/audio state and exit, on the main thread. Another participant is a createSubCloud() instance.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TRTCCloud {

    private static final int ERR_USER_ID_INVALID = -3319;

    private static TRTCCloud instance;
    /** rooms by id: the participants in each, by user id */
    private static final Map<Integer, Map<String, TRTCCloud>> ROOMS = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private int audioRoute;
    private int volumeInterval;
    private String userId;
    private int roomId;
    private boolean inRoom;
    private boolean frontCamera;
    private TXCloudVideoView localView;
    private boolean localAudio;
    private boolean audioMuted;

    private interface Event {
        void on(TRTCCloudListener l);
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public TRTCCloud createSubCloud() {
        return new TRTCCloud();
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    /**
     * Only stores the parameters, which nothing in this class reads again; the real SDK applies
     * them to its video encoder.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    /**
     * Only stores the route, which nothing in this class reads; the real SDK switches playback
     * between loudspeaker and earpiece.
     */
    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    /**
     * Only stores the interval and never reports any volume, unlike the real SDK, which then calls
     * onUserVoiceVolume at that interval.
     */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeInterval = intervalMs;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.elapsedRealtime();
        // Only an empty userId fails here. Any sdkAppId and userSig are accepted as given, while
        // the real SDK checks the signature with its server and reports a failure through
        // onEnterRoom with a negative code.
        if (TextUtils.isEmpty(params.userId)) {
            post(l -> l.onError(ERR_USER_ID_INVALID, "userId is empty", null));
            post(l -> l.onEnterRoom(ERR_USER_ID_INVALID));
            return;
        }
        if (inRoom) {
            exitRoom();
        }
        List<TRTCCloud> others;
        synchronized (ROOMS) {
            Map<String, TRTCCloud> room = ROOMS.get(params.roomId);
            if (room == null) {
                room = new LinkedHashMap<>();
                ROOMS.put(params.roomId, room);
            }
            others = new ArrayList<>(room.values());
            userId = params.userId;
            roomId = params.roomId;
            inRoom = true;
            room.put(userId, this);
        }
        if (localView != null) {
            localView.setUserId(userId);
        }
        long took = Math.max(1, SystemClock.elapsedRealtime() - start);
        post(l -> l.onEnterRoom(took));
        for (TRTCCloud other : others) {
            other.remoteEnter(this);
            remoteEnter(other);
        }
    }

    public void exitRoom() {
        if (!inRoom) {
            return;
        }
        synchronized (ROOMS) {
            Map<String, TRTCCloud> room = ROOMS.get(roomId);
            room.remove(userId);
            if (room.isEmpty()) {
                ROOMS.remove(roomId);
            }
            inRoom = false;
            for (TRTCCloud other : room.values()) {
                String id = userId;
                other.post(l -> l.onRemoteUserLeaveRoom(id, 0));
                other.stopRemoteView(id);
            }
        }
        for (String id : new ArrayList<>(remoteViews.keySet())) {
            stopRemoteView(id);
        }
        post(l -> l.onExitRoom(0));
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        localView = view;
        view.setUserId(inRoom ? userId : "");
        announceVideo();
    }

    public void stopLocalPreview() {
        if (localView == null) {
            return;
        }
        localView.setUserId(null);
        localView = null;
        announceVideo();
    }

    /**
     * Only flips the flag, which nothing in this class reads; the real SDK switches between the
     * front and rear cameras.
     */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startLocalAudio() {
        localAudio = true;
        announceAudio();
    }

    public void stopLocalAudio() {
        localAudio = false;
        announceAudio();
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        announceAudio();
    }

    /** Shows userId's video in view while that user is in this room with the camera on. */
    public void startRemoteView(String userId, TXCloudVideoView view) {
        remoteViews.put(userId, view);
        TRTCCloud remote = participant(userId);
        view.setUserId(remote != null && remote.localView != null ? userId : null);
    }

    public void stopRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.remove(userId);
        if (view != null) {
            view.setUserId(null);
        }
    }

    private TRTCCloud participant(String id) {
        synchronized (ROOMS) {
            Map<String, TRTCCloud> room = inRoom ? ROOMS.get(roomId) : null;
            return room != null && !id.equals(userId) ? room.get(id) : null;
        }
    }

    /** Tells this participant that remote is in the room, with its camera and microphone state. */
    private void remoteEnter(TRTCCloud remote) {
        String id = remote.userId;
        boolean video = remote.localView != null;
        boolean audio = remote.localAudio && !remote.audioMuted;
        post(l -> l.onRemoteUserEnterRoom(id));
        if (video) {
            post(l -> l.onUserVideoAvailable(id, true));
        }
        if (audio) {
            post(l -> l.onUserAudioAvailable(id, true));
        }
    }

    private List<TRTCCloud> others() {
        synchronized (ROOMS) {
            List<TRTCCloud> list = new ArrayList<>();
            Map<String, TRTCCloud> room = inRoom ? ROOMS.get(roomId) : null;
            if (room != null) {
                for (TRTCCloud c : room.values()) {
                    if (c != this) {
                        list.add(c);
                    }
                }
            }
            return list;
        }
    }

    private void announceVideo() {
        String id = userId;
        boolean video = localView != null;
        for (TRTCCloud other : others()) {
            if (!video) {
                TXCloudVideoView view = other.remoteViews.get(id);
                if (view != null) {
                    view.setUserId(null);
                }
            }
            other.post(l -> l.onUserVideoAvailable(id, video));
        }
    }

    private void announceAudio() {
        String id = userId;
        boolean audio = localAudio && !audioMuted;
        for (TRTCCloud other : others()) {
            other.post(l -> l.onUserAudioAvailable(id, audio));
        }
    }

    private void post(Event event) {
        handler.post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) {
                event.on(l);
            }
        });
    }
}
