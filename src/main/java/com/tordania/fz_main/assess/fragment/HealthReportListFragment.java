/*
 * Shows one status tab of the user's health reports as a paged list. The status comes from
 * fragment arguments set by newInstance. The view callback is the mView field, and initData passes
 * it to a new AssessPresenter before requesting page 1. Each successful response toggles load-more
 * from hasNextPage, clears on page 1, and picks the success or empty state from the adapter's item
 * count. Pull-to-refresh and HealthReportListRefreshEvent both go through onReload, which restarts
 * at page 1.
 */
package com.tordania.fz_main.assess.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonRecyclerViewLayoutBinding;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.adapter.HealthReportListAdapter;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.event.HealthReportListRefreshEvent;
import com.tordania.fz_main.assess.model.HealthReportListModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;

import org.simple.eventbus.Subscriber;

public class HealthReportListFragment extends BaseFragment<CommonRecyclerViewLayoutBinding> {

    private AssessContract.Presenter mPresenter;
    private int mPageNum=1;
    private HealthReportListAdapter mAdapter;
    private int mStatus;
    private boolean hasNextPage;

    /**
     * The status is kept in the arguments Bundle under "status", so it survives fragment
     * recreation. initData reads it back.
     */
    public static HealthReportListFragment newInstance(int status){
        HealthReportListFragment fragment = new HealthReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommonRecyclerViewLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CommonRecyclerViewLayoutBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mViewBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new HealthReportListAdapter(getContext());
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_F7F8F9));
        mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // hasNextPage is false until the first successful response, so an early load-more
                // only stops the spinner.
                if (!hasNextPage) {
                    mViewBinding.smartRefreshLayout.finishLoadMore();
                    return;
                }
                mPageNum++;
                getHealthReportList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onReload();
            }
        });
        // Text for baseFrameLayout's empty state, which is shown when the callback finds the
        // adapter empty.
        baseFrameLayout.setEmptyText("暂无健康报告~");
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments is non-null only when the fragment was created through newInstance.
        mStatus = getArguments().getInt("status");
        // mView is a field initializer, so it already exists when initData runs.
        new AssessPresenter(new AssessRepository(getContext()),mView);
        getHealthReportList();
    }

    private void getHealthReportList() {
        // The user id is read from AppConfig on every request, and the page size is fixed at 20.
        mPresenter.getHealthReportList(mPageNum, 20,mStatus, AppConfig.getInstance().getUserData().getId());
    }

    private AssessContract.View mView = new AssessContract.SimpleView(){
        @Override
        public void setPresenter(AssessContract.Presenter presenter) {
            mPresenter=presenter;
        }

        @Override
        public void onGetHealthReportListFinish(BaseResponseBean<HealthReportListModel> model) {
            mViewBinding.smartRefreshLayout.finishRefresh();
            mViewBinding.smartRefreshLayout.finishLoadMore();
            if (model.isSuccess()) {
                hasNextPage = model.getData().isHasNextPage();
                // Turns off the load-more gesture on the last page, so the layout stops offering
                // further pages.
                mViewBinding.smartRefreshLayout.setEnableLoadMore(hasNextPage);
                if (mPageNum == 1) {
                    mAdapter.clearData();
                }
                mAdapter.setData(model.getData().getList());

                // The state is chosen from the adapter's count after the update, not from this
                // page. For example, an empty page 2 with 20 items already shown still yields
                // SUCCESS.
                if (mAdapter.getItemCount() != 0) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                }
            } else {
                ToastUtil.showLong(getContext(),model.getMsg());
                // Rolls back the increment made in onLoadMore, so the failed page is requested
                // again next time. Page 1 stays at 1.
                if (mPageNum > 1) {
                    mPageNum--;
                }
                // If items are already shown, a failure leaves them in place and shows only the
                // toast.
                if (mAdapter.getItemCount() == 0) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        }
    };

    @Override
    public void onReload() {
        mPageNum=1;
        getHealthReportList();
    }

    @Subscriber
    public void onListRefreshEvent(HealthReportListRefreshEvent event){
        onReload();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribed here rather than in onDestroy, because the callbacks touch mViewBinding.
        // mPresenter is null-checked because it is set only through setPresenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
