/*
 * Lets the user pick one of their medical reports for a health assessment passed in the intent,
 * then submits the choice and moves on to the assessment questions. initData builds the list and
 * adapter, reads the assessment, and requests the report list for the user's id card number;
 * results refill the shared list in place. The confirm button reads the adapter's pickIndex and
 * posts the chosen report's ids with the package id and user id. On success it opens
 * AssessmentQuestionActivity and finishes.
 */
package com.tordania.common.ui.serve.assess.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.bean.MedicalReportBean;
import com.tordania.common.bean.RequestPickMedicalReportBean;
import com.tordania.common.databinding.ActivityAssessPickMedBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.serve.assess.adapter.AssessPickMedAdapter;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AssessPickMedActivity extends BaseActivity<ActivityAssessPickMedBinding> {
    private HealthAssessmentBean assessmentBean;
    /**
     * This is the same instance the adapter holds; it is only cleared and refilled, never
     * replaced, so the adapter always sees the current rows.
     */
    private List<MedicalReportBean> list;
    private AssessPickMedAdapter adapter;

    @Override
    protected ActivityAssessPickMedBinding getViewBinding() {
        return ActivityAssessPickMedBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The RecyclerView is set up before the null check, so it has an adapter even when the
        // screen ends in the empty state.
        initRv();
        assessmentBean = (HealthAssessmentBean) getIntent().getSerializableExtra("data");
        if (assessmentBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        loadData();
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(manager);
        list = new ArrayList<>();
        adapter = new AssessPickMedAdapter(this, list);
        mViewBinding.recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        RequestHealthAssessmentApi.getMedicalReportList(this, AppConfig.getInstance().getUserData().getIdcardno() + "", new BaseObserver<List<MedicalReportBean>>() {
            @Override
            public void onSuccess(List<MedicalReportBean> data) {
                // A null or empty reply shows the empty state and leaves any earlier rows in
                // place. A non-empty reply replaces every row before the success state is shown.
                if (data != null && !data.isEmpty()) {
                    list.clear();
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(int status, String msg) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.assessPickMedConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPickMedReport();
            }
        });
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    /**
     * An pickIndex of -1 means no row is picked. Otherwise it indexes list, which must still
     * hold the rows that were shown.
     */
    private void postPickMedReport() {
        if (adapter.pickIndex == -1) {
            // The toast asks the user to choose a medical examination report, and no request is
            // sent.
            ToastUtil.showShort("请选择一份体检报告");
            return;
        }
        // The dialog opened here is closed on both paths: by dismissDialog on success, or by
        // dismissDialogWithFailure with the error message.
        showDialog();
        RequestPickMedicalReportBean bean = new RequestPickMedicalReportBean();
        bean.setDiseasePackageId(assessmentBean.getPackageId());
        // mecId fills the ecustomer id and peopleInfoId fills the peis info id, both taken from
        // the same picked row. For example, a pickIndex of 2 reads the third report.
        bean.setEcustomerId(list.get(adapter.pickIndex).getMecId());
        bean.setPeisInfoId(list.get(adapter.pickIndex).getPeopleInfoId());
        bean.setUserId(AppConfig.getInstance().getUserData().getId() + "");
        RequestHealthAssessmentApi.commitPickMedicalReport(this, bean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("assessment", assessmentBean);
                // question_type 2 is passed along with the assessment to the question screen, and
                // finish() then removes this picker from the back stack.
                bundle.putInt("question_type", 2);
                ActivitySkipUtil.skip(AssessPickMedActivity.this, AssessmentQuestionActivity.class, bundle);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                dismissDialogWithFailure(errMsg);
            }
        });
    }
}
