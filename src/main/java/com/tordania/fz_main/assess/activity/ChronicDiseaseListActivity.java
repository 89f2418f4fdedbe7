/*
 * Lists the available chronic-disease assessments. onCreate sets up the recycler view and adapter,
 * then creates the presenter, which assigns mPresenter through setPresenter, and asks it for the
 * list. The callback fills the adapter and picks the empty, success or error state. onReload
 * repeats the request after an error, and onDestroy unsubscribes the presenter.
 */
package com.tordania.fz_main.assess.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.databinding.CommonToolbarRecyclerViewLayoutBinding;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.adapter.ChronicDiseaseAdapter;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.model.ChronicDiseaseListModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;

public class ChronicDiseaseListActivity extends BaseActivity<CommonToolbarRecyclerViewLayoutBinding> {
    private AssessContract.Presenter mPresenter;
    private ChronicDiseaseAdapter mAdapter;

    @Override
    protected CommonToolbarRecyclerViewLayoutBinding getViewBinding() {
        return CommonToolbarRecyclerViewLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.chronic_disease_evaluation);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ChronicDiseaseAdapter(this);
        mViewBinding.recyclerView.setAdapter(mAdapter);

        new AssessPresenter(new AssessRepository(this), new AssessContract.SimpleView() {
            @Override
            public void setPresenter(AssessContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetChronicDiseaseListFinish(BaseResponseBean<ChronicDiseaseListModel> result) {
                if (result.isSuccess()) {
                    // The state is decided from the adapter's count after setData, so an empty
                    // list from the server shows the empty state rather than a blank screen.
                    mAdapter.setData(result.getData().getList());

                    if (mAdapter.getItemCount() == 0) {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                    } else {
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }
                } else {
                    // Shows the server message; the error state lets the user trigger onReload.
                    ToastUtil.showLong(getContext(), result.getMsg());
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });
        // Runs only after the presenter constructor above, whose setPresenter callback assigns the
        // field used here.
        mPresenter.getChronicDiseaseList();
    }

    @Override
    public void onReload() {
        super.onReload();
        mPresenter.getChronicDiseaseList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }
}
