/*
 * Turns an incoming message string into a CallAVBean by parsing it as JSON with a shared Gson,
 * logging each input first. Null comes back both for empty input and for text that fails to parse,
 * so callers must null-check before treating a message as a call.
 */
package com.tencent.qcloud.tim.uikit;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;

public class ChatUtils implements Serializable {


    private static Gson gson = new Gson();

    public static CallAVBean interceptVideoCalls(String msgId,String msg) {
        Log.d("TUIKit", "intercept->" + msg + ",msgId->" + msgId);
        // TextUtils.isEmpty covers both null and "", so neither reaches Gson.
        if (TextUtils.isEmpty(msg)) {
            return null;
        }
        CallAVBean avBean = null;
        try {
            avBean = gson.fromJson(msg, CallAVBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avBean;
    }


    /**
     *   获取视频呼叫
     */
    public static class CallAVBean implements Serializable {
        /**
         * With no serialization annotations, Gson maps JSON keys to these field names exactly, so
         * a "room_id" key fills room_id; missing keys leave 0 or null.
         */
        private long room_id;
        private int call_type;
        private String inviter;
        private String invitee;
        private int action;
        private long timeout;

        public long getRoom_id() {
            return room_id;
        }

        public void setRoom_id(long room_id) {
            this.room_id = room_id;
        }

        public int getCall_type() {
            return call_type;
        }

        public void setCall_type(int call_type) {
            this.call_type = call_type;
        }

        public String getInviter() {
            return inviter;
        }

        public void setInviter(String inviter) {
            this.inviter = inviter;
        }

        public String getInvitee() {
            return invitee;
        }

        public void setInvitee(String invitee) {
            this.invitee = invitee;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public long getTimeout() {
            return timeout;
        }

        public void setTimeout(long timeout) {
            this.timeout = timeout;
        }

        @Override
        public String toString() {
            // Used in the logs; string fields are quoted and numbers are not.
            return "CallAVBean{" +
                    "room_id=" + room_id +
                    ", call_type=" + call_type +
                    ", inviter='" + inviter + '\'' +
                    ", invitee='" + invitee + '\'' +
                    ", action=" + action +
                    ", timeout=" + timeout +
                    '}';
        }

    }

}
