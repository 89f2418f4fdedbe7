/*
 * Shows a questionnaire one question per page and submits the answers. It loads questions either
 * by category for the self-test and psychological types, or as a health-service assessment whose
 * category questions and exam items are flattened into one list. `initPager` builds one fragment
 * per list entry, so page index and list index match. Answer events received over EventBus write
 * into `list` and move the progress bar, which counts answered questions. On commit the progress
 * must equal the question count before the answers go to the endpoint for the current type; on
 * success the result screen opens and this one finishes.
 */
package com.tordania.common.ui.question.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordania.common.api.ApiService;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFragmentPagerAdapter;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthAssessmentBean;
import com.tordania.common.bean.HealthAssessmentQuestionBean;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.bean.HealthEvaluationQuestionBean;
import com.tordania.common.bean.HealthEvaluationResultBean;
import com.tordania.common.bean.RequestHealthAssessmentAnswerBean;
import com.tordania.common.bean.RequestPsychologicalBean;
import com.tordania.common.databinding.ActivityAssessmentQuestionBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.network.LoadingProgressObserver;
import com.tordania.common.network.RetrofitHelp;
import com.tordania.common.network.RetrofitManager;
import com.tordania.common.ui.question.event.AnswerEvent;
import com.tordania.common.ui.question.event.AssessmentRefreshEvent;
import com.tordania.common.ui.question.fragment.AssessmentQuestionFragment;
import com.tordania.common.ui.question.request.RequestHealthAssessmentApi;
import com.tordania.common.ui.report.activity.HealthAssessmentRepActivity;
import com.tordania.common.ui.serve.evaluation.activity.HealthEvaluationResultActivity;
import com.tordania.common.ui.serve.evaluation.request.RequestQuestionApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.LogUtil;
import com.tordania.common.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description：健康评估和心理评估问题回答
 */
public class AssessmentQuestionActivity extends BaseActivity<ActivityAssessmentQuestionBinding> {
    /**
     * Intent extra key for the questionnaire type. It is read in `initData`, where a missing extra
     * gives `QUESTION_ASSESSMENT`, and it is passed on to the psychological result screen.
     */
    public static final String QUESTION_TYPE = "question_type";
    /**
     * Flattened questions in page order. The same objects hold the answers (value, score, show
     * text) that `onUpdateDataEvent` writes and that both submit methods read.
     */
    private List<HealthEvaluationQuestionBean> list;
    /**
     * One `AssessmentQuestionFragment` per `list` entry, at the same index; rebuilt from scratch
     * each time `initPager` runs.
     */
    private List<Fragment> fragments;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Types 0 and 1 share one load path and one submit path and differ only in the title; type 2
     * uses the health assessment endpoints.
     */
    public static final int QUESTION_ASSESSMENT = 0;//健康自测问卷
    public static final int QUESTION_PSYCHOLOGICAL = 1;//心理测评问卷
    public static final int QUESTION_HEALTH_SERVICE_ASSESSMENT = 2;//健康服务评估问卷


    public int questionType = QUESTION_ASSESSMENT;


    @Override
    protected ActivityAssessmentQuestionBinding getViewBinding() {
        return ActivityAssessmentQuestionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // The previous button is hidden on the first page by `refresh`, and `ViewPager` clamps an
        // out-of-range item to the first or last page.
        mViewBinding.questionPreviousBtn.setOnClickListener(v -> {
            mViewBinding.questionViewpager.setCurrentItem(mViewBinding.questionViewpager.getCurrentItem() - 1);
        });
        mViewBinding.questionNextBtn.setOnClickListener(v -> {
            mViewBinding.questionViewpager.setCurrentItem(mViewBinding.questionViewpager.getCurrentItem() + 1);
        });
        // Submission always goes through `postQuestion`, which blocks it until every question has
        // an answer.
        mViewBinding.questionCommitBtn.setOnClickListener(v -> {
            postQuestion();
        });
    }


