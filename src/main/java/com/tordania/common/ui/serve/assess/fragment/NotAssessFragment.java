/*
 * Lists health assessments not yet done, fetched with argument "0" and shown by RiskAssessAdapter
 * in a vertical RecyclerView. It follows the same flow as the completed list: initData builds the
 * list and adapter, then loads. Results replace the shared list's contents and set the frame
 * state, and both reload and AssessmentRefreshEvent refetch. A tap opens AssessPickMedActivity
 * with the tapped bean.
 */
package com.tordania.common.ui.serve.assess.fragment;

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
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.question.event.AssessmentRefreshEvent;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.serve.assess.activity.AssessPickMedActivity;
import com.tordania.common.ui.serve.assess.adapter.RiskAssessAdapter;
import com.tordania.common.util.ActivitySkipUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class NotAssessFragment extends BaseFragment<FragmentNotAssessBinding> {


    private RiskAssessAdapter adapter;
    private List<HealthAssessmentBean> list;

    @Override
    protected FragmentNotAssessBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentNotAssessBinding.inflate(inflater, container, false);
    }

    public static NotAssessFragment newInstance() {
        return new NotAssessFragment();
    }


    private void initRv() {
        list = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RiskAssessAdapter(getContext(), list);
        mViewBinding.recyclerView.setAdapter(adapter);
        adapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every row goes straight to picking a medical report, whatever its status; the
                // bean is read from the shared list at tap time.
                ActivitySkipUtil.skip(getContext(), AssessPickMedActivity.class, list.get(position));
            }
        });
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initData() {
        // Order matters: loadData's success callback uses list and adapter, which initRv creates.
        initRv();
        loadData();
    }

    private void loadData() {
        // Unlike the completed list, this uses a plain BaseObserver, and no fragment is passed to
        // it.
        RequestHealthAssessmentApi.getHealthAssessmentList(this, "0", new BaseObserver<List<HealthAssessmentBean>>() {
            @Override
            public void onSuccess(List<HealthAssessmentBean> datas) {

                // Null and empty responses both give the empty state and leave the list and
                // adapter as they were.
                if (datas == null || datas.isEmpty()) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                } else {
                    list.clear();
                    list.addAll(datas);
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                // Any failure, whatever its statusCode or errMsg, shows the error state.
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }

        });
    }

    @Override
    protected void setListener() {

    }

    @Subscriber
    public void onAssessRefreshEvent(AssessmentRefreshEvent eventBean) {

        loadData();
    }

    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }


}
