/*
 * Shows the user's position on a Baidu map and sends an SOS text to the saved emergency contact,
 * either by SMS or through ShareManage. initData prepares the SMS helper and the share-URL search,
 * then starts a permission-checked location request. The location listener updates the map and
 * address text, asks the search for a share link, and sets isLocationSuccess. senSOS reads that
 * flag, the address text and the optional note, and passes shareUrl once the search callback has
 * filled it. onDestroy releases the SMS helper, location listener, search and map.
 */
package com.tordania.common.ui.serve.sos.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.ShareUrlResult;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.SOSBean;
import com.tordania.common.databinding.ActivitySosBinding;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.BDLocationManager;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.SMSManage;
import com.tordania.common.util.ShareManage;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.dialog.CommonDialog;
import com.zxing.code.PermissionsManger;

/**
 * SOS求助
 */
public class SOSActivity extends BaseActivity<ActivitySosBinding> implements View.OnClickListener {

    /**
     * Created in initMapShareUrl, which initData runs before the listener is registered. The
     * listener can therefore call requestLocationShareUrl without a null check.
     */
    private ShareUrlSearch search;
    /**
     * Set asynchronously by the location share-URL callback. If no result has arrived when an SOS
     * is sent, null is what the SMS and share calls receive.
     */
    private String shareUrl;
    /**
     * Gate checked by senSOS. It is reset to false on every location attempt and then set from the
     * listener's success flag.
     */
    private boolean isLocationSuccess = false;

    private boolean isPerLocation = false;

    @Override
    protected ActivitySosBinding getViewBinding() {
        return ActivitySosBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

        // Turns on the my-location layer so the data set in the listener is drawn.
        mViewBinding.mapView.getMap().setMyLocationEnabled(true);

        // 隐藏地图的第二个子控件（图片或缩放控件）
        View child = mViewBinding.mapView.getChildAt(1);
        // getChildAt returns null when the map has fewer than two children. The type check keeps
        // the hide from touching any other kind of view at that index.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏比例尺控件
        mViewBinding.mapView.showScaleControl(false);
        //隐藏缩放控件
        mViewBinding.mapView.showZoomControls(false);
    }

    @Override
    protected void initData() {
        // Paired with unRegister in onDestroy. senSOS later calls sendSMS on the same singleton.
        SMSManage.getInstance().init(this);

        // Runs before startLocation so that search exists when the first location callback uses
        // it.
        initMapShareUrl();

        startLocation();
    }

    private void initMapShareUrl() {
        //初始化
        search = ShareUrlSearch.newInstance();
        //获得结果
        search.setOnGetShareUrlResultListener(new OnGetShareUrlResultListener() {
            @Override
            public void onGetPoiDetailShareUrlResult(ShareUrlResult shareUrlResult) {
                LogUtil.d("sos map poiUrl->" + shareUrlResult.getUrl());
            }

            @Override
            public void onGetLocationShareUrlResult(ShareUrlResult shareUrlResult) {
                shareUrl = shareUrlResult.getUrl();
                LogUtil.d("sos map url->" + shareUrl);
            }

            @Override
            public void onGetRouteShareUrlResult(ShareUrlResult shareUrlResult) {
                LogUtil.d("sos map routeUrl->" + shareUrlResult.getUrl());
            }
        });
    }