    /**
     * Set from the "data" extra for types 0 and 1; its id is both the category requested in
     * `loadData` and the category sent in `postPsyQuestion`.
     */
    private HealthEvaluationBean psychologicalBean;
    /**
     * Set from the "assessment" extra for type 2; its id is used both to load the detail and to
     * commit the answers.
     */
    public HealthAssessmentBean assessmentBean;

    @Override
    protected void initData() {
        questionType = getIntent().getIntExtra(QUESTION_TYPE, QUESTION_ASSESSMENT);
        // The frame starts in the success state; the request observers switch it to error on
        // failure.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        loadData();
    }

    private void loadData() {
        if (questionType == QUESTION_ASSESSMENT || questionType == QUESTION_PSYCHOLOGICAL) {//如果是健康自测或心理测评问题
            mViewBinding.actionbar.setTitleTxt(questionType == QUESTION_ASSESSMENT ? "健康自测" : "心理测评");
            psychologicalBean = (HealthEvaluationBean) getIntent().getSerializableExtra("data");
            // Without the extra no request is made and the error state is shown; the type 2 branch
            // shows the empty state instead.
            if (psychologicalBean == null) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                return;
            }
            RequestQuestionApi.getPsychologicalQuestions(this, String.valueOf(psychologicalBean.getId()), new LoadingProgressObserver<List<HealthEvaluationQuestionBean>>(this) {
                @Override
                public void onSuccess(List<HealthEvaluationQuestionBean> data) {
                    // Clearing first keeps a reload through `onReload` from appending a second
                    // copy of the questions.
                    if (list == null) list = new ArrayList<>();
                    if (!list.isEmpty()) list.clear();
                    list.addAll(data);
                    // `initPager` must run after `list` is filled, because it creates one fragment
                    // per entry and `refresh` reads `list.size()`.
                    initPager();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }

                @Override
                public void onFailure(int statusCode, String errMsg) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            });
        } else if (questionType == QUESTION_HEALTH_SERVICE_ASSESSMENT) {//如果是健康服务问卷
            mViewBinding.actionbar.setTitleTxt("健康评估");
            assessmentBean = (HealthAssessmentBean) getIntent().getSerializableExtra("assessment");
            if (assessmentBean == null) {
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                return;
            }
            RequestHealthAssessmentApi.getHealthAssessmentDetail(this, assessmentBean.getId(), new LoadingProgressObserver<HealthAssessmentQuestionBean>(this) {
                @Override
                public void onSuccess(HealthAssessmentQuestionBean data) {
                    // A null body leaves the frame state and pager untouched.
                    if (data != null) {
                        if (list == null) list = new ArrayList<>();

                        // Every category's questions are appended in category order, so pages
                        // follow the server's category grouping.
                        if (data.getCategoryQuestionList() != null && !data.getCategoryQuestionList().isEmpty()) {
                            for (int i = 0; i < data.getCategoryQuestionList().size(); i ++) {
                                List<HealthAssessmentQuestionBean.CategoryQuestionListBean.QuestionListBean> questionListBeans = data.getCategoryQuestionList().get(i).getQuestionList();
                                if (questionListBeans != null && !questionListBeans.isEmpty()) {
                                    for (int j = 0; j < questionListBeans.size(); j ++) {
                                        HealthEvaluationQuestionBean questionBean = new HealthEvaluationQuestionBean();
                                        questionBean.setAnswer(questionListBeans.get(j).getAnswer());
                                        questionBean.setCode(questionListBeans.get(j).getCode());
                                        questionBean.setQuestion(questionListBeans.get(j).getTopic());
                                        // Question type 0 marks a questionnaire item;
                                        // `postAssessmentQuestion` sends these as question answers
                                        // and type 1 entries as exam item answers.
                                        questionBean.setQuestionType(0);
                                        questionBean.setIsAssessment(1);
                                        // An id that cannot be parsed, including null, becomes 0,
                                        // since `Long.parseLong` throws `NumberFormatException`
                                        // for both.
                                        long id = 0;
                                        try {
                                            id = Long.parseLong(questionListBeans.get(j).getId());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        questionBean.setId(id);
                                        // The answer type maps as follows. An unparsable value
                                        // leaves -1, which becomes 1; 3 becomes 0; anything else
                                        // is kept. For example, "3" gives 0, "2" gives 2 and "x"
                                        // gives 1.
                                        int answerType = -1;
                                        try {
                                            answerType = Integer.parseInt(questionListBeans.get(j).getAnswerType());
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                        if (answerType != -1) {
                                            if (answerType == 3) answerType = 0;
                                        } else {
                                            answerType = 1;
                                        }
                                        questionBean.setAnswerType(answerType);
                                        list.add(questionBean);
                                    }
                                }
                            }

                        }
                        // Exam items follow all category questions and also carry a unit and a
                        // range.
                        if (data.getExamitemList() != null && !data.getExamitemList().isEmpty()) {
                            for (int i = 0; i < data.getExamitemList().size(); i ++) {
                                HealthEvaluationQuestionBean questionBean = new HealthEvaluationQuestionBean();
                                questionBean.setCode(data.getExamitemList().get(i).getCode());
                                questionBean.setQuestion(data.getExamitemList().get(i).getName());
                                questionBean.setQuestionType(1);
                                questionBean.setIsAssessment(1);
                                questionBean.setUnit(data.getExamitemList().get(i).getUnit());
                                questionBean.setRange(data.getExamitemList().get(i).getRange());
                                long id = 0;
                                try {
                                    id = Long.parseLong(data.getExamitemList().get(i).getId());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                questionBean.setId(id);
                                int answerType = -1;
                                try {
                                    answerType = Integer.parseInt(data.getExamitemList().get(i).getInputType());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Exam items use a different mapping: an unparsable value or 3
                                // becomes 0, and any other value is kept. For example, "x" gives 0
                                // and "1" gives 1.
                                if (answerType == -1 || answerType == 3) answerType = 0;
                                questionBean.setAnswerType(answerType);
                                list.add(questionBean);
                            }
                        }
                        // The pager is built even when both source lists are empty, which gives
                        // zero pages.
                        initPager();
                        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                    }
                }

                @Override
                public void onFailure(int statusCode, String errMsg) {
                    baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
                }
            });
        }
    }

    /**
     * Rebuilds the fragments, resets the progress bar and attaches a new adapter, so it can run
     * again after a reload.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AssessmentQuestionFragment fragment = new AssessmentQuestionFragment();
            Bundle data = new Bundle();
            data.putSerializable("data", list.get(i));
            fragment.setArguments(data);
            fragments.add(fragment);
        }
        // The maximum equals the question count and progress starts at 0; `onUpdateDataEvent` then
        // adds or removes one per answered question.
        mViewBinding.assessmentQuestionProgressBar.setMaxProgress(fragments.size());
        mViewBinding.assessmentQuestionProgressBar.setProgress(0);
        // Runs before the adapter is set, so the buttons and counter show page 1 from the start.
        refresh(0);

        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mViewBinding.questionViewpager.setAdapter(pagerAdapter);
        // A limit of size - 1 keeps every question fragment alive while paging. With one question
        // or none, the value drops below 1, and `ViewPager` raises it to its minimum of 1.
        mViewBinding.questionViewpager.setOffscreenPageLimit(fragments.size() - 1);
        mViewBinding.questionViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change updates the navigation buttons, the commit button and the
                // counter.
                refresh(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The commit button shows when every question is answered or the current page is the last one.
     * The previous and next buttons depend on position. The first-page branch is tested first, so
     * with a single question the next button stays visible. For example, position 2 of 10 shows
     * "3" and "/10".
     */
    private void refresh(int position) {
        if (mViewBinding.assessmentQuestionProgressBar.getProgress() == mViewBinding.assessmentQuestionProgressBar.getMaxProgress() || mViewBinding.questionViewpager.getCurrentItem() == list.size() - 1) {
            mViewBinding.questionCommitBtn.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.questionCommitBtn.setVisibility(View.GONE);
        }

        if (position == 0) {
            mViewBinding.questionPreviousBtn.setVisibility(View.GONE);
            mViewBinding.questionNextBtn.setVisibility(View.VISIBLE);
        } else if (position == fragments.size() - 1) {
            mViewBinding.questionPreviousBtn.setVisibility(View.VISIBLE);
            mViewBinding.questionNextBtn.setVisibility(View.GONE);
        } else {
            mViewBinding.questionPreviousBtn.setVisibility(View.VISIBLE);
            mViewBinding.questionNextBtn.setVisibility(View.VISIBLE);
        }
        mViewBinding.questionCurrentIndexTv.setText(String.valueOf(position + 1));
        mViewBinding.questionCountTv.setText("/" + String.valueOf(fragments.size()));
    }


    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    /**
     * The back arrow closes the screen without submitting; answers held in `list` are lost.
     */
    @Override
    public void leftOnClickListener(View v) {
        finish();
    }

    /**
     * Only the first entry with the event's id is updated, because of the break. If the stored
     * value was empty, progress goes up by one. If it was non-empty and the new value is empty,
     * progress goes down by one. A change between two non-empty values leaves progress as it is.
     * For example, answering "A" adds 1, changing to "B" adds nothing, and clearing removes 1.
     */
    @Subscriber
    public void onUpdateDataEvent(AnswerEvent event) {
        LogUtil.d("onUpdateDataEvent->" + event.toString());
        for (int i = 0; i < list.size(); i++) {
            if (event.id == list.get(i).getId()) {
                String value = list.get(i).getValue();
                if (TextUtils.isEmpty(value)) {
                    float progress = mViewBinding.assessmentQuestionProgressBar.getProgress() + 1.0F;
                    mViewBinding.assessmentQuestionProgressBar.setProgress(progress);
                } else {
                    if (!value.equals(event.value) && TextUtils.isEmpty(event.value)) {
                        float progress = mViewBinding.assessmentQuestionProgressBar.getProgress() - 1.0F;
                        mViewBinding.assessmentQuestionProgressBar.setProgress(progress);
                    }
                }
                list.get(i).setValue(event.value);
                list.get(i).setScore(event.score);
                list.get(i).setShowText(event.showText);
                break;
            }
        }
        // Same commit-button rule as in `refresh`, so answering the last missing question shows
        // the button without a page change.
        if (mViewBinding.assessmentQuestionProgressBar.getProgress() == mViewBinding.assessmentQuestionProgressBar.getMaxProgress() || mViewBinding.questionViewpager.getCurrentItem() == list.size() - 1) {
            mViewBinding.questionCommitBtn.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.questionCommitBtn.setVisibility(View.GONE);
        }
    }


    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }


    /**
     * The progress bar is the only completeness check, so its count must stay in step with the
     * answered values in `list`.
     */
    private void postQuestion() {
        LogUtil.d("Progress->" + mViewBinding.assessmentQuestionProgressBar.getProgress() + ",MaxProgress->" + mViewBinding.assessmentQuestionProgressBar.getMaxProgress());
        //如果任意一题不完整则提示
        if (mViewBinding.assessmentQuestionProgressBar.getProgress() != mViewBinding.assessmentQuestionProgressBar.getMaxProgress()) {
            new CommonDialog.Build(AssessmentQuestionActivity.this)
                    .setDefaultContent("请完成全部题目才能获取测评结果哦")
                    .setDefaultBtnCancelText("不做了")
                    .setDefaultBtnOkText("去完成")
                    .setOnClickListener(new CommonDialog.Build.OnClickListener() {
                        @Override
                        public void onOkClickListener(DialogInterface dialog) {
                            // "Continue" jumps to the first question whose value is empty; "Quit"
                            // finishes the screen and drops the answers.
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.isEmpty(list.get(i).getValue())) {
                                    mViewBinding.questionViewpager.setCurrentItem(i);
                                    break;
                                }
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelClickListener(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .show();
            return;
        }
        // Any other type value never reaches a submit call.
        if (questionType == QUESTION_ASSESSMENT || questionType == QUESTION_PSYCHOLOGICAL) {
            postPsyQuestion();
        } else if (questionType == QUESTION_HEALTH_SERVICE_ASSESSMENT) {
            postAssessmentQuestion();
        }
    }

    /**
     * 提交心理评测问题
     */
    private void postPsyQuestion() {
        // The request sends each question's score rule and value in list order, plus the category
        // id, which is narrowed to int by the cast.
        showDialog();
        RequestPsychologicalBean requestPsychologicalBean = new RequestPsychologicalBean();
        List<RequestPsychologicalBean.AnswersBean> answers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RequestPsychologicalBean.AnswersBean answersBean = new RequestPsychologicalBean.AnswersBean();
            answersBean.setScoreRule(list.get(i).getScoreRule());
            answersBean.setValue(list.get(i).getValue());
            answers.add(answersBean);
        }
        requestPsychologicalBean.setCatetoryId((int) psychologicalBean.getId());
        requestPsychologicalBean.setAnswers(answers);
        RetrofitManager.getInstance().create(ApiService.class).getPsychologicalResult(requestPsychologicalBean)
                .compose(RetrofitHelp.observableIO2Main(this))
                .subscribe(new BaseObserver<HealthEvaluationResultBean>() {
                    @Override
                    public void onSuccess(HealthEvaluationResultBean data) {
                        dismissDialog();
                        // The result screen receives the result, the category bean under
                        // "questionId" and the questionnaire type.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", data);
                        bundle.putSerializable("questionId", psychologicalBean);
                        bundle.putInt(QUESTION_TYPE, questionType);
                        ActivitySkipUtil.skip(AssessmentQuestionActivity.this, HealthEvaluationResultActivity.class, bundle);
                        finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String errMsg) {
                        // On failure the dialog closes with the error message and the screen stays
                        // open, so the user can commit again.
                        dismissDialogWithFailure(errMsg);
                    }
                });

    }

    /**
     * 提交健康评定问题
     */
    private void postAssessmentQuestion() {
        // Entries are split by question type into question answers (id, show text, score, value)
        // and exam item answers (id, value); ids that fell back to 0 are sent as "0".
        showDialog();
        RequestHealthAssessmentAnswerBean requestBean = new RequestHealthAssessmentAnswerBean();
        List<RequestHealthAssessmentAnswerBean.QuestionListBean> questionListBeans = new ArrayList<>();
        List<RequestHealthAssessmentAnswerBean.ExamitemListBean> examitemListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getQuestionType() == 0) {
                RequestHealthAssessmentAnswerBean.QuestionListBean answersBean = new RequestHealthAssessmentAnswerBean.QuestionListBean();
                answersBean.setQuesitonId(String.valueOf(list.get(i).getId()));
                answersBean.setShowValueText(list.get(i).getShowText());
                answersBean.setScore(list.get(i).getScore());
                answersBean.setValue(list.get(i).getValue());
                questionListBeans.add(answersBean);
            } else {
                RequestHealthAssessmentAnswerBean.ExamitemListBean answersBean = new RequestHealthAssessmentAnswerBean.ExamitemListBean();
                answersBean.setExamitemId(String.valueOf(list.get(i).getId()));
                answersBean.setValue(list.get(i).getValue());
                examitemListBeans.add(answersBean);
            }

        }
        requestBean.setExamitemList(examitemListBeans);
        requestBean.setQuestionList(questionListBeans);
        RequestHealthAssessmentApi.commitHealthAssessmentAnswer(this, assessmentBean.getId(), requestBean, new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                dismissDialog();
                // The refresh event is posted before the report screen opens, so other subscribers
                // can reload their assessment data; the report gets an empty bundle.
                EventBus.getDefault().post(new AssessmentRefreshEvent());
                Bundle bundle = new Bundle();
                ActivitySkipUtil.skip(AssessmentQuestionActivity.this, HealthAssessmentRepActivity.class, bundle);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errMsg) {
                dismissDialogWithFailure(errMsg);
            }
        });
    }

    /**
     * Reload repeats the request with the same intent extras.
     */
    @Override
    public void onReload() {
        super.onReload();
        loadData();
    }

}
