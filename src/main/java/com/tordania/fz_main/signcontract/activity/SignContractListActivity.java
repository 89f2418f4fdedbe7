/*
 * Shows the signed-in user's sign contracts in a list and lets them start a new application.
 * initView wires the RecyclerView to a ContractListAdapter and sets up the apply button. initData
 * builds a presenter from a repository and the anonymous view, then requests the list. The view
 * callback passes the results to the adapter and switches the base frame between its success and
 * error states. onReload and the refresh event repeat the same request, and onDestroy unsubscribes
 * the presenter.
 */
package com.tordania.fz_main.signcontract.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivitySignContractListBinding;
import com.tordania.fz_main.main.utils.SignContracts;
import com.tordania.fz_main.signcontract.adapter.ContractListAdapter;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.event.SignContractListRefreshEvent;
import com.tordania.fz_main.signcontract.model.ContractListModel;
import com.tordania.fz_main.signcontract.presenter.SignContractPresenter;

import org.simple.eventbus.Subscriber;

public class SignContractListActivity extends BaseActivity<ActivitySignContractListBinding> {

    private ContractListAdapter mAdapter;
    private SignContractContract.Presenter mContractPresenter;
    /**
     * Only setPresenter and the list callback are overridden; the other contract callbacks fall
     * back to SimpleView's empty bodies.
     */
    private final SignContractContract.View mContractView = new SignContractContract.SimpleView() {

        @Override
        public void setPresenter(SignContractContract.Presenter presenter) {
            mContractPresenter = presenter;
        }

        @Override
        public void onGetContractListFinish(BaseResponseBean<ContractListModel> bean) {
            // On failure the adapter keeps the rows it last showed; only the frame state changes.
            if (bean.isSuccess()) {
                mAdapter.setData(bean.getData().getList());
                baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
            } else {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            }
        }
    };

    @Override
    protected ActivitySignContractListBinding getViewBinding() {
        return ActivitySignContractListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitle(R.string.online_signing);
        mAdapter = new ContractListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mViewBinding.recyclerView.setLayoutManager(layoutManager);
        mViewBinding.recyclerView.setAdapter(mAdapter);
        mViewBinding.btnApply.setOnClickListener(v -> {
            ActivitySkipUtil.skip(this, ApplySignContractActivity.class);
        });
        // The signed flag is read once, here, so the button keeps the state it had when the screen
        // was built.
        if (SignContracts.getInstance().isSign()) {
            mViewBinding.btnApply.setEnabled(false);
            mViewBinding.btnApply.setAlpha(0.5f);
        }
    }

    @Override
    protected void initData() {
        // The presenter object is not stored here, and mContractPresenter is set only through
        // mContractView.setPresenter, so the next line relies on the presenter constructor making
        // that call.
        new SignContractPresenter(new SignContractRepository(this), mContractView);
        // Requests page 1 with a page size of 50, so only the first 50 contracts are fetched; the
        // user id comes from the stored login data.
        mContractPresenter.getContractList(1, 50, AppConfig.getInstance().getUserData().getId());
    }

    /**
     * Called by the event bus when a SignContractListRefreshEvent is posted, and re-runs the same
     * list request.
     */
    @Subscriber
    public void onSignContractListRefreshEvent(SignContractListRefreshEvent event) {
        onReload();
    }

    @Override
    public void onReload() {
        mContractPresenter.getContractList(1, 50, AppConfig.getInstance().getUserData().getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has produced a presenter.
        if (mContractPresenter != null) {
            mContractPresenter.unSubscribe();
        }
    }
}
