/*
 * Developer settings screen that lets the user pick between two network environments with a radio
 * group, and each choice is written to AppConfig at once. The flag value read when the activity
 * was built is kept and compared in onDestroy. Only if it changed does the activity log the user
 * out and repoint the shared base address in HttpDomain.
 */
package com.tordania.common.util;

import android.os.Bundle;

import com.tordania.common.R;
import com.tordania.common.application.DDApplication;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.ActivityDebugSettingBinding;
import com.tordania.common.network.HttpDomain;

public class DebugSettingActivity extends BaseActivity<ActivityDebugSettingBinding> {
    /**
     * Captured when the activity is constructed, so onDestroy can tell whether the choice changed
     * while the screen was open.
     */
    private final boolean isRc = AppConfig.getInstance().isRcDebug();

    @Override
    protected ActivityDebugSettingBinding getViewBinding() {
        return ActivityDebugSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("开发者选项");
        mViewBinding.rgNet.check(AppConfig.getInstance().isRcDebug() ? R.id.rb_debug : R.id.rb_release);
        mViewBinding.rgNet.setOnCheckedChangeListener((group, checkedId) -> {
            AppConfig.getInstance().setRcDebug(checkedId == R.id.rb_debug);
        });
        
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 环境切换后退出登录并更换接口地址
        if (isRc != AppConfig.getInstance().isRcDebug()) {
            AppUtil.logout();
            // The release address is picked by CommonUtils.isFzHospitalProject, which gives two
            // possible release targets besides the debug one.
            HttpDomain.CONFIG_CURRENT_URL = AppConfig.getInstance().isRcDebug() ? "http://test-api.example:9000" : (CommonUtils.isFzHospitalProject(DDApplication.app) ? "https://hospital-api.example:9001" : "https://api.example:9001");
        }
    }
}
