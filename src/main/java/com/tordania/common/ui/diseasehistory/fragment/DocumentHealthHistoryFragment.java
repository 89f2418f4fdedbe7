/*
 * Lists health-history categories in a vertical RecyclerView and opens a detail screen for the
 * tapped one. initData builds the list and the adapter first. loadData then fetches the
 * configuration, saves it, and only after that requests the history list, copying the results into
 * the shared list that the adapter reads. A tap opens the family-history activity for the item
 * whose id equals familyId and the question activity for any other item, passing the bean under
 * "data". onReload repeats the whole two-step load.
 */
package com.tordania.common.ui.diseasehistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.ConfigBean;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.CommonRecyclerViewLayoutBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.diseasehistory.activity.DocumentFamilyHistoryActivity;
import com.tordania.common.ui.diseasehistory.activity.DocumentHealthHistoryQuestionActivity;
import com.tordania.common.ui.diseasehistory.adapter.DocumentHealthHistoryRvAdapter;
import com.tordania.common.ui.serve.evaluation.request.RequestQuestionApi;
import com.tordania.common.ui.serve.information.request.RequestInformationApi;
import com.tordania.common.util.ActivitySkipUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DocumentHealthHistoryFragment extends BaseFragment<CommonRecyclerViewLayoutBinding> {

    private List<HealthEvaluationBean> list;
    private DocumentHealthHistoryRvAdapter mAdapter;
    /**
     * Each tapped item's id is compared with this value to choose which activity to open.
     */
    private int familyId = 100019;

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected CommonRecyclerViewLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CommonRecyclerViewLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // initRv must run first, because the load callbacks write into list and call mAdapter, and
        // both are created there.
        initRv();
        loadData();
    }

    /**
     * 先获取并保存配置，再按配置加载健康史列表
     */
    private void loadData()
    {
        RequestInformationApi.getConfigData(getContext(), new BaseObserver<ConfigBean>() {
            @Override
            public void onSuccess(ConfigBean data) {
                // The history request is made only after a configuration has been received and
                // saved. If the config request fails, the history is never requested.
                RequestInformationApi.saveConfig(data);
                RequestQuestionApi.getHealthHistory(getContext(), RequestInformationApi.getHealthHistoryConfig(), new BaseObserver<List<HealthEvaluationBean>>() {
                    @Override
                    public void onSuccess(List<HealthEvaluationBean> data) {
                        // Null or empty results leave the current rows and the frame state
                        // untouched.
                        if (data!=null && !data.isEmpty())
                        {
                            // The list is cleared and refilled in place rather than replaced,
                            // because the adapter holds this same instance.
                            if (!list.isEmpty()){
                                list.clear();
                            }

                            list.addAll(data);
                            mAdapter.notifyDataSetChanged();
                            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                        }
                    }

                    // A failure of either request does nothing, and the frame keeps whatever state
                    // it had.
                    @Override
                    public void onFailure(int errCode, String errMessage) {

                    }
                });
            }

            @Override
            public void onFailure(int errCode, String errMessage) {


            }
        });
    }

    @Override
    public void onReload() {
        loadData();
    }


    private void initRv() {
        list = new ArrayList<>();
        mAdapter = new DocumentHealthHistoryRvAdapter(getContext(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.recyclerView.setLayoutManager(manager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh and load-more are both off, so the rows change only through loadData.
        mViewBinding.smartRefreshLayout.setEnableRefresh(false);
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false);

        mAdapter.setListener(new DocumentHealthHistoryRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The cast requires HealthEvaluationBean to implement Serializable; otherwise the
                // tap throws ClassCastException.
                bundle.putSerializable("data", (Serializable) list.get(position));
                if (familyId == list.get(position).getId()){
                    ActivitySkipUtil.skip(getContext(),DocumentFamilyHistoryActivity.class, bundle);
                }else{
                    ActivitySkipUtil.skip(getContext(),DocumentHealthHistoryQuestionActivity.class, bundle);
                }
            }
        });
    }
}
