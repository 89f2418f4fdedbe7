// Stand-in for Logan's com.dianping.logan.SendLogCallback, not served here.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
