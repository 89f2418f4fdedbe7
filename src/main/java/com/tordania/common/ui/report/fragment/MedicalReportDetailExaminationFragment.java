/*
 * Inflates the detail-examination layout through the base fragment and marks the state frame as
 * successful straight away, so the layout shows without a loading step; it loads no data and sets
 * no listeners.
 */
package com.tordania.common.ui.report.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.FragmentMedicalReportDatailExaminationBinding;

public class MedicalReportDetailExaminationFragment extends BaseFragment<FragmentMedicalReportDatailExaminationBinding> {


    @Override
    protected FragmentMedicalReportDatailExaminationBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentMedicalReportDatailExaminationBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        // With no request to wait for, success is set as soon as the view exists.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
