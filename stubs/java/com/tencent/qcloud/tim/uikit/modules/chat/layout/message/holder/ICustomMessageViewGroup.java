// Stand-in for TUIKit (the Tencent IM UI kit, the app's customised copy), not served here.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/** The bubble a custom message draws its own content into. */
public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
