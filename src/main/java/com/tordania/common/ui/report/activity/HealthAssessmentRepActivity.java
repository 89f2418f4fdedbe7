/*
 * Lists the current user's health assessments and opens a report as a PDF when its status is
 * "200". initData builds the RecyclerView first, so the adapter and its backing list exist before
 * loadData's response fills them. Below the list, a CompleteAssessFragment is embedded in
 * content_view. The adapter and the click listener share one list instance, so a position from a
 * click indexes the same data that is shown.
 */
package com.tordania.common.ui.report.activity;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.databinding.ActivityHealthRepAssmentPdfBinding;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.report.adapter.HealthAssessmentRepAdapter;
import com.tordania.common.ui.serve.assess.fragment.CompleteAssessFragment;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康评估报告
 */
public class HealthAssessmentRepActivity extends BaseActivity<ActivityHealthRepAssmentPdfBinding> {
    @Override
    protected ActivityHealthRepAssmentPdfBinding getViewBinding() {
        return ActivityHealthRepAssmentPdfBinding.inflate(getLayoutInflater());
    }

    /**
     * Renders list; it is created once in initRv and refreshed through notifyDataSetChanged.
     */
    private HealthAssessmentRepAdapter repAdapter;

    /**
     * This exact list object is handed to the adapter, so it is changed in place and never
     * reassigned after initRv.
     */
    private List<HealthAssessmentBean> list;

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void initData() {
        // initRv must run before loadData, because the success callback writes into list and
        // repAdapter.
        initRv();
        loadData();
        // A CompleteAssessFragment is added into content_view only when none is there yet.
        if (getSupportFragmentManager().findFragmentById(R.id.content_view) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_view, CompleteAssessFragment.newInstance())
                    .commit();
        }
    }

    private void initRv() {
        list = new ArrayList<>();
        repAdapter = new HealthAssessmentRepAdapter(this, list);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.assessmentRepRv.setLayoutManager(manager);
        mViewBinding.assessmentRepRv.setAdapter(repAdapter);
        repAdapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only status "200" opens the PDF screen, with the clicked bean as the extra. Any
                // other status, including null, shows the waiting dialog instead.
                if ("200".equals(list.get(position).getStatus())) {
                    ActivitySkipUtil.skip(HealthAssessmentRepActivity.this, HealthAssessmentRepPDFActivity.class, list.get(position));
                } else {
                    // An informational dialog with the cancel button hidden; both callbacks simply
                    // dismiss it.
                    new CommonDialog.Build(HealthAssessmentRepActivity.this)
                            .setDefaultContent("您的健康评估报告正在玩命生成中,请耐心等待...")
                            .setBtnCancelVisibility(false)
                            .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                                @Override
                                public void onOkClickListener(DialogInterface dialog) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCancelClickListener(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    private void loadData() {
        // The context overload is used, with source "1". LoadingProgressObserver is given this
        // activity, which it uses while the request runs.
        RequestHealthAssessmentApi.getHealthAssessmentList(this, "1",
                new LoadingProgressObserver<List<HealthAssessmentBean>>(this) {
                    @Override
                    public void onSuccess(List<HealthAssessmentBean> healthAssessmentBeans) {
                        // A null or empty response leaves the current rows untouched rather than
                        // clearing them.
                        if (healthAssessmentBeans!=null && !healthAssessmentBeans.isEmpty()){
                            // The rows are replaced, not appended, so a repeated load does not
                            // duplicate entries. For example, 3 shown plus 2 received leaves 2.
                            if (!list.isEmpty()){
                                list.clear();
                            }
                            list.addAll(healthAssessmentBeans);
                            repAdapter.notifyDataSetChanged();
                        }
                    }

                    // On failure the list keeps whatever it showed before.
                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    @Override
    protected void setListener() {
        // This activity is the toolbar listener, so the left button reaches leftOnClickListener
        // and closes the screen.
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }
}
