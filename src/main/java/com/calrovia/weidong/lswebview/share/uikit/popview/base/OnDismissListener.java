/*
 * Notified after removal; isCancel carries the value given to dismiss.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview.base;

public interface OnDismissListener {
    void onDismiss(BasePopView basePopView,boolean isCancel);
}
