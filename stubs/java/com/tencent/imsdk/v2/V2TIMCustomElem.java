// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): custom message payload.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
