/*
 * Base activity that wraps each screen's view binding in a BaseFrameLayout which can switch
 * between loading, error, empty and normal content. onCreate fixes the order: binding first, then
 * the frame, toolbar setup, event bus and connectivity registration, loading dialog, and finally
 * the subclass hooks initView, initData and setListener. Subclasses supply only getViewBinding and
 * override hooks such as isSetImmerseStatusBar, setStatusBarColor and onReload. onDestroy undoes
 * the receiver, AppManager, PopupManage and EventBus registrations before calling super. Analytics
 * page begin and end calls are paired in onResume and onPause.
 */
package com.tordania.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.tendcloud.tenddata.TalkingDataSDK;
import com.tordania.common.R;
import com.tordania.common.event.NetworkChangeEvent;
import com.tordania.common.util.AppManager;
import com.tordania.common.widget.Actionbar;
import com.tordania.common.widget.DefaultLoadingDialog;
import com.tordania.common.widget.PopupManage;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import org.simple.eventbus.EventBus;

/**
 *
 * 所有activity的基类
 * <p>
 *  泛型T仅限制传入ViewBinding本身及其子接口
 */
public abstract class BaseActivity<T extends ViewBinding> extends RxAppCompatActivity implements BaseFrameLayout.OnReloadListener, Actionbar.ActionbarOnClickListener {

    /**
     * Uses the runtime subclass's simple name, so each screen has its own tag.
     */
    public final String TAG = getClass().getSimpleName();

    protected Toolbar toolbar;
    protected TextView toolbarTitle;
    /**
     * Set by initToolbar: true only when the binding root holds a view with R.id.toolbar; an
     * R.id.actionbar view alone leaves it false.
     */
    protected boolean mHasActionBar;

    protected T mViewBinding;

    /**
     * Hook that runs after super.onCreate but before getViewBinding is called and before any
     * content view is set.
     */
    public void setContentViewBefore() {

    }

    public BaseFrameLayout baseFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewBefore();
        // Must be assigned before the frame is built, because BaseFrameLayout's constructor calls
        // getContentView and hasActionBar, and both read mViewBinding.
        mViewBinding = getViewBinding();
        baseFrameLayout = new BaseFrameLayout(this) {

            @Override
            protected boolean isSetImmerseStatusBar() {
                return BaseActivity.this.isSetImmerseStatusBar();
            }

            @Override
            protected boolean hasActionBar() {

                // When either bar id is found, the frame shifts its loading, error and empty
                // overlays down by the action bar height so the bar stays uncovered.
                return (mViewBinding.getRoot().findViewById(R.id.toolbar) != null) || (mViewBinding.getRoot().findViewById(R.id.actionbar) != null);
            }

            @Override
            protected View getContentView() {
                return mViewBinding.getRoot();
            }
        };
        // The frame becomes the window content, and the binding root is its first child.
        setContentView(baseFrameLayout);


