/*
 * Shows the record list screen in a pull-to-refresh recycler view and drives it through the record
 * presenter. initData builds the presenter with an anonymous view, whose setPresenter stores it in
 * mPresenter, and then requests the list. Pull-to-refresh and reload send the same request. Each
 * result stops the refresh indicator and switches the frame layout to the empty, success or error
 * state, and onDestroyView calls unSubscribe on the presenter.
 */
package com.tordania.fz_main.record.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonRecyclerViewLayoutBinding;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.R;
import com.tordania.fz_main.record.adapter.ElectronicMedicalRecordListAdapter;
import com.tordania.fz_main.record.contract.EmrContract;
import com.tordania.fz_main.record.datasource.EmrRepository;
import com.tordania.fz_main.record.model.EmrListModel;
import com.tordania.fz_main.record.presenter.EmrPresenter;

public class EmrListFragment extends BaseFragment<CommonRecyclerViewLayoutBinding> {
    private EmrContract.Presenter mPresenter;
    private ElectronicMedicalRecordListAdapter mAdapter;

    @Override
    protected CommonRecyclerViewLayoutBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return CommonRecyclerViewLayoutBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ElectronicMedicalRecordListAdapter(getContext());
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F7F8F9));
        // Only pull-down refresh is used; load-more is switched off below because the request
        // takes no page argument.
        mViewBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getEmrList();
            }
        });
        mViewBinding.smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        // The EmrPresenter constructor calls setPresenter on this view, so mPresenter is assigned
        // before the getEmrList call that follows. Calling it earlier would hit a null field.
        new EmrPresenter(new EmrRepository(getContext()), new EmrContract.SimpleView() {
            @Override
            public void setPresenter(EmrContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetEmrListFinish(BaseResponseBean<EmrListModel> response) {
                // This is called before the result is checked, so the refresh indicator stops on
                // success, empty and error alike.
                mViewBinding.smartRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    // An empty list shows the empty state without calling setData, so rows bound
                    // by an earlier load stay in the adapter behind that state.
                    if (response.getData().getList().size() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    } else {
                        mAdapter.setData(response.getData().getList());
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });
        mPresenter.getEmrList();
    }

    @Override
    public void onReload() {
        mPresenter.getEmrList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mPresenter stays null until initData has built the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
