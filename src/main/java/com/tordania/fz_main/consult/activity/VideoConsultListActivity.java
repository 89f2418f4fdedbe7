/*
 * Shows the user's video consultation applications in pages of 10 with pull-to-refresh and
 * load-more. Every load goes through getVideoConsultList with the current mPageNum, and
 * onGetVideoConsultListFinish either replaces or extends the adapter. Success moves the frame to
 * the success or empty state; failure shows a toast and rolls the page back. An apply event
 * reloads from page 1, and a cancel event updates one row in place.
 */
package com.tordania.fz_main.consult.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.CommonEmptyView;
import com.tordania.fz_main.R;
import com.tordania.fz_main.consult.adapter.VideoConsultListAdapter;
import com.tordania.fz_main.consult.contract.VideoConsultApplyContract;
import com.tordania.fz_main.consult.datasource.VideoConsultApplyRepository;
import com.tordania.fz_main.consult.event.VideoApplyRefreshEvent;
import com.tordania.fz_main.consult.event.VideoCancelEvent;
import com.tordania.fz_main.consult.model.VideoConsultListModel;
import com.tordania.fz_main.consult.presenter.VideoConsultApplyPresenter;
import com.tordania.fz_main.databinding.ActivityVideoConsultListBinding;

import org.simple.eventbus.Subscriber;

public class VideoConsultListActivity extends BaseActivity<ActivityVideoConsultListBinding> {

    private VideoConsultListAdapter mAdapter;
    /**
     * mPageNum is one-based and names the page most recently requested.
     */
    private int mPageNum = 1;
    private CommonEmptyView mCommonEmptyView;
    /**
     * hasNextPage is false until the first successful response, so load-more before then ends at
     * once without a request.
     */
    private boolean hasNextPage;
    private VideoConsultApplyContract.Presenter mPresenter;

    @Override
    protected ActivityVideoConsultListBinding getViewBinding() {
        return ActivityVideoConsultListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.video_consultation);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mViewBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new VideoConsultListAdapter(this);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.btnSign.setOnClickListener(view -> ActivitySkipUtil.skip(this, ApplyVideoConsultActivity.class));
        mViewBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When no further page exists, the spinner is stopped and mPageNum is left
                // unchanged.
                if (!hasNextPage) {
                    mViewBinding.smartRefreshLayout.finishLoadMore();
                    return;
                }
                // The page number advances before the request and is rolled back if the
                // request fails.
                mPageNum++;
                getVideoConsultList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onReload();
            }
        });
        initEmptyView();
        baseFrameLayout.setEmptyView(mCommonEmptyView);
    }

    private void initEmptyView() {
        mCommonEmptyView = new CommonEmptyView(getContext());
        // The empty view's button opens the apply screen, the same one btnSign opens.
        mCommonEmptyView.setText("暂无视频服务记录~");
        mCommonEmptyView.setButton(R.string.apply_services, () -> {
            ActivitySkipUtil.skip(getContext(), ApplyVideoConsultActivity.class);
        });
    }

    @Override
    protected void initData() {
        new VideoConsultApplyPresenter(new VideoConsultApplyRepository(this), new VideoConsultApplyContract.SimpleView() {
            @Override
            public void setPresenter(VideoConsultApplyContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetVideoConsultListFinish(BaseResponseBean<VideoConsultListModel> model) {
                // Both indicators are stopped on every response, whichever gesture started the
                // request.
                mViewBinding.smartRefreshLayout.finishRefresh();
                mViewBinding.smartRefreshLayout.finishLoadMore();
                if (model.isSuccess()) {
                    hasNextPage = model.getData().isHasNextPage();
                    if (!hasNextPage) {
                        // Load-more is switched off here and back on when a later response
                        // reports a next page.
                        mViewBinding.smartRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mViewBinding.smartRefreshLayout.setEnableLoadMore(true);
                    }
                    // On page 1 the adapter is cleared first, so a refresh drops rows from earlier
                    // pages. Later pages go to setData without clearing.
                    if (mPageNum == 1) {
                        mAdapter.clearData();
                    }
                    mAdapter.setData(model.getData().getList());
                    if (mAdapter.getItemCount() != 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                        mViewBinding.btnSign.setVisibility(View.VISIBLE);
                    } else {
                        // With no rows, the empty view takes over, and its button also opens the
                        // apply screen. btnSign is hidden until rows are shown again.
                        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                        mViewBinding.btnSign.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showLong(getContext(), model.getMsg());
                    // If loading page 3 fails, mPageNum returns to 2, so the next load-more asks
                    // for page 3 again. Page 1 is never decremented.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    // Rows already shown stay visible after a failure; the error state appears
                    // only when the list is empty.
                    if (mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                    }
                }
            }
        });
        // The first request uses the initial page number, 1.
        getVideoConsultList();
    }

    private void getVideoConsultList() {
        // The page size is fixed at 10 for every request.
        mPresenter.getVideoConsultList(mPageNum, 10);
    }

    @Override
    public void onReload() {
        // Called by pull-to-refresh and by the apply event. Resetting to page 1 makes the callback
        // clear old rows.
        mPageNum = 1;
        getVideoConsultList();
    }

    @Subscriber
    public void onVideoApplyRefreshEvent(VideoApplyRefreshEvent event) {
        // ApplyVideoConsultActivity posts this event after a successful application.
        onReload();
    }

    @Subscriber
    public void onVideoApplyCancelEvent(VideoCancelEvent event) {
        // Only the matching row's status changes; no request is made and the page position is
        // kept.
        mAdapter.updateCancelStatus(event.getApplyId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is set only through setPresenter, so it is null-checked before
        // unsubscribing.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
