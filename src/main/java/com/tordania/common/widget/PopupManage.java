/*
 * Keeps one shared registry that maps each popup content view to the PopupWindow built around it,
 * so callers create, show and dismiss a popup by passing that same view. createPopup must run
 * first for a view. The show, animation and dismiss methods look the view up and stop when it is
 * absent. While the mask flag is on, showing dims the current activity window to 0.7 alpha, and
 * the shared dismiss listener restores it to 1. A static helper separately computes a screen
 * position that opens a popup below or above an anchor.
 */
package com.tordania.common.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.tordania.common.util.AppManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.chart.DisplayUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * @Description PopupWindow 管理类，主要对同一类型的PopupWindow进行统一管理
 */
public class PopupManage {

    /**
     * 是否遮罩背景，默认true
     */
    private boolean isMask = true;

    /**
     * Holder idiom: the nested class is loaded, and MANAGE built, only on the first getInstance
     * call, and class initialization yields one instance without explicit locking.
     */
    private static class PopupManageHolder {
        private static final PopupManage MANAGE = new PopupManage();
    }

    public static PopupManage getInstance() {
        return PopupManageHolder.MANAGE;
    }

    /**
     * View , PopupWindow 容器
     */
    private HashMap<View, PopupWindow> hashMap = new HashMap<>();

    /**
     * 获取对应的popup
     *
     * @param view 与popup进行对应的view
     */
    public PopupWindow getPopupWindow(View view) {
        // Returns null for a view never passed to createPopup or already dropped by remove.
        return hashMap.get(view);
    }

    /**
     * 关闭对应的popup
     */
    public void dismiss(View view) {
        PopupWindow window = hashMap.get(view);
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * 移除该 activity 创建的 popup，在其 onDestroy 时调用
     */
    public void remove(Activity activity) {
        // Removing through the key iterator avoids a ConcurrentModificationException. Views are
        // matched by identity of their context with the activity, and their windows are only
        // unregistered, not dismissed.
        Iterator<View> views = hashMap.keySet().iterator();
        while (views.hasNext()) {
            if (views.next().getContext() == activity) {
                views.remove();
            }
        }
    }

    /**
     * 创建PopupWindow，宽为 MATCH_PARENT，高为 WRAP_CONTENT
     */
    public PopupManage createPopup(View popupView) {
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The map is keyed by the content view, so calling createPopup again with the same view
        // replaces the entry and the earlier window can no longer be reached through this class.
        hashMap.put(popupView, popupWindow);
        // A non-null background plus the outside-touchable and focusable settings let a tap
        // outside the popup close it, and closing runs the shared listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /**
     * 创建PopupWindow
     */
    public PopupManage createPopup(View popupView, int width, int height) {
        PopupWindow popupWindow = new PopupWindow(popupView, width, height);
        hashMap.put(popupView, popupWindow);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /**
     * 设置PopupWidow窗口动画
     *
     * @param popupView 与popup进行对应的view
     */
    public PopupManage setAnimationStyle(int resId, View popupView) {
        // Takes effect on the next show; an unregistered view is skipped and the chain continues.
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).setAnimationStyle(resId);
        return this;
    }

    /**
     * showAtLocation，设置PopupWindow显示位置
     *
     * @param anchor    作为PopupWindow显示位置参照的View
     * @param popupView 与popup进行对应的view
     */
    public PopupManage showAtLocation(View anchor, View popupView, int gravity, int x, int y) {
        // Dimming happens before the registry lookup and reads isMask at call time, so
        // setMask(false) must precede the show call to skip it.
        if (isMask) {
            backgroundAlpha(0.7f);
        }
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).showAtLocation(anchor, gravity, x, y); //弹出位置 设置
        return this;
    }

    /**
     * showAtLocation ,默认x,y为0，设置PopupWindow显示位置
     *
     * @param anchor    作为PopupWindow显示位置参照的View
     * @param popupView 与popup进行对应的view
     */
    public PopupManage showAtLocation(View anchor, View popupView, int gravity) {
        if (isMask) {
            backgroundAlpha(0.7f);
        }
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).showAtLocation(anchor, gravity, 0, 0);
        return this;
    }

