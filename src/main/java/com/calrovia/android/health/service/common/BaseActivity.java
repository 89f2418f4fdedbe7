package com.calrovia.android.health.service.common;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the health service screens: sets the content view, then initViews and initData in that
 * order. showNav puts a back arrow in the action bar; showLoading / dismissLoading show a progress
 * dialog while a setting is written.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog loadingDialog;

    protected abstract int getContentView();

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected boolean showNav() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && showNav()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
