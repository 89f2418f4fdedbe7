// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.config;

/** Custom emoji groups of the chat input; the app adds none. */
public class CustomFaceConfig {
}
