/*
 * Shows an intro page for one evaluation before it starts, using the HealthEvaluationBean passed
 * under the "data" extra and the "question_type" extra. initData fills the name, test count,
 * subtitle, description, sponsor line and icon from the bean. The start button hands the same type
 * and bean to AssessmentQuestionActivity and finishes, so this page is not left behind it in the
 * back stack.
 */
package com.tordania.common.ui.serve.evaluation.activity;

import android.os.Bundle;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.ActivityPsychologicalReadyBinding;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.CommonImageLoader;

public class HealthEvaluationReadyActivity extends BaseActivity<ActivityPsychologicalReadyBinding> {
    private HealthEvaluationBean psychologicalBean;

    private int questionType;

    @Override
    protected ActivityPsychologicalReadyBinding getViewBinding() {
        return ActivityPsychologicalReadyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Shows the content state up front, and initData switches to the error state when no bean
        // arrives.
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        psychologicalBean = (HealthEvaluationBean) getIntent().getSerializableExtra("data");
        questionType = getIntent().getIntExtra("question_type", 0);
        // Returning here skips the title and all view filling, so the page shows only the error
        // state with no bean to read from.
        if (psychologicalBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            return;
        }

        // As elsewhere in this package, 1 means psychology, and any other value means the health
        // self-test.
        if (questionType == 1) {
            mViewBinding.actionbar.setTitleTxt("心理测评");
        } else {
            mViewBinding.actionbar.setTitleTxt("健康自测");
        }
        mViewBinding.psyReadyNameTv.setText(psychologicalBean.getName());
        // The count is joined with the suffix as text, so a count of 120 shows "120人已测".
        mViewBinding.psyReadyPeopleNumber.setText(psychologicalBean.getCount() + "人已测");
        mViewBinding.psyReadyEnglishTv.setText(psychologicalBean.getSubName());
        mViewBinding.psyReadyDesTv.setText(psychologicalBean.getDescription());
        // The bean's name is placed before the fixed sponsor phrase.
        mViewBinding.psyReadyFromTv.setText(psychologicalBean.getName() + "由示例平台提供支持");
        CommonImageLoader.displayImage(psychologicalBean.getIcoUri(), mViewBinding.psyReadyImage);
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.psyReadyStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // These keys match the ones this activity reads, so the question screen gets the
                // type and bean in the same form.
                bundle.putInt("question_type", questionType);
                bundle.putSerializable("data", psychologicalBean);
                ActivitySkipUtil.skip(HealthEvaluationReadyActivity.this, AssessmentQuestionActivity.class, bundle);
                // Finishing makes the back action from the questions skip this intro page.
                finish();
            }
        });
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }
}