    /**
     * showAsDrop ,设置PopupWindow显示位置
     */
    public PopupManage showAsDropDown(View anchor, View popupView) {
        if (isMask) {
            backgroundAlpha(0.7f);
        }
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).showAsDropDown(anchor);
        return this;
    }

    /**
     * showAsDrop ,设置PopupWindow显示位置
     */
    public PopupManage showAsDropDown(View anchor, View popupView, int xoff, int yoff) {
        if (isMask) {
            backgroundAlpha(0.7f);
        }
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    /**
     * showAsDrop ,设置PopupWindow显示位置
     */
    public PopupManage showAsDropDown(View anchor, View popupView, int xoff, int yoff, int gravity) {
        if (isMask) {
            backgroundAlpha(0.7f);
        }
        if (hashMap.get(popupView) == null) {
            return this;
        }
        hashMap.get(popupView).showAsDropDown(anchor, xoff, yoff, gravity);
        return this;
    }

    /**
     * 设置是否遮罩背景，默认遮罩
     */
    public PopupManage setMask(boolean mask) {
        // The flag is shared by every popup this singleton manages, and the dismiss listener reads
        // it again when a window closes, not the value it had at show time.
        isMask = mask;
        return this;
    }

    /**
     * PopupWindow Dismiss 事件，PopupWindow 关闭时去掉背景遮罩
     */
    private PopupWindow.OnDismissListener listener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (isMask) {
                backgroundAlpha(1f);
            }
        }
    };

    /**
     * 设置背景透明度
     */
    private void backgroundAlpha(float alpha) {
        // Dims whichever activity AppManager reports as current, not necessarily the one owning
        // the popup; with no current activity nothing changes.
        Activity activity = AppManager.getAppManager().currentActivity();
        if(activity == null){
            return;
        }
        // The changed alpha is applied only once the params are passed back through setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 计算popupWindow显示位置
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View windowView) {

        //anchorLoc,如果需要显示在anchorView上方，则需anchorLoc的y值 - popWindowHeight
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();

        //显示父Activity的高宽，如果使用view.getHeight()会有坑
        final int screenHeight = DisplayUtil.getHeight((Activity)anchorView.getContext());
        // The anchor's context must be an Activity, otherwise these casts throw
        // ClassCastException.
        final int screenWidth = DisplayUtil.getWidth((Activity)anchorView.getContext());
        //windowView尚未布局，所以在展示前需要先measure一下
        windowView.measure(0,0);
        // measure(0, 0) passes UNSPECIFIED specs, so these are the content's natural size,
        // unbounded by the screen.
        final int popWindowHeight = windowView.getMeasuredHeight();
        final int windowWidth = windowView.getMeasuredWidth();

        LogUtil.d("screenHeight->" + screenHeight + ",anchorHeight->" + anchorHeight +
                ",anchorLoc->" + Arrays.toString(anchorLoc) + ",windowHeight->" + popWindowHeight);
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popWindowHeight);
        // Example: screenHeight 1920, anchor top 1700, anchor height 100 and popup height 300
        // leave 120 px below, less than 300, so the popup opens upward.
        final int[] location = new int[2];

        if (isNeedShowUp) {
            // In both branches x puts the popup's right edge on the screen's right edge, e.g. 1080
            // − 400 = 680.
            location[0] = screenWidth - windowWidth;
            // Upward: the popup's bottom meets the anchor top, 1700 − 300 = 1400 in the example.
            location[1] =  anchorLoc[1] - popWindowHeight;

        } else {
            location[0] = screenWidth - windowWidth;
            // Downward: the popup's top sits on the anchor's bottom edge.
            location[1] =  anchorLoc[1] + anchorHeight;

        }
        return location;
    }
}