    private void startLocation() {
        // Cleared first so that sends are refused until a new fix arrives. This method is also the
        // retry target for the address row tap and for returning from settings.
        isLocationSuccess = false;
        mViewBinding.sosMyLocationTv.setText("定位中...");
        PermissionsManger.with(this)
                .checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                    @Override
                    public void onGranted() {
                        // Registers the activity's listener field, the same instance that
                        // onDestroy removes.
                        BDLocationManager.getInstance().addOnLocationListener(listener).startLocation();
                    }

                    @Override
                    public void onDenied() {
                        // The text doubles as a prompt, because tapping the address row calls
                        // startLocation again.
                        mViewBinding.sosMyLocationTv.setText("定位失败，请点击重试");
                    }
                }, "位置", Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Receives every fix from BDLocationManager. On success it moves the map, shows the address
     * and requests a share link; on failure it shows the retry prompt.
     */
    BDLocationManager.OnLocationListener listener = new BDLocationManager.OnLocationListener() {
        @Override
        public void onLocation(boolean success, BDLocation location) {
            if (success) {
                // Guards a callback that arrives without a usable map. It returns before
                // isLocationSuccess is updated, so the flag stays false from startLocation.
                if (mViewBinding.mapView == null || mViewBinding.mapView.getMap() == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.getDirection()).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mViewBinding.mapView.getMap().setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Animates the camera to the fix at zoom level 18.
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 18.0f);
                mViewBinding.mapView.getMap().animateMapStatus(update);
                // This address text is what senSOS later reads back as the location in the
                // message.
                mViewBinding.sosMyLocationTv.setText(location.getAddrStr());

                // The result arrives in onGetLocationShareUrlResult and is stored in shareUrl.
                // Until then, shareUrl keeps its previous value.
                search.requestLocationShareUrl(new LocationShareURLOption().
                        location(new LatLng(location.getLatitude(), location.getLongitude())).
                        snippet("我在" + location.getAddrStr() + "需要紧急帮助").
                        name("SOS求助"));
            } else {
                mViewBinding.sosMyLocationTv.setText("定位失败，请点击重试");
            }
            // Set after both branches, so a failed fix also leaves the flag false.
            isLocationSuccess = success;
        }
    };

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.sosMyLocationLayout.setOnClickListener(this);
        mViewBinding.sosSendSmsBtn.setOnClickListener(this);
        mViewBinding.sosSendWxBtn.setOnClickListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    @Override
    public void rightOnClickListener(View v) {
        ActivitySkipUtil.skip(this, SOSContactActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sos_my_location_layout) {
            startLocation();
        } else if (v.getId() == R.id.sos_send_sms_btn) {
            senSOS(true);
        } else if (v.getId() == R.id.sos_send_wx_btn) {
            senSOS(false);
        }
    }

    private void senSOS(boolean sms) {
        // Blocks sending until a fix has succeeded, so the address text is a real address and not
        // the waiting or failure prompt.
        if (!isLocationSuccess) {
            ToastUtil.showShort("定位失败，请重新定位");
            return;
        }
        String locationAddress = mViewBinding.sosMyLocationTv.getText().toString().trim();
        String editContent = mViewBinding.sosEdit.getText().toString().trim();

        // Example: address "A" and note "B" give "我在A,B,需要紧急帮助". With an empty note the extra
        // comma is skipped, giving "我在A,需要紧急帮助".
        String content = "我在" + locationAddress;
        if (!TextUtils.isEmpty(editContent)) {
            editContent = "," + editContent;
        }
        content += editContent;
        content += ",需要紧急帮助";
        if (sms) {
            SOSBean sosBean = AppConfig.getInstance().getSOSContact();
            // With no stored contact or an empty phone, a dialog leading to SOSContactActivity is
            // shown instead of sending.
            if (sosBean == null || TextUtils.isEmpty(sosBean.getPhone())) {
                showSkipDialog();
                return;
            }
            SOSBean finalSosBean = sosBean;
            // content is reassigned above, so it needs a final copy before the anonymous callback
            // can capture it.
            String finalContent = content;
            PermissionsManger.with(this)
                    .checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                        @Override
                        public void onGranted() {
                            SMSManage.getInstance().sendSMS(finalContent, finalSosBean.getPhone(), shareUrl);
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showShort("未授予发送信息权限，SOS信息无法发送，请打开相关权限");
                        }
                    }, "信息", Manifest.permission.SEND_SMS);
        } else {
            // The share path needs no contact or SMS permission. It carries the same text and
            // link.
            ShareManage.shareSoS("SOS求助", content, shareUrl);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionsManger, which issued the requests through
        // checkPermissions.
        PermissionsManger.with(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with PermissionsManger's settings request code retries location.
        if (requestCode == PermissionsManger.REQUEST_SETTING_CODE) {
            startLocation();
        }
    }

    @Override
    protected void onResume() {
        // Forwards the activity lifecycle to the map view, which these calls require.
        mViewBinding.mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mViewBinding.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SMSManage.getInstance().unRegister();
        // Stops location and removes the listener before the map is destroyed, so a late fix does
        // not reach a destroyed map view.
        BDLocationManager.getInstance().stopLocation();
        BDLocationManager.getInstance().removeLocationListener(listener);
        search.destroy();
        mViewBinding.mapView.getMap().setMyLocationEnabled(false);
        mViewBinding.mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Offers to open the contact editor. Cancel only closes the dialog, and nothing is sent.
     */
    private void showSkipDialog() {
        new CommonDialog.Build(this)
                .setDefaultTitle("SOS发送")
                .setDefaultContent("您暂未设置紧急联系人")
                .setDefaultBtnOkText("去设置")
                .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                    @Override
                    public void onOkClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                        ActivitySkipUtil.skip(SOSActivity.this, SOSContactActivity.class);
                    }

                    @Override
                    public void onCancelClickListener(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
