/*
 * Callback contract for item clicks, passing the clicked view and its position.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview.adapter;

import android.view.View;

public interface LSAdapterClickListener {

    void onClick(View v, int pos);

}
