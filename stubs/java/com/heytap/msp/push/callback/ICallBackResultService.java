// Stand-in for the HeyTap (OPPO) push SDK, not served here.
package com.heytap.msp.push.callback;

/** Answers of the HeyTap push service; code 0 is success. */
public interface ICallBackResultService {
    void onRegister(int code, String registerId);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onSetPushTime(int code, String result);
}
