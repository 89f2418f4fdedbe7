// Stand-in for the Logan logging SDK's SendLogCallback (com.dianping.android.sdk:logan), not served here.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
