package com.calrovia.weidong.lswebview.share.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calrovia.weidong.lswebview.share.manager.LSShareManager;

/**
 * Screen a platform shares from when its SDK needs an activity of its own (results come back
 * through onActivityResult). It runs the share handed over by LSShareManager and closes when the
 * share has answered.
 */
public class BaseActionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!LSShareManager.performPendingShare(this)) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LSShareManager.onActivityResult(this, requestCode, resultCode, data);
    }
}
