// Stand-in for the Tencent LiteAV SDK's video view (com.tencent.rtmp.ui), not served here (the served
// SDK loads native code): a plain View that shows which user's stream TRTCCloud renders into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class TXCloudVideoView extends View {

    private String userId;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The user whose video this view shows ("" for the local camera outside a room), or null. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (userId != null) {
            canvas.drawColor(Color.DKGRAY);
        }
    }
}
