/*
 * Shows the details of one electronic medical record entry passed in as a Parcelable, and links on
 * to the visitor information screen for the same entry. launch puts the entry in the Intent under
 * DATA; onCreate reads it from there on a fresh start, or, after recreation, from the Bundle that
 * onSaveInstanceState writes under the same key.
 */
package com.tordania.fz_main.record.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityEmrDetailBinding;
import com.tordania.fz_main.record.model.EmrListModel;

public class EmrDetailActivity extends BaseActivity<ActivityEmrDetailBinding> {
    public static final String DATA = "data";

    @Override
    protected ActivityEmrDetailBinding getViewBinding() {
        return ActivityEmrDetailBinding.inflate(getLayoutInflater());
    }

    private EmrListModel.ListModel mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null Bundle means a fresh start, so the entry comes from the launching Intent;
        // otherwise the copy saved in onSaveInstanceState is used.
        if (savedInstanceState == null) {
            mData = getIntent().getParcelableExtra(DATA);
        } else {
            mData = savedInstanceState.getParcelable(DATA);
        }

        setTitle(R.string.emr_detail);
        // Builds one line of name, sex and age separated by spaces; sex code "0" maps to the man
        // string and any other value, null included, to woman, so an entry with sex "0" and age 30
        // shows the name, the man string, then 30 followed by the years-old suffix.
        mViewBinding.tvName.setText(String.format("%s %s %s", mData.getName(), getString("0".equals(mData.getSex()) ? R.string.man : R.string.woman), mData.getAge() + getString(R.string.years_old)));
        mViewBinding.tvVisitorNo.setText(mData.getHospitalno());
        mViewBinding.tvVisitsTime.setText(mData.getVisitTime());
        mViewBinding.tvVisitsDepartment.setText(mData.getDepartmentName());
        mViewBinding.tvDoctor.setText(mData.getDoctorName());
        mViewBinding.tvDiagnosis.setText(mData.getDiseasediagnosis());
        mViewBinding.tvOrder.setText(mData.getMedicaladvice());
        mViewBinding.tvMedicalHistory.setText(mData.getHistory());
        mViewBinding.tvReviewProject.setText(mData.getReviewitems());
        mViewBinding.tvReviewDate.setText(mData.getReviewtime());
        mViewBinding.tvViewInfo.setOnClickListener(v -> {
            VisitorInformationActivity.launch(this, mData);
        });
        // The entry is already in memory, so the frame goes straight to the success state.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATA, mData);
    }

    public static void launch(Context context, EmrListModel.ListModel data) {
        Intent intent = new Intent(context, EmrDetailActivity.class);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }
}
