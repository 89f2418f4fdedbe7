/*
 * Shows the user's chronic-disease assessment records as a paged list with pull-to-refresh and
 * load-more. The add button and the empty view both open ChronicDiseaseListActivity. initView
 * wires the adapter and listeners. initData creates AssessPresenter with an anonymous SimpleView
 * that captures the presenter and handles list results, then loads page 1. mPageNum, hasNextPage
 * and the adapter are shared by the listeners and the callback: the page is advanced before a
 * request and rolled back if it fails. A ChronicDiseaseAssessRecordRefreshEvent reloads from page
 * 1.
 */
package com.tordania.fz_main.assess.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.CommonEmptyView;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.activity.ChronicDiseaseListActivity;
import com.tordania.fz_main.assess.adapter.ChronicDiseaseRecordAdapter;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.event.ChronicDiseaseAssessRecordRefreshEvent;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordListModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;
import com.tordania.fz_main.databinding.FragmentChronicDiseaseAssessmentRecordBinding;

import org.simple.eventbus.Subscriber;

@Route(path = "/fz_main/cda_record")
public class ChronicDiseaseAssessmentRecordFragment extends BaseFragment<FragmentChronicDiseaseAssessmentRecordBinding> {

    private AssessContract.Presenter mPresenter;
    /**
     * 1-based number of the page most recently requested. The result callback reads it to decide
     * whether to clear the list or append to it.
     */
    private int mPageNum=1;
    private ChronicDiseaseRecordAdapter mAdapter;
    private CommonEmptyView mCommonEmptyView;

    @Override
    protected FragmentChronicDiseaseAssessmentRecordBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentChronicDiseaseAssessmentRecordBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mViewBinding.recyclerView.setLayoutManager(manager);
        mAdapter = new ChronicDiseaseRecordAdapter(getContext());
        mViewBinding.recyclerView.setAdapter(mAdapter);

        mViewBinding.swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // hasNextPage stays false until the first successful response. A load-more gesture
                // before then only stops the spinner.
                if (!hasNextPage) {
                    mViewBinding.swipeRefreshLayout.finishLoadMore();
                    return;
                }
                // Advanced before the request is sent. A failure in the callback decrements it
                // again.
                mPageNum++;
                getChronicDiseaseRecordList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the adapter before adding the fresh
                // page.
                mPageNum=1;
                getChronicDiseaseRecordList();
            }
        });

        mViewBinding.btnAdd.setOnClickListener(v -> ActivitySkipUtil.skip(getContext(), ChronicDiseaseListActivity.class));


        initEmptyView();
        // baseFrameLayout shows this view when its state is set to STATE_EMPTY.
        baseFrameLayout.setEmptyView(mCommonEmptyView);
    }

    private void initEmptyView() {
        mCommonEmptyView = new CommonEmptyView(getContext());
        mCommonEmptyView.setText("暂无健康评估~");
        mCommonEmptyView.setButton(R.string.new_assessments,()->{
            ActivitySkipUtil.skip(getContext(), ChronicDiseaseListActivity.class);
        });
    }

    /**
     * Updated only from successful responses; a failure keeps the last known value.
     */
    private boolean hasNextPage;
    @Override
    protected void initData() {
        new AssessPresenter(new AssessRepository(getContext()), new AssessContract.SimpleView() {
            @Override
            public void setPresenter(AssessContract.Presenter presenter) {
                mPresenter=presenter;
            }

            @Override
            public void onGetChronicDiseaseRecordListFinish(BaseResponseBean<ChronicDiseaseRecordListModel> model) {
                // Both spinners are stopped on every response, because the callback cannot tell
                // whether a refresh or a load-more started the request.
                mViewBinding.swipeRefreshLayout.finishLoadMore();
                mViewBinding.swipeRefreshLayout.finishRefresh();
                if (model.isSuccess()) {
                    hasNextPage = model.getData().isHasNextPage();
                    // The empty state is used only when this page is empty and nothing is already
                    // shown. For example, if page 3 comes back empty while 40 items are listed,
                    // the else branch adds nothing and the state stays SUCCESS.
                    if (model.getData().getList().isEmpty() && mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                        mViewBinding.bottomLayout.setVisibility(View.GONE);
                    } else {
                        // Page 1 replaces the list; later pages are appended.
                        if (mPageNum == 1) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(model.getData().getList());
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                        mViewBinding.bottomLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.showLong(getContext(),model.getMsg());
                    // Example: a load-more for page 3 fails, so mPageNum drops back to 2 and the
                    // next load-more asks for page 3 again. Page 1 is never decremented.
                    if (mPageNum > 1) {
                        mPageNum--;
                    }
                    // With items already on screen, a failure shows only the toast and leaves the
                    // list in place.
                    if (mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                        mViewBinding.bottomLayout.setVisibility(View.GONE);
                    }
                }
            }

        });
        // Called straight after construction, relying on mPresenter having been set through
        // setPresenter.
        getChronicDiseaseRecordList();
    }

    @Override
    public void onReload() {
        mPageNum=1;
        getChronicDiseaseRecordList();
    }

    private void getChronicDiseaseRecordList() {
        // Page size is fixed at 20 for both the first load and each load-more.
        mPresenter.getChronicDiseaseRecordList(mPageNum,20);
    }

    /**
     * EventBus invokes this for each posted ChronicDiseaseAssessRecordRefreshEvent, reloading from
     * page 1.
     */
    @Subscriber
    public void onRecordRefreshEvent(ChronicDiseaseAssessRecordRefreshEvent event){
        onReload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is assigned only inside setPresenter, so it is null-checked before
        // unsubscribing pending requests.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
