/*
 * Hosts the bottom-navigation tabs and the app-wide startup work. initData builds the tab
 * fragments for the current project, adds only the first one to content_view and configures the
 * navigation view. It then sets up notifications, the phone-state receiver, sharing, the push
 * alias and a version check, and after one second hands any push payload in the launching intent
 * to PushManage. A tab switch adds that tab's fragment on first use and hides the rest, so
 * fragments stay added. EventBus subscribers update the message badge and bind or remove the push
 * alias, and the back key needs two presses within two seconds to end the process.
 */
package com.tordania.common.ui.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qcloud.tim.uikit.IMPushBean;
import com.tordania.common.NotificationChannelManager;
import com.tordania.common.PhoneStateReceiver;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.MessageListBean;
import com.tordania.common.bean.UserDataBean;
import com.tordania.common.databinding.ActivityMainBinding;
import com.tordania.common.event.LogoutEvent;
import com.tordania.common.ui.chat.event.IMRefreshEvent;
import com.tordania.common.ui.main.fragment.MessageFragment;
import com.tordania.common.ui.main.fragment.MyFragment;
import com.tordania.common.ui.main.fragment.ServiceFragment;
import com.tordania.common.ui.my.request.RequestAppVersionApi;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.PushManage;
import com.tordania.common.util.ShareManage;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.BottomNavigationView;
import com.tordania.common.widget.statusbar.StatusBarUtil;
import com.zxing.code.PermissionsManger;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Method Description:
 * 底部导航主页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {
    /**
     * Index i holds the fragment for navigation position i. The list is filled only by
     * initNavigation.
     */
    private List<Fragment> mFragments;
    private FragmentManager mManager;

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        //去掉加载状态
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        // A white bar with dark text suits the first tab. The tab listener changes these when
        // position 2 is chosen and restores them for any other tab.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarTextDark(this, true);
    }

    @Override
    protected void initData() {
        //初始化底部导航
        initNavigation();
        //开启权限
        NotificationChannelManager.toggleNotificationListenerService(this);
        NotificationChannelManager.checkNotificationOpen(this);
        //注册电话监听
        registerPhoneStateReceiver();
        //初始化三方分享SDK
        ShareManage.getInstance().initShareParams();
        //注册别名
        registerAlias();
        //检查版本更新
        RequestAppVersionApi.getInstance().init(this).getAppVersion(false);
        //检测是否从消息栏跳转
        baseFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs once, 1000 ms after initData posts it. When the intent carries both
                // payloads, the common push payload wins over the IM payload, and with neither,
                // nothing happens.
                MessageListBean commonPushData = (MessageListBean) getIntent().getSerializableExtra("common_push_data");
                IMPushBean imPushData = (IMPushBean) getIntent().getSerializableExtra("im_push_data");
                if (commonPushData != null)
                    PushManage.notifySkip(new Intent(), commonPushData, MainActivity.this);
                else if (imPushData != null)
                    PushManage.notifySkip(new Intent(), imPushData, MainActivity.this);
            }
        }, 1000);
    }

    /**
     * 注册电话状态监听
     */
    private void registerPhoneStateReceiver() {
        // Listens for phone-state changes and new outgoing calls, registered against this
        // activity.
        PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        registerReceiver(phoneStateReceiver, intentFilter);
    }

    /**
     * 注册别名
     */
    private void registerAlias() {
        PushManage.getInstance().registerAlias(this);
    }

    /**
     * 初始化底部导航
     */
    @SuppressWarnings(value = {"unchecked"})
    private void initNavigation() {
        mFragments = new ArrayList<>();
        mManager = getSupportFragmentManager();
        List<Integer> normalIcoResIds = new ArrayList<Integer>();
        List<Integer> selectedIcoResIds = new ArrayList<Integer>();
        List<String> titles = new ArrayList<String>();
        List<Integer> badgeNumbers = new ArrayList<Integer>();
        // One of the two branches must match. If neither does, mFragments stays empty and get(0)
        // below throws IndexOutOfBoundsException. This branch gives three tabs: home and message
        // from ARouter routes, then MyFragment.
        if (CommonUtils.isFzHospitalProject(this) || CommonUtils.isYueXiProject(this)) {
            mFragments.add((Fragment) ARouter.getInstance().build("/fz_main/home").navigation());
            mFragments.add((Fragment) ARouter.getInstance().build("/fz_main/message").navigation());
            mFragments.add(new MyFragment());
            normalIcoResIds.add(R.mipmap.ic_navigation_service_no_normal);
            normalIcoResIds.add(R.mipmap.ic_navigation_msg_no_normal);
            normalIcoResIds.add(R.mipmap.ic_navigation_my_no_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_service_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_msg_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_my_normal);
            titles.add(getResources().getString(R.string.navigation_home));
            titles.add(getResources().getString(R.string.navigation_message));
            titles.add(getResources().getString(R.string.navigation_my));
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
        } else if (CommonUtils.isTinTinProject(this)) {
            // navigation() returns an Object, so the route must resolve to a Fragment or the cast
            // throws.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/health/health").navigation();
            mFragments.add(fragment);
            mFragments.add(new ServiceFragment());
            mFragments.add(new MessageFragment());
            mFragments.add(new MyFragment());
            normalIcoResIds.add(R.mipmap.ic_navigation_health_no_normal);
            normalIcoResIds.add(R.mipmap.ic_navigation_service_no_normal);
            normalIcoResIds.add(R.mipmap.ic_navigation_msg_no_normal);
            normalIcoResIds.add(R.mipmap.ic_navigation_my_no_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_health_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_service_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_msg_normal);
            selectedIcoResIds.add(R.mipmap.ic_navigation_my_normal);
            titles.add(getResources().getString(R.string.navigation_health));
            titles.add(getResources().getString(R.string.navigation_mall));
            titles.add(getResources().getString(R.string.navigation_message));
            titles.add(getResources().getString(R.string.navigation_my));
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
            badgeNumbers.add(0);
        }
        // Only tab 0 is attached now, and each other fragment is added the first time its tab is
        // chosen.
        mManager.beginTransaction().add(R.id.content_view, mFragments.get(0)).commit();
        // The icon and title lists line up by index with mFragments, so position i in the bar
        // selects mFragments.get(i).
        mViewBinding.navigationView.init(normalIcoResIds, selectedIcoResIds, titles,
                badgeNumbers,
                getResources().getColor(R.color.actionbar_color),
                getResources().getColor(R.color.gray_999999),
                getResources().getDimension(R.dimen.sp_12), 0,
                getResources().getDimension(R.dimen.dp_22));
    }

    @Override
    protected void setListener() {
        mViewBinding.navigationView.setOnNavigationClickListener(new BottomNavigationView.OnNavigationClickListener() {
            @Override
            public void onNavigationClickListener(boolean isRepeat, int position) {
                // Tapping the tab that is already selected changes nothing.
                if (isRepeat)
                    return;
                FragmentTransaction transaction = mManager.beginTransaction();
                // Example in the four-tab layout: the first tap on position 1 adds ServiceFragment
                // and hides fragments 0, 2 and 3. A later tap on 0 shows the health fragment and
                // hides the others, which stay added.
                for (int i = 0; i < mFragments.size(); i++) {
                    if (i == position) {
                        if (!mFragments.get(i).isAdded())
                            transaction.add(R.id.content_view, mFragments.get(i));
                        if (mFragments.get(i).isHidden())
                            transaction.show(mFragments.get(i));
                    } else {
                        transaction.hide(mFragments.get(i));
                    }
                }
                transaction.commit();
                // Position 2 is MessageFragment in the four-tab layout but MyFragment in the
                // three-tab one. Either way it gets a transparent bar with light text.
                if (position == 2) {
                    StatusBarUtil.setStatusBarTextDark(MainActivity.this, false);
                    StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.transparent));
                } else {
                    StatusBarUtil.setStatusBarColor(MainActivity.this, getResources().getColor(R.color.white));
                    StatusBarUtil.setStatusBarTextDark(MainActivity.this, true);
                }
            }

            @Override
            public boolean onNavigationChangeClickListener(int position) {
                return true;
            }
        });
    }

    /**
     * EventBus 接收消息未读数量
     */
    @Subscriber
    public void onImUnReadMsgRefreshEvent(IMRefreshEvent event) {
        LogUtil.d(TAG + " onImUnReadMsgRefreshEvent UnReadMsg->" + event.unReadMsgCount);
        // The unread count is shown on the badge of the message tab: index 1 of three, index 2 of four.
        mViewBinding.navigationView.setUnMsgs(CommonUtils.isTinTinProject(this) ? 2 : 1, event.unReadMsgCount);
    }

    /**
     * Holds the time of the last back press that showed the exit toast. It starts at 0, so the
     * first press always shows the toast.
     */
    private long exitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so the default back action does not run and exit()
        // alone decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * EventBus , 登录时绑定别名
     *
     * @param userDataBean
     */
    @Subscriber
    public void onLoginEvent(UserDataBean userDataBean) {
        // Registers the push alias again after a login, in addition to the registration made at
        // startup.
        PushManage.getInstance().registerAlias(this);
    }

    /**
     * EventBus,退出登录删除别名
     *
     * @param logoutEvent
     */
    @Subscriber
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        PushManage.getInstance().deleteAlias();
    }

    public void exit() {
        // Example: a press at t shows the toast and stores t. A press at t+1500 finishes the
        // activity and ends the process, while a press at t+2500 shows the toast again and stores
        // the new time.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 权限请求回调方法
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to PermissionsManger after the base class has handled
        // them.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
