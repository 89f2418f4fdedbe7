/*
 * Base fragment that builds the same state-switching BaseFrameLayout around a view binding, but
 * does so in onCreateView and returns the frame as the fragment's view. Within onCreateView the
 * order is: binding, frame, reload listener, EventBus registration, loading dialog, then the
 * initView, initData and setListener hooks. EventBus is unregistered in onDestroy, and the dialog
 * helpers act only while the dialog is showing.
 */
package com.tordania.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DefaultLoadingDialog;
import com.trello.rxlifecycle4.components.support.RxFragment;

import org.simple.eventbus.EventBus;

/**
 * BaseFragment
 */

public abstract class BaseFragment<T extends ViewBinding> extends RxFragment implements BaseFrameLayout.OnReloadListener, Actionbar.ActionbarOnClickListener {

    public final String TAG = getClass().getSimpleName();
    protected T mViewBinding;

    /**
     * Called on every onCreateView with the inflater and container; its root becomes the frame's
     * content.
     */
    protected abstract T getViewBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * Read only when the frame is built, so it must be set before onCreateView to shift the
     * overlays below an action bar.
     */
    protected boolean mHasActionBar;

    public BaseFrameLayout baseFrameLayout;

    protected void initView(View baseFrameLayout) {

    }

    protected void setListener() {

    }

    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinding = getViewBinding(inflater, container);
        // The frame takes its content only in its constructor, so a new frame is built for each
        // new binding.
        baseFrameLayout = new BaseFrameLayout(getContext()) {

            @Override
            protected boolean isSetImmerseStatusBar() {
                // Fragment frames never turn on fitsSystemWindows.
                return false;
            }

            @Override
            protected boolean hasActionBar() {
                return mHasActionBar;
            }

            @Override
            protected View getContentView() {
                return mViewBinding.getRoot();
            }
        };
        baseFrameLayout.setReloadListener(this);
        // Registered on each onCreateView call and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // A fresh dialog is created for each view creation, before the hooks run.
        loadingDialog = new DefaultLoadingDialog(getContext());
        // The hook receives the frame, not the binding root, so subclasses can call setState or
        // setEmptyView on it.
        initView(baseFrameLayout);
        initData();
        setListener();
        return baseFrameLayout;
    }

    @Override
    public void onDestroy() {
        //解绑EventBus消息事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public DefaultLoadingDialog loadingDialog;

    public void showDialog() {
        loadingDialog.setMessage(getResources().getString(R.string.default_loading_dialog_hint));
        loadingDialog.show();
    }

    public void showDialog(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissDialogWithFailure() {
        // Every dismiss variant is a no-op when the dialog is not showing.
        if (loadingDialog.isShowing())
            loadingDialog.dismissWithFailure();
    }

    public void dismissDialogWithFailure(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismissWithFailure(message);
    }

    public void dismissDialogWithSuccess() {
        if (loadingDialog.isShowing())
            loadingDialog.dismissWithSuccess();
    }

    public void dismissDialogWithSuccess(String message) {
        if (loadingDialog.isShowing())
            loadingDialog.dismissWithSuccess(message);
    }

    public void dismissDialog() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onReload() {

    }

    @Override
    public void leftOnClickListener(View v) {

    }

    @Override
    public void rightOnClickListener(View v) {

    }
}
