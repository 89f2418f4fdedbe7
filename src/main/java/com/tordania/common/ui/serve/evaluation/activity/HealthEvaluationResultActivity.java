/*
 * Shows the outcome of a finished evaluation. It reads the result bean from the "data" extra, the
 * evaluation bean from the "questionId" extra and the type from "question_type", then shows the
 * evaluation's icon and the result's conclusion. One button starts the same questionnaire again,
 * and the other goes back to the evaluation list for the same type. Each route finishes this page.
 */
package com.tordania.common.ui.serve.evaluation.activity;

import android.os.Bundle;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.bean.HealthEvaluationResultBean;
import com.tordania.common.databinding.ActivityPsychologicalResultBinding;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.CommonImageLoader;

public class HealthEvaluationResultActivity extends BaseActivity<ActivityPsychologicalResultBinding> {

    private HealthEvaluationBean psychologicalBean;
    private int questionType;
    private HealthEvaluationResultBean resultBean;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityPsychologicalResultBinding getViewBinding() {
        return ActivityPsychologicalResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void initData() {
        resultBean = (HealthEvaluationResultBean)getIntent().getSerializableExtra("data");
        // The evaluation bean arrives under the "questionId" key, while the result takes the
        // "data" key.
        psychologicalBean = (HealthEvaluationBean) getIntent().getSerializableExtra("questionId");
        questionType = getIntent().getIntExtra("question_type", 0);
        // Only the result bean decides the error state, and on error the title, icon and
        // conclusion are left unset.
        if (resultBean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_ERROR);
            return;
        }

        // A type of 1 gets the psychology title, and any other value gets the health self-test
        // title.
        if (questionType == 1) {
            mViewBinding.actionbar.setTitleTxt("心理测评");
        } else {
            mViewBinding.actionbar.setTitleTxt("健康自测");
        }

        CommonImageLoader.displayImage(psychologicalBean.getIcoUri(), mViewBinding.psyResultImage);
        mViewBinding.psyResultDetailsTv.setText(resultBean.getConclusion());
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
        mViewBinding.psyResultAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("question_type", questionType);
                // The bean is passed on under "data", the key the question screen reads, which
                // differs from the key it came in on.
                bundle.putSerializable("data", psychologicalBean);
                ActivitySkipUtil.skip(HealthEvaluationResultActivity.this, AssessmentQuestionActivity.class, bundle);
                finish();
            }
        });
        // Passes only the type, so the list page shows the same category without any particular
        // evaluation selected.
        mViewBinding.psyResultMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("question_type", questionType);
                ActivitySkipUtil.skip(getContext(), HealthEvaluationActivity.class, bundle);
                finish();
            }
        });
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }
}
