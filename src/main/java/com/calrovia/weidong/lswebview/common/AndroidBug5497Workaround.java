/*
 * Watches every layout pass of the activity's content view. When the visible window frame shrinks
 * by more than a quarter of the root height, the view is taken to be covered by the keyboard, and
 * it is given a fixed height equal to the visible part; otherwise it goes back to filling its
 * parent.
 */
package com.calrovia.weidong.lswebview.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the content of a full-screen activity to the area the soft keyboard leaves visible,
 * which adjustResize does not do for translucent-status screens.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final ViewGroup.LayoutParams frameLayoutParams;
    private int usableHeightPrevious;

    /**
     * No reference needs to be kept: the listener registered in the constructor holds the instance
     * for as long as the view tree lives.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        // Acts only when the visible bottom has moved. This stops each requestLayout from resizing
        // again during the layout pass it starts.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: the root is 2000 px tall and the keyboard leaves the visible bottom at
            // 1200. The difference of 800 is above 500, so the height becomes 1200. A small gap,
            // such as one under 500 px, resets the height to MATCH_PARENT.
            frameLayoutParams.height = heightDifference > usableHeightSansKeyboard / 4
                    ? usableHeightSansKeyboard - heightDifference : ViewGroup.LayoutParams.MATCH_PARENT;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
