/*
 * Lists a device's settings in a RecyclerView whose adapter receives the MAC passed in at launch
 * and every result returned to this screen. makeIntent and initData share EXTRA_MAC, a key
 * separate from the one the base setting screen uses.
 */
package com.calrovia.android.health.service.devicedetails.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.common.BaseActivity;
import com.calrovia.android.health.service.devicedetails.ui.adapter.DeviceSettingsRvAdapter;

public class DeviceSettingsActivity extends BaseActivity {
    private static final String EXTRA_MAC = "extra_mac";

    private RecyclerView rvDeviceSettings;
    private DeviceSettingsRvAdapter adapter;
    private String mac;

    public static Intent makeIntent(Context context, String mac) {
        return new Intent(context, DeviceSettingsActivity.class).putExtra(EXTRA_MAC, mac);
    }

    @Override
    protected int getContentView() {
        return R.layout.scale_activity_device_settings;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(R.string.scale_device_details);

        rvDeviceSettings = findViewById(R.id.rv_device_settings);
        // The adapter is created here and bindData is called on it in initData, so initViews must
        // run before initData.
        adapter = new DeviceSettingsRvAdapter(this);
        rvDeviceSettings.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra makes mac null, and that null is still handed to the adapter.
        mac = getIntent().getStringExtra(EXTRA_MAC);
        adapter.bindData(mac);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is forwarded after the base handling, so the adapter can act on results from
        // screens it launched.
        adapter.onActivityResult(requestCode, resultCode, data);
    }
}
