/*
 * Shows one sign contract's details, loaded by its id. On first creation the id comes from the
 * launch intent, after that from the saved state, and onSaveInstanceState writes it back under the
 * same key. onCreate builds the sign-contract presenter with an anonymous view and requests the
 * detail. A success fills the fields and a status label and shows the content, a failure shows the
 * error state, and onReload repeats the request.
 */
package com.tordania.fz_main.signcontract.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.fz_main.R;
import com.tordania.fz_main.databinding.ActivityContractDetailBinding;
import com.tordania.fz_main.signcontract.contract.SignContractContract;
import com.tordania.fz_main.signcontract.datasource.SignContractRepository;
import com.tordania.fz_main.signcontract.model.ContractDetailModel;
import com.tordania.fz_main.signcontract.presenter.SignContractPresenter;

/**
 * 签约合同详情
 */
public class ContractDetailActivity extends BaseActivity<ActivityContractDetailBinding> {
    private SignContractContract.Presenter mPresenter;
    /**
     * This key is shared by the launch intent extra and the saved instance state bundle.
     */
    private static final String SIGN_ID = "sign_id";
    private String mSignId;

    @Override
    protected ActivityContractDetailBinding getViewBinding() {
        return ActivityContractDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.contract_detail);
        // A recreated activity restores the id saved by onSaveInstanceState instead of reading the
        // intent again.
        if (savedInstanceState == null) {
            mSignId = getIntent().getStringExtra(SIGN_ID);
        } else {
            mSignId = savedInstanceState.getString(SIGN_ID);
        }

        // mPresenter must be assigned through setPresenter during this construction, because the
        // detail request below uses it straight away.
        new SignContractPresenter(new SignContractRepository(this), new SignContractContract.SimpleView() {
            @Override
            public void setPresenter(SignContractContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetContractDetailFinish(BaseResponseBean<ContractDetailModel> response) {
                if (response.isSuccess()) {
                    ContractDetailModel.SignInfoBoModel model = response.getData().getSignInfoBo();
                    // The top label is hidden first and shown again only for status 2, so a reload
                    // that returns another status does not leave it visible.
                    mViewBinding.tvTopStatus.setVisibility(View.GONE);
                    // Statuses 1 to 4 set the label text and colour; any other value leaves
                    // tvStatus as it was.
                    switch (model.getSignStatus()) {
                        case 1:
                            mViewBinding.tvStatus.setText(R.string.to_be_signed);
                            mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, R.color.color_FE7E13));
                            break;
                        case 2:
                            mViewBinding.tvStatus.setText(R.string.signing);
                            mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, R.color.color_1095DA));
                            mViewBinding.tvTopStatus.setVisibility(View.VISIBLE);
                            break;
                        case 3:
                            mViewBinding.tvStatus.setText(R.string.rejected);
                            mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, R.color.color_F5511D));
                            break;
                        case 4:
                            mViewBinding.tvStatus.setText(R.string.expired);
                            mViewBinding.tvStatus.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, R.color.color_919298));
                            break;
                    }
                    mViewBinding.tvPatientName.setText(model.getPersonName());
                    mViewBinding.tvContractNo.setText(model.getId());
                    // Shows the sign time as a bare number, for example 365, with no unit
                    // attached.
                    mViewBinding.tvContractCycle.setText(String.valueOf(model.getSignTime()));
                    mViewBinding.tvContractPhysician.setText(model.getSignDoctorName());
                    mViewBinding.tvContractTime.setText(model.getCreateTime());
                    mViewBinding.tvExpirationDate.setText(model.getSignEndTime());
                    mViewBinding.tvRemark.setText(model.getRemark());
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });
        mPresenter.getContractDetail(mSignId);
    }

    @Override
    public void onReload() {
        mPresenter.getContractDetail(mSignId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SIGN_ID, mSignId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unSubscribe runs only if onCreate got far enough to build the presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Starts the detail screen for one contract id, passed under the same key that onCreate reads.
     */
    public static void launch(Context context, String signId) {
        Intent intent = new Intent(context, ContractDetailActivity.class);
        intent.putExtra(SIGN_ID, signId);
        context.startActivity(intent);
    }
}
