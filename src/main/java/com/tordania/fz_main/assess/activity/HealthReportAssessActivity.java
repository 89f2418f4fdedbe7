/*
 * Loads a health report questionnaire by id, lets the user fill it in and submits the answers. The
 * screen is one expandable list: a header view holds the measured-item inputs
 * (ChronicDiseaseInputAdapter), and the groups hold the check questions
 * (HealthReportQuestionAdapter). An AssessPresenter fetches the questions into both adapters and
 * later submits an HealthReportAssessParamModel built from both adapters' answers. On a successful
 * submit it posts HealthReportListRefreshEvent and closes.
 */
package com.tordania.fz_main.assess.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.adapter.ChronicDiseaseInputAdapter;
import com.tordania.fz_main.assess.adapter.HealthReportQuestionAdapter;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.event.HealthReportListRefreshEvent;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportQuestionModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;
import com.tordania.fz_main.databinding.ActivityHealthReportAssessBinding;

public class HealthReportAssessActivity extends BaseActivity<ActivityHealthReportAssessBinding> {

    private String mId;
    /**
     * One key serves both the launch intent extra and the saved-instance bundle, so launch and
     * onSaveInstanceState must keep using it.
     */
    private static final String ID = "id";
    private AssessContract.Presenter mPresenter;
    private ChronicDiseaseInputAdapter mInputAdapter;
    private HealthReportQuestionAdapter mCheckAdapter;
    private RecyclerView mRvInput;

    @Override
    protected ActivityHealthReportAssessBinding getViewBinding() {
        return ActivityHealthReportAssessBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the id comes from the intent; after recreation it comes from the
        // bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            mId = getIntent().getStringExtra(ID);
        } else {
            mId = savedInstanceState.getString(ID);
        }
        setTitle("填写问卷");
        // The input list lives in the header view, so it scrolls together with the question groups
        // instead of being a separate scrolling area.
        View headView = (LayoutInflater.from(getContext())).inflate(R.layout.view_health_report_input_assess, null);
        mRvInput=headView.findViewById(R.id.rv_input);
        // Vertical scrolling is turned off so the outer expandable list does all the scrolling for
        // the nested input list.
        mRvInput.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        mInputAdapter = new ChronicDiseaseInputAdapter(this);
        mRvInput.setAdapter(mInputAdapter);
        mCheckAdapter = new HealthReportQuestionAdapter(this);
        mViewBinding.questionExpandableListView.addHeaderView(headView);
        mViewBinding.questionExpandableListView.setAdapter(mCheckAdapter);
        mViewBinding.questionExpandableListView.setGroupIndicator(null);
        mViewBinding.btnSubmit.setOnClickListener(view -> submit());
        // mPresenter is assigned only through this setPresenter callback, so the getReportQuestion
        // call below depends on it having run by then.
        new AssessPresenter(new AssessRepository(this), new AssessContract.SimpleView() {

            @Override
            public void setPresenter(AssessContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onSubmitHealthReportQuestionFinish(BaseResponseBean<String> result) {
                // Closes the dialog that submit opened, on success or failure.
                dismissDialog();
                if (result.isSuccess()) {
                    HealthReportListRefreshEvent.post();
                    finish();
                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());
                }
            }

            @Override
            public void onGetReportQuestionFinish(BaseResponseBean<HealthReportQuestionModel> result) {
                if (result.isSuccess()) {
                    mInputAdapter.setData(result.getData().getExamitemList());
                    mCheckAdapter.setData(result.getData().getDiseaseQuestionDetailBoList());
                    // Each group is expanded after the data is set, so every question's options
                    // are visible without tapping.
                    for (int i = 0; i < mCheckAdapter.getGroupCount(); i++) {
                        mViewBinding.questionExpandableListView.expandGroup(i);
                    }
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());
                    // The error state lets the user retry, which goes through onReload.
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }
        });
        mPresenter.getReportQuestion(mId);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A retry repeats the same fetch with the stored id.
        mPresenter.getReportQuestion(mId);
    }

    /**
     * The inputs are checked first, then the questions. If either adapter reports a missing
     * answer, a toast is shown and nothing is sent. Only a fully answered form builds the model
     * and shows the progress dialog.
     */
    private void submit() {
        if (mInputAdapter.checkNull()) {
            ToastUtil.showLong(getContext(), "完成全部题目才能获取测评结果哦");
            return;
        }
        if (mCheckAdapter.checkNull()) {
            ToastUtil.showLong(getContext(), "完成全部题目才能获取测评结果哦");
            return;
        }
        HealthReportAssessParamModel model = new HealthReportAssessParamModel();
        model.setHreportId(mId);
        model.setExamitemList(mInputAdapter.getAnswerList());
        model.setQuestionList(mCheckAdapter.getAnswerList());

        mPresenter.submitHealthReportQuestion(model);
        showDialog();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch in onCreate, so the id survives recreation.
        outState.putString(ID, mId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the presenter never called setPresenter;
        // unSubscribe stops further callbacks into a destroyed activity.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * The id is the report id that is fetched and later sent as hreportId.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, HealthReportAssessActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }
}
