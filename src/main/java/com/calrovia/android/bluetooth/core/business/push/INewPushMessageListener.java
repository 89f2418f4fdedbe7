/*
 * Callback interface through which a registered listener receives each pushed BasePushMessage.
 */
package com.calrovia.android.bluetooth.core.business.push;

import com.calrovia.android.bluetooth.core.business.push.msg.BasePushMessage;

public interface INewPushMessageListener {
    public void onPushMessageNotify(BasePushMessage pushMessage);
}