        initToolbar();
        // 注册事件
        EventBus.getDefault().register(this);
        //给加载错误事件提供接口
        baseFrameLayout.setReloadListener(this);
        // 把activity放入stack中
        AppManager.getAppManager().addActivity(this);
        if (isSetImmerseStatusBar()) {
            // setStatusBarColor returns a color resource id, which is resolved to a color value
            // here.
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(setStatusBarColor()));
            // Dark status bar text is chosen when the resource is R.color.white, so the text stays
            // readable on a white bar.
            StatusBarUtil.setStatusBarTextDark(this, setStatusBarColor() == R.color.white || setStatusBarColor() == 0xFFFFFFFF);
        }
        // Created before the hooks below so that initView and initData can already call
        // showDialog.
        loadingDialog = new DefaultLoadingDialog(this);
        initView();
        initData();
        setListener();
        setBroadcastReceiver();
    }
    /**
     * 初始化toolbar
     */
    protected void initToolbar() {
        // 查看当前页面中是否有toolbar,有则初始化
        View toolbarView = mViewBinding.getRoot().findViewById(R.id.toolbar);
        if (toolbarView != null) {
            mHasActionBar = true;
            toolbar = (Toolbar) toolbarView;
            setSupportActionBar(toolbar);
            toolbarTitle = toolbarView.findViewById(R.id.toolbar_title);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                if (toolbarTitle != null) {
                    // The built-in title is hidden so the title appears only in the toolbar_title
                    // TextView, which onTitleChanged fills.
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                }
            }
            // The toolbar arrow and the home menu item both end in onBackPressed.
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            updateArrowTheme();
        }else{
            mHasActionBar = false;
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Per-activity flag: the first delivery after registration is skipped, so only later
        // changes toast and post an event.
        private boolean isFirstReceive = true;
        @Override
        public void onReceive(Context context, Intent intent) {
            if(isFirstReceive){
                isFirstReceive = false;
            }else {
                boolean isConnected = true;
                //区分是网络发生变化
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                //如果联网失败
                if (info == null ||!info.isConnected()) {
                    isConnected = false;
                    Toast.makeText(getApplicationContext(), "当前无法连接服务器，请检查您的网络，稍后再试", Toast.LENGTH_LONG).show();
                }
                //通知网络变化
                NetworkChangeEvent.post(isConnected);
            }
        }
    };

    private void setBroadcastReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the system connectivity change action; the receiver is registered here and
        // unregistered in onDestroy.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(mReceiver,intentFilter);
    }

    /**
     * 设置Toolbar返回键颜色的主题
     */
    protected void updateArrowTheme() {
        if (getSupportActionBar() != null) {
            // Replaces the default up indicator with the black back icon; override this method to
            // use a different icon.
            Drawable b = ContextCompat.getDrawable(this, R.mipmap.ic_black_back);
            getSupportActionBar().setHomeAsUpIndicator(b);
        }
    }


    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Only the custom title view is updated; if toolbar_title is absent, only the default
        // super handling applies.
        if (toolbarTitle != null && title != null && getSupportActionBar() != null) {
            toolbarTitle.setText(title);
        }
    }

    protected void setListener() {

    }

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * 是否需要沉浸式顶部栏
     */
    protected boolean isSetImmerseStatusBar() {
        return false;
    }

    /**
     * 子类必须实现此方法获取ViewBinding
     */
    protected abstract T getViewBinding();

    @Override
    protected void onDestroy() {
        // Paired with registerReceiver in setBroadcastReceiver and run before super.onDestroy.
        unregisterReceiver(mReceiver);

        /**
         * 结束Activity&从堆栈中移除
         */
        AppManager.getAppManager().finishActivity(this);
        PopupManage.getInstance().remove(this);
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 请求网络异常重新加载
     */
    @Override
    public void onReload() {

    }

    /**
     * 设置状态栏颜色
     */
    public int setStatusBarColor() {
        // Must return a color resource id, not a color value, because onCreate passes it to
        // getResources().getColor.
        return R.color.actionbar_color;
    }

    /**
     * Null until onCreate, so the dialog methods below must not be called before that.
     */
    public DefaultLoadingDialog loadingDialog;

    /**
     * Uses the default hint string from resources as the message.
     */
    public void showDialog() {
        loadingDialog.setMessage(getResources().getString(R.string.default_loading_dialog_hint));
        loadingDialog.show();
    }

    public void showDialog(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    /**
     * These dismiss methods call the dialog directly without checking isShowing, unlike
     * BaseFragment's versions.
     */
    public void dismissDialogWithFailure() {
        loadingDialog.dismissWithFailure();
    }

    public void dismissDialogWithFailure(String message) {
        loadingDialog.dismissWithFailure(message);
    }

    public void dismissDialogWithSuccess() {
        loadingDialog.dismissWithSuccess();
    }

    public void dismissDialogWithSuccess(String message) {
        loadingDialog.dismissWithSuccess(message);
    }

    public void dismissDialog() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 页面开始
        TalkingDataSDK.onPageBegin(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面结束
        TalkingDataSDK.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    public void leftOnClickListener(View v) {

    }

    @Override
    public void rightOnClickListener(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the activity is finishing, menu clicks are consumed and ignored.
        if (isFinishing()) {
            return true;
        }
        switch (item.getItemId()) {
            // Home calls onBackPressed and then still falls through to super, whose result is
            // returned.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the activity itself as its Context.
     */
    protected Context getContext() {
        return this;
    }
}
