/*
 * Shows the intervention list with pull-to-refresh and load-more. initView sets up the
 * RecyclerView and the gesture listener, and initData creates the presenter and makes the first
 * request. mPageNum and hasNextPage are shared between the listener and the result callback: a
 * gesture changes the page number before it requests, and the callback reads that number to decide
 * whether to clear the list. A failure rolls the page number back, and the empty and error states
 * are shown only when the adapter holds no rows.
 */
package com.tordania.fz_main.intervene.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.databinding.ActivityHealthInterveneBinding;
import com.tordania.fz_main.intervene.adapter.HealthInterveneListAdapter;
import com.tordania.fz_main.intervene.contract.HealthIntervenetContract;
import com.tordania.fz_main.intervene.datasource.HealthInterveneRepository;
import com.tordania.fz_main.intervene.model.HealthInterveneListModel;
import com.tordania.fz_main.intervene.presenter.HealthInterventPresenter;

public class HealthInterveneFragment extends BaseFragment<ActivityHealthInterveneBinding> {
	private HealthInterveneListAdapter mAdapter;
	private HealthIntervenetContract.Presenter mPresenter;
	/**
	 * This is 1-based, and page 1 means the callback clears the adapter before adding results.
	 */
	private int mPageNum = 1;
	/**
	 * This is false until the first successful response, so load-more does nothing before then.
	 */
	private boolean hasNextPage;

	@Override
	protected ActivityHealthInterveneBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
		return ActivityHealthInterveneBinding.inflate(inflater, container, false);
	}

	@Override
	protected void initView(View view) {

		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		mViewBinding.recyclerView.setLayoutManager(layoutManager);
		mAdapter = new HealthInterveneListAdapter(getContext());
		mViewBinding.recyclerView.setAdapter(mAdapter);

		mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				if (!hasNextPage) {
					// The loading footer is closed here even though no request is made, so it does
					// not spin.
					mViewBinding.smartRefreshLayout.finishLoadMore();
					return;
				}
				// The page is advanced before the request and stepped back in the callback if the
				// request fails.
				mPageNum++;
				getHealthIntervenetList();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				mPageNum = 1;
				getHealthIntervenetList();
			}
		});
	}



	@Override
	protected void initData() {
		// mPresenter is set only when the presenter calls setPresenter on this view, and that must
		// happen during construction, before the request on the next line dereferences it.
		new HealthInterventPresenter(new HealthInterveneRepository(getContext()), new HealthIntervenetContract.SimpleView() {
			@Override
			public void setPresenter(HealthIntervenetContract.Presenter presenter) {
				mPresenter = presenter;
			}

			@Override
			public void onGetHealthInterveneListFinish(BaseResponseBean<HealthInterveneListModel> result) {
				// The callback cannot tell whether a refresh or a load-more started the request,
				// so it ends both.
				mViewBinding.smartRefreshLayout.finishRefresh();
				mViewBinding.smartRefreshLayout.finishLoadMore();
				if (result.isSuccess()) {
					// A successful response is assumed to carry non-null data.
					hasNextPage = result.getData().isHasNextPage();
					mViewBinding.smartRefreshLayout.setEnableLoadMore(hasNextPage);
					if (mPageNum == 1) {
						mAdapter.clearData();
						baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
					}
					mAdapter.setData(result.getData().getList());

					// This is checked after the rows are added, so the empty state appears only
					// when nothing at all is shown, for example when page 1 comes back with an
					// empty list.
					if (mAdapter.getItemCount() == 0) {
						baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
					}
				} else {
					ToastUtil.showLong(getContext(), result.getMsg());
					// If a load-more of page 3 fails, the counter goes back to 2, so the next
					// load-more asks for page 3 again.
					if (mPageNum > 1) {
						mPageNum--;
					}
					// When rows are already on screen, a failure only shows a toast and keeps
					// them.
					if (mAdapter.getItemCount() == 0) {
						baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
					}
				}
			}
		});
		getHealthIntervenetList();
	}

	@Override
	public void onReload() {
		// Reloading from the error or empty state starts again at page 1, so the old rows are
		// cleared when the result arrives.
		mPageNum = 1;
		getHealthIntervenetList();
	}

	private void getHealthIntervenetList() {
		// The page size is fixed at 20 for every request.
		mPresenter.getHealthIntervenetList(mPageNum,20);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check covers the case where setPresenter was never called, and unSubscribe ends
		// the presenter's subscriptions when the view is destroyed.
		if (mPresenter != null) {
			mPresenter.unSubscribe();
		}
	}
}
