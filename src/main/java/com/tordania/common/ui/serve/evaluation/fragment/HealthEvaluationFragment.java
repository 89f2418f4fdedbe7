/*
 * Shows a vertical list of evaluation items and opens a preparation screen when one is tapped.
 * newInstance stores the question type in the arguments, and initData reads it back before calling
 * loadData. loadData asks RequestQuestionApi for the matching list and copies the result into the
 * list that the adapter already holds. The list and adapter are created in initRv, so they must
 * exist before loadData's success callback runs.
 */
package com.tordania.common.ui.serve.evaluation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.CommonRecyclerViewLayoutBinding;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.ui.serve.evaluation.activity.HealthEvaluationReadyActivity;
import com.tordania.common.ui.serve.evaluation.adapter.PsychologicalRvAdapter;
import com.tordania.common.ui.serve.evaluation.request.RequestQuestionApi;
import com.tordania.common.util.ActivitySkipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HealthEvaluationFragment extends BaseFragment<CommonRecyclerViewLayoutBinding> {

    private int questionType;//1：心理测评，其他：健康测试
    private PsychologicalRvAdapter mAdapter;
    /**
     * The same instance is handed to the adapter, so it is only changed in place. Assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<HealthEvaluationBean> list;

    public static HealthEvaluationFragment newInstance(int questionType) {

        Bundle args = new Bundle();
        args.putInt("question_type", questionType);
        HealthEvaluationFragment fragment = new HealthEvaluationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommonRecyclerViewLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CommonRecyclerViewLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initRv();
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects the fragment to have been built through newInstance. Otherwise getArguments()
        // returns null and this line throws.
        questionType = getArguments().getInt("question_type");
        loadData();
    }

    private void initRv() {
        list = new ArrayList<>();
        mAdapter = new PsychologicalRvAdapter(getContext(), list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.recyclerView.setNestedScrollingEnabled(false);
        mViewBinding.recyclerView.setFocusable(false);
        // Pull-to-refresh and load-more are both off because loadData fetches the whole list in
        // one request with no paging.
        mViewBinding.smartRefreshLayout.setEnableRefresh(false);
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false);
        mAdapter.setListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                    // The ready screen receives the same "question_type" key plus the tapped item
                    // under "data".
                    Bundle bundle = new Bundle();
                    bundle.putInt("question_type", questionType);
                    bundle.putSerializable("data", (Serializable) list.get(position));
                    ActivitySkipUtil.skip(getContext(), HealthEvaluationReadyActivity.class, bundle);
            }
        });
    }

    public void loadData() {
        RequestQuestionApi.getPsychologicalList(getContext(), questionType, new LoadingProgressObserver<List<HealthEvaluationBean>>(this) {
            @Override
            public void onSuccess(List<HealthEvaluationBean> lists) {
                // A null or empty result leaves the current items and the frame state untouched.
                if(lists!=null && !lists.isEmpty()){
                    // Clearing first makes a repeat call replace the items instead of appending to
                    // them. For example, 3 old items followed by 4 new ones show 4, not 7.
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    list.addAll(lists);
                    mAdapter.notifyDataSetChanged();
                    // The success state is set only after the adapter has been told about the new
                    // items.
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int errorType, String errorMsg) {

            }
        });

    }
}
