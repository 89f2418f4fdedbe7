/*
 * Runs one chronic-disease assessment questionnaire, chosen by an id and titled by a title passed
 * in the launch intent. onCreate restores the id and title, sets up two lists (data-entry items
 * and choice questions) and a submit button, then creates the presenter and asks it for the
 * questions. Loaded questions feed both adapters. On submit, the answers from both adapters go
 * into one param model that is sent through the presenter. A successful submit opens the result
 * screen with the returned record, posts a refresh event for the record list and closes this
 * screen.
 */
package com.tordania.fz_main.assess.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.network.BaseResponseBean;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.CommonUtils;
import com.tordania.common.util.ToastUtil;
import com.tordania.fz_main.assess.adapter.ChronicDiseaseCheckAdapter;
import com.tordania.fz_main.assess.adapter.ChronicDiseaseInputAdapter;
import com.tordania.fz_main.assess.contract.AssessContract;
import com.tordania.fz_main.assess.datasource.AssessRepository;
import com.tordania.fz_main.assess.event.ChronicDiseaseAssessRecordRefreshEvent;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseQuestionModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordDetailModel;
import com.tordania.fz_main.assess.presenter.AssessPresenter;
import com.tordania.fz_main.databinding.ActivityChronicDiseaseBinding;

public class ChronicDiseaseActivity extends BaseActivity<ActivityChronicDiseaseBinding> {
    /**
     * Key for the title in both the launch intent and the saved state.
     */
    public static final String TITLE = "title";
    private static final String ID = "id";

    private ChronicDiseaseInputAdapter mInputAdapter;
    private ChronicDiseaseCheckAdapter mCheckAdapter;

    private AssessContract.Presenter mPresenter;

    private String mId;
    private String mTitle;

    @Override
    protected ActivityChronicDiseaseBinding getViewBinding() {
        return ActivityChronicDiseaseBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh start reads the launch extras; after recreation it reads the values written in
        // onSaveInstanceState under the same keys.
        if (savedInstanceState == null) {
            mId = getIntent().getStringExtra(ID);
            mTitle = getIntent().getStringExtra(TITLE);
        } else {
            mId = savedInstanceState.getString(ID);
            mTitle = savedInstanceState.getString(TITLE);
        }

        //初始化标题
        setTitle(mTitle);

        //初始化数据录入
        mViewBinding.rvInput.setLayoutManager(new LinearLayoutManager(this));
        mInputAdapter = new ChronicDiseaseInputAdapter(this);
        mViewBinding.rvInput.setAdapter(mInputAdapter);

        //初始化选择题
        mViewBinding.rvSelect.setLayoutManager(new LinearLayoutManager(this));
        mCheckAdapter = new ChronicDiseaseCheckAdapter(this);
        mViewBinding.rvSelect.setAdapter(mCheckAdapter);

        //提交按钮
        mViewBinding.btnSubmit.setOnClickListener(v -> {
            //判断数据录入是否有空
            if (mInputAdapter.checkNull()) {
                ToastUtil.showLong(getContext(), "完成全部题目才能获取测评结果哦");
                return;
            }
            //判断选择题是否有空
            if (mCheckAdapter.checkNull()) {
                ToastUtil.showLong(getContext(), "完成全部题目才能获取测评结果哦");
                return;
            }

            //获取答案
            ChronicDiseaseAssessParamModel model = new ChronicDiseaseAssessParamModel();

            //提交数据
            String ecustomerId = "";
            if (CommonUtils.isFzHospitalProject(getContext())) {
                ecustomerId = "1599695811381436416";
            } else if (CommonUtils.isYueXiProject(getContext())) {
                ecustomerId = "1599695811381436432";
            }


            model.setDiseaseId(mId);
            model.setEcustomerId(ecustomerId);
            model.setUserId(String.valueOf(AppConfig.getInstance().getUserData().getId()));
            model.setExamitemList(mInputAdapter.getAnswerList());
            model.setQuestionList(mCheckAdapter.getAnswerList());

            // The dialog is dismissed in onCommitChronicDiseaseAssessFinish whether the submit
            // succeeds or fails.
            mPresenter.commitChronicDiseaseAssess(model);
            showDialog();
        });

        //初始化presenter并设置view回调
        new AssessPresenter(new AssessRepository(this), new AssessContract.SimpleView() {
            @Override
            public void setPresenter(AssessContract.Presenter presenter) {
                mPresenter = presenter;
            }

            @Override
            public void onGetChronicDiseaseQuestionFinish(BaseResponseBean<ChronicDiseaseQuestionModel> result) {
                // On success both adapters are filled from the same response; on failure the
                // server message and the error state are shown, and onReload asks again.
                if (result.isSuccess()) {
                    mInputAdapter.setData(result.getData().getExamitemBoList());
                    mCheckAdapter.setData(result.getData().getQuestionBoList());

                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            }

            @Override
            public void onCommitChronicDiseaseAssessFinish(BaseResponseBean<ChronicDiseaseRecordDetailModel> result) {
                dismissDialog();

                if (result.isSuccess()) {
                    //跳转评测记录介绍
                    ChronicDiseaseAssessDetailActivity.launch(getContext(), mId, "", mTitle, result.getData());
                    //刷新列表
                    ChronicDiseaseAssessRecordRefreshEvent.post();
                    finish();
                } else {
                    ToastUtil.showLong(getContext(), result.getMsg());
                }
            }
        });

        //初始化问题
        mPresenter.getChronicDiseaseQuestion(mId);
    }

    @Override
    public void onReload() {
        super.onReload();
        mPresenter.getChronicDiseaseQuestion(mId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can reload the same questionnaire and keep its title
        // without the intent.
        outState.putString(ID, mId);
        outState.putString(TITLE, mTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unSubscribe is called only when setPresenter has assigned a presenter.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    /**
     * Entry point: id selects the questionnaire, and title becomes this screen's title and is
     * passed on to the result screen.
     */
    public static void launch(Context context, String id, String title) {
        Intent intent = new Intent(context, ChronicDiseaseActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }
}
