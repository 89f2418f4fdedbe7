/*
 * Lists completed health assessments, fetched through RequestHealthAssessmentApi with argument "1"
 * and shown by HealthAssessmentRepAdapter in a vertical RecyclerView. initData first builds the
 * list and adapter, then loads the data. The list field is shared by the adapter, the load
 * callback and the click handler, so rows change by clearing and refilling it and then notifying
 * the adapter. A tap opens the PDF report screen for a ready item and shows a wait dialog
 * otherwise. The data reloads on the base class reload action and on an AssessmentRefreshEvent.
 */
package com.tordania.common.ui.serve.assess.fragment;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.databinding.FragmentNotAssessBinding;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.question.event.AssessmentRefreshEvent;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.report.activity.HealthAssessmentRepPDFActivity;
import com.tordania.common.ui.report.adapter.HealthAssessmentRepAdapter;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class CompleteAssessFragment extends BaseFragment<FragmentNotAssessBinding> {
    private List<HealthAssessmentBean> list;
    private HealthAssessmentRepAdapter adapter;

    @Override
    protected FragmentNotAssessBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentNotAssessBinding.inflate(inflater, container, false);
    }

    public static CompleteAssessFragment newInstance() {
        return new CompleteAssessFragment();
    }

    @Override
    protected void initView(View view) {
        // The content state is set to success at once, before any data arrives; loadData later
        // switches it to empty, error or success.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void initRv() {
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HealthAssessmentRepAdapter(getContext(), list);
        mViewBinding.recyclerView.setAdapter(adapter);
        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only a status string equal to "200" counts as ready. Any other value, including
                // null, leads to the dialog, because the constant is the receiver of equals.
                if ("200".equals(list.get(position).getStatus())) {
                    ActivitySkipUtil.skip(getContext(), HealthAssessmentRepPDFActivity.class, list.get(position));
                } else {
                    // The dialog hides its cancel button, so only the OK action shows; both
                    // callbacks simply dismiss it.
                    new CommonDialog.Build(getContext())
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
                            })
                            .show();
                }

            }
        });
    }

    @Override
    protected void initData() {
        // initRv must run first: the load callbacks write into list and notify adapter, and both
        // stay null until it has run.
        initRv();
        loadData();
    }

    private void loadData() {
        // The fragment is passed to the observer as well as to the request; the callbacks set the
        // frame state from the result.
        RequestHealthAssessmentApi.getHealthAssessmentList(this, "1", new LoadingProgressObserver<List<HealthAssessmentBean>>(this) {
            @Override
            public void onSuccess(List<HealthAssessmentBean> healthAssessmentBeans) {

                // A null or empty response shows the empty state and leaves the list and adapter
                // as they were.
                if (healthAssessmentBeans == null || healthAssessmentBeans.isEmpty()) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                } else {
                    list.clear();
                    list.addAll(healthAssessmentBeans);
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }

            }

            @Override
            public void onFailure(int statusCode, String errMsg) {

                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        });
    }


    @Override
    protected void setListener() {


    }

    @Override
    public void onReload() {
        super.onReload();

        loadData();
    }

    /**
     * Runs through the simple event bus on an AssessmentRefreshEvent and refetches the same way as
     * the first load.
     */
    @Subscriber
    public void onAssessRefreshEvent(AssessmentRefreshEvent eventBean) {
        loadData();
    }

}
