/*
 * Presents the list of health or psychology evaluations by hosting a HealthEvaluationFragment in
 * the container view, while the activity itself only sets titles and handles back and reload. The
 * int extra "question_type" chooses the wording, and the same value is handed to the fragment when
 * it is created. Reloading is delegated to the fragment, so mFragment must be assigned in onCreate
 * before onReload can run.
 */
package com.tordania.common.ui.serve.evaluation.activity;

import android.os.Bundle;
import android.view.View;

import com.tordania.common.R;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.ActivityPsychologicalBinding;
import com.tordania.common.ui.serve.evaluation.adapter.PsychologicalRvAdapter;
import com.tordania.common.ui.serve.evaluation.fragment.HealthEvaluationFragment;

import java.util.List;

public class HealthEvaluationActivity extends BaseActivity<ActivityPsychologicalBinding> {
    private List<HealthEvaluationBean> list;

    private int questionType;
    private PsychologicalRvAdapter mAdapter;
    private HealthEvaluationFragment mFragment;

    @Override
    protected boolean isSetImmerseStatusBar() {
        return true;
    }

    @Override
    protected ActivityPsychologicalBinding getViewBinding() {
        return ActivityPsychologicalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The fragment receives questionType as it stands once super.onCreate returns, because
            // the field is assigned only in initData.
            mFragment = HealthEvaluationFragment.newInstance(questionType);
            // 将Fragment显示到界面上
            getSupportFragmentManager().beginTransaction().add(R.id.container, mFragment).commit();
        } else {
            // On recreation the fragment manager restores the fragment itself, so looking it up
            // instead of adding a new one keeps a single fragment in the container.
            mFragment = (HealthEvaluationFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.container);
        }
    }

    @Override
    protected void initData() {
        questionType = getIntent().getIntExtra("question_type", 0);
        // Only the value 1 selects the psychology wording, and any other value, including the
        // default 0 when the extra is absent, selects the health self-test wording.
        if (questionType == 1) {
            mViewBinding.actionbar.setTitleTxt("心理");
            mViewBinding.psyTagTv.setText("心理测试");
        } else {
            mViewBinding.actionbar.setTitleTxt("健康自测");
            mViewBinding.psyTagTv.setText("健康测试");
        }

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);

    }


    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View view) {
        finish();
    }

    @Override
    public void onReload() {
        // Relies on mFragment having been set by one of the two onCreate branches.
        mFragment.loadData();
    }
}
