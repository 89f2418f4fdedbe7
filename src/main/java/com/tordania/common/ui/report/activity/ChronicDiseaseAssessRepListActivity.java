/*
 * Hosts a single fragment, obtained by ARouter path, inside the toolbar container layout under the
 * title "评估报告". On first creation the fragment is built and added. After recreation, the fragment
 * manager's restored copy is reused rather than adding a duplicate.
 */
package com.tordania.common.ui.report.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonToolbarContainerLayoutBinding;

/**
 * 慢性病评估结果列表
 */
public class ChronicDiseaseAssessRepListActivity extends BaseActivity<CommonToolbarContainerLayoutBinding> {
    /**
     * Holds whichever fragment currently fills R.id.container, whether new or restored.
     */
    private Fragment fragment;

    @Override
    protected CommonToolbarContainerLayoutBinding getViewBinding() {
        return CommonToolbarContainerLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("评估报告");
        // A null savedInstanceState means first launch; otherwise the fragment manager has already
        // restored the fragment.
        if (savedInstanceState == null) {
            // The ARouter navigation result is cast to Fragment, so the route must resolve to a
            // Fragment class.
            fragment = (Fragment) ARouter.getInstance().build("/fz_main/cda_record").navigation();
            getSupportFragmentManager().beginTransaction().add(R.id.container,fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // The container is marked successful straight away because this activity loads nothing
        // itself.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }
}
