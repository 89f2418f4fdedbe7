/*
 * Shows a static help screen with the scale user manual: a fixed help layout, a localized title
 * and navigation turned on, with no data loaded. Callers start it through makeIntent.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.common.BaseActivity;

public class DeviceUserManualActivity extends BaseActivity {

    /**
     * Only builds an explicit Intent for this screen; the caller still has to pass it to
     * startActivity.
     */
    public static Intent makeIntent(Context context) {
        return new Intent(context, DeviceUserManualActivity.class);
    }

    @Override
    protected int getContentView() {
        return R.layout.scale_fragment_help;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(getString(R.string.scale_user_manual));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected boolean showNav() {
        return true;
    }
}
