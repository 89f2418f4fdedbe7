/*
 * Shows the current user's follow-up records as a paged list with pull-to-refresh and load-more.
 * Pages of 20 are requested through the presenter for the page held in mPageNum. Refresh and
 * reload reset it to 1, and load-more advances it. The list callback clears the adapter when page
 * 1 arrives and appends every successful page. It enables load-more from the server's next-page
 * flag and sets the frame to success, empty or error.
 */
package com.tordania.fz_main.followup.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.databinding.ActivityFollowUpRecordBinding;
import com.tordania.fz_main.followup.adapter.FollowUpListAdapter;
import com.tordania.fz_main.followup.contract.FollowUpContract;
import com.tordania.fz_main.followup.datasource.FollowUpRepository;
import com.tordania.fz_main.followup.model.FollowUpListModel;
import com.tordania.fz_main.followup.presenter.FollowUpPresenter;

/**
 * Describe：随访记录列表
 */
public class FollowUpRecordListFragment extends BaseFragment<ActivityFollowUpRecordBinding> {

    /**
     * Pages are numbered from 1; page 1 marks a fresh load that replaces the list.
     */
    private int mPageNum = 1;
    private FollowUpContract.Presenter mPresenter;
    /**
     * Set from each successful response; until then it stays false, so load-more ends at once.
     */
    private boolean hasNextPage;
    private FollowUpListAdapter mAdapter;

    @Override
    protected ActivityFollowUpRecordBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityFollowUpRecordBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mViewBinding.rv.setLayoutManager(manager);
        mAdapter = new FollowUpListAdapter(getContext());
        mViewBinding.rv.setAdapter(mAdapter);
        mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the load-more spinner is closed without sending a request.
                if (!hasNextPage) {
                    mViewBinding.smartRefreshLayout.finishLoadMore();
                    return;
                }
                mPageNum++;
                getFollowUpList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and the callback then clears the old rows before
                // adding the new ones.
                mPageNum = 1;
                getFollowUpList();
            }
        });
    }

    @Override
    protected void initData() {

        new FollowUpPresenter(new FollowUpRepository(getContext()), new FollowUpContract.SimpleView() {
            @Override
            public void setPresenter(FollowUpContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetFollowUpListFinish(BaseResponseBean<FollowUpListModel> result) {
                // Both indicators are closed on every result, because the callback cannot tell a
                // refresh from a load-more.
                mViewBinding.smartRefreshLayout.finishRefresh();
                mViewBinding.smartRefreshLayout.finishLoadMore();
                if (result.isSuccess()) {
                    hasNextPage = result.getData().isHasNextPage();
                    // The load-more footer is turned off once the server reports no next page.
                    mViewBinding.smartRefreshLayout.setEnableLoadMore(hasNextPage);

                    // Only a page-1 result clears old rows. For example, a refresh that returns 20
                    // rows replaces the previous 40 instead of appending to them.
                    if (mPageNum == 1) {
                        mAdapter.clearData();
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }

                    mAdapter.addData(result.getData().getList());
                    // An empty first page leaves zero rows after appending, so the empty state is
                    // shown.
                    if (mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    }

                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());
                    // A failed load-more steps back, so the same page is asked for next time.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    // The error state appears only when no rows are shown. For example, a failed
                    // refresh with 40 rows loaded keeps those rows and only shows the toast.
                    if (mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                }
            }

        });
        // The first request is sent once the presenter has been captured by setPresenter above.
        getFollowUpList();
    }

    @Override
    public void onReload() {
        // Reload also restarts at page 1, so the callback clears any rows before filling the list
        // again.
        mPageNum = 1;
        getFollowUpList();
    }

    private void getFollowUpList() {
        // The user id is turned into a string for the query, and the page size is fixed at 20.
        mPresenter.getFollowUpList(String.valueOf(AppConfig.getInstance().getUserData().getId()), mPageNum, 20);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The subscription is released when the view goes away; the null check covers the case
        // where setPresenter never ran.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

}
