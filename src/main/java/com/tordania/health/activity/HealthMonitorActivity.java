/*
 * Activity that fetches a fragment from ARouter at /health/health and shows it inside the shared
 * container layout. onCreate adds the fragment only on a fresh start; after recreation, the
 * FragmentManager restores the earlier one. In both cases the base frame layout is then set to
 * STATE_SUCCESS.
 */
package com.tordania.health.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonContainerLayoutBinding;

/**
 * 健康监测: hosts the health hub (/health/health) opened from the home screen; the hub shows its
 * own back button outside the TinTin project.
 */
@Route(path = "/health/monitor")
public class HealthMonitorActivity extends BaseActivity<CommonContainerLayoutBinding> {

    @Override
    protected CommonContainerLayoutBinding getViewBinding() {
        return CommonContainerLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when restoring from saved state. The FragmentManager re-adds the earlier
        // fragment by itself, so adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            // navigation() returns Object, so this cast relies on the route resolving to a
            // Fragment.
            Fragment fragment = (Fragment) ARouter.getInstance().build("/health/health").navigation();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }
}
