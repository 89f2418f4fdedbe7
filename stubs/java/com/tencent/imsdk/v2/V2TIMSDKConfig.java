// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served here (the served SDK loads
// native code): SDK configuration.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
