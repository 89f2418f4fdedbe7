// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): receiver of new messages.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
