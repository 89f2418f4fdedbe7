/*
 * Empty subclass of BaseActionActivity that QQPlatform.getUIKitClazz returns as its action
 * activity.
 */
package com.calrovia.weidong.lswebview.share.impl.qq;

import com.calrovia.weidong.lswebview.share.ui.BaseActionActivity;

public class QQActionActivity extends BaseActionActivity {
}
