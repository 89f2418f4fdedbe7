/*
 * Shows the result of one chronic-disease assessment: risk level, tip, exam item values and
 * advice. The record may arrive in the intent as a parcelable model, and is then shown at once. If
 * it arrives only as a record id, getDetail asks the presenter, and the callback stores the model
 * and shows it. The model, ids and title are saved across recreation, so a record already held is
 * not requested again. The retry button starts a new questionnaire for the same disease and closes
 * this screen.
 */
package com.tordania.fz_main.assess.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;
import com.tordania.fz_main.databinding.ActivityChronicDiseaseAssessDetailBinding;

public class ChronicDiseaseAssessDetailActivity extends BaseActivity<ActivityChronicDiseaseAssessDetailBinding> {
    private static final String RECORD_ID = "record_id";
    private static final String DISEASE_ID = "disease_id";
    private static final String TITLE = "title";
    /**
     * Key for the parcelable record in both the intent and the saved state.
     */
    public static final String DATA = "data";

    private AssessContract.Presenter mPresenter;

    /**
     * Holds either the record passed in or the fetched one; while it is null, getDetail fetches by
     * mRecordId.
     */
    private ChronicDiseaseRecordDetailModel mData;

    private String mDiseaseId;
    private String mRecordId;
    private String mTitle;

    @Override
    protected ActivityChronicDiseaseAssessDetailBinding getViewBinding() {
        return ActivityChronicDiseaseAssessDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            mRecordId = getIntent().getStringExtra(RECORD_ID);
            mDiseaseId = getIntent().getStringExtra(DISEASE_ID);
            mTitle = getIntent().getStringExtra(TITLE);
            mData = getIntent().getParcelableExtra(DATA);
        } else {
            mRecordId = savedInstanceState.getString(RECORD_ID);
            mDiseaseId = savedInstanceState.getString(DISEASE_ID);
            mTitle = savedInstanceState.getString(TITLE);
            mData = savedInstanceState.getParcelable(DATA);
        }
        setTitle(mTitle);

        // mPresenter must be assigned before getDetail runs at the end of onCreate, because
        // getDetail uses it when no record was passed in.
        new AssessPresenter(new AssessRepository(this), new AssessContract.SimpleView() {
            @Override
            public void setPresenter(AssessContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetChronicDiseaseRecordDetailFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> result) {
                if (result.isSuccess()) {
                    // Stored before showDetail so that it is also saved across recreation and a
                    // later onReload shows it without a new fetch.
                    mData = result.getData();

                    showDetail();
                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());

                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });

        //重新评测
        mViewBinding.btnRetry.setOnClickListener(v -> {
            // Relaunches the questionnaire with this screen's disease id and title; finish removes
            // this result screen from the back stack.
            ChronicDiseaseActivity.launch(getContext(), mDiseaseId, mTitle);
            finish();
        });

        getDetail();
    }

    private void getDetail() {
        // A record that was passed in or restored avoids a request; for example, right after a
        // submit the record arrives directly.
        if (mData != null) {
            showDetail();
        } else {
            mPresenter.getChronicDiseaseRecordDetail(mRecordId);
        }
    }

    private void showDetail() {
        // Risk levels "0", "1" and "2" each reveal their own label and icon; any other value
        // leaves all six views as the layout set them.
        switch (mData.getRiskLevel()) {
            case "0":
                mViewBinding.extLow.setVisibility(View.VISIBLE);
                mViewBinding.icExtLow.setVisibility(View.VISIBLE);
                break;
            case "1":
                mViewBinding.middle.setVisibility(View.VISIBLE);
                mViewBinding.icMiddle.setVisibility(View.VISIBLE);
                break;
            case "2":
                mViewBinding.extHeight.setVisibility(View.VISIBLE);
                mViewBinding.icExtHeight.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        mViewBinding.tvLevel.setText(mData.getDssriskName());
        mViewBinding.tvTip.setText("本次测试提示：" + mData.getTip());
        mViewBinding.tvExamitemTitle.setText(mData.getExamitemTitle());

        StringBuilder sbValues = new StringBuilder();
        // Joins each item's display value with newlines and adds no trailing newline: values "a"
        // and "b" give "a\nb". Empty values before the first non-empty one add no separator.
        for (ChronicDiseaseRecordDetailModel.ExamitemBosModel bosModel : mData.getExamitemBos()) {
            if (!TextUtils.isEmpty(sbValues.toString())) {
                sbValues.append("\n");
            }
            sbValues.append(bosModel.getShowValue());
        }
        mViewBinding.tvExamitemContent.setText(sbValues.toString());

        mViewBinding.tvSuggest.setText(mData.getSuggest());

        // Set only after every field has been filled, so the success state appears over a complete
        // layout.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(RECORD_ID, mRecordId);
        outState.putString(DISEASE_ID, mDiseaseId);
        outState.putString(TITLE, mTitle);
        // The record is saved too, so recreation shows it again instead of fetching it.
        outState.putParcelable(DATA, mData);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Retries through getDetail, which fetches only while no record is held.
        getDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    public static void launch(Context context, String diseaseId, String recordId, String title,
                              ChronicDiseaseRecordDetailModel data) {
        Intent intent = new Intent(context, ChronicDiseaseAssessDetailActivity.class);
        intent.putExtra(DISEASE_ID, diseaseId);
        intent.putExtra(RECORD_ID, recordId);
        intent.putExtra(TITLE, title);
        intent.putExtra(DATA, data);
        context.startActivity(intent);
    }
}
