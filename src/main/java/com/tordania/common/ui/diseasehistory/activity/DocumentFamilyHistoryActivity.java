/*
 * Shows the family history questions for the HealthEvaluationBean passed under the intent key
 * "data". Questions are fetched through RequestQuestionApi using the bean id and the current user
 * id. Tapping a row opens DocumentHealthHistoryQuestionActivity for a result, passing the bean and
 * the tapped question. When that screen returns result code 200 the list is fetched again. The
 * list and adapter must exist before any load, so initData builds them first.
 */
package com.tordania.common.ui.diseasehistory.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.CommonToolbarRecyclerViewLayoutBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.diseasehistory.adapter.DocumentFamilyHistoryAdapter;
import com.tordania.common.ui.diseasehistory.bean.DocumentHealthHistoryQuestionBean;
import com.tordania.common.ui.serve.evaluation.request.RequestQuestionApi;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class DocumentFamilyHistoryActivity extends BaseActivity<CommonToolbarRecyclerViewLayoutBinding> {

    /**
     * Same instance the adapter was built with; it is refilled in place and never reassigned, so
     * notifyDataSetChanged is enough for the adapter to show new rows.
     */
    private List<DocumentHealthHistoryQuestionBean> list;
    private DocumentFamilyHistoryAdapter adapter;
    /**
     * Read from the intent in initData; a null value switches the page to the empty state and
     * skips the first load.
     */
    private HealthEvaluationBean bean;
    /**
     * Matched in onActivityResult so that only returns from the question screen trigger a reload.
     */
    private static final int REQUEST_FAMILY_QUESTION_CODE = 2004;

    @Override
    protected CommonToolbarRecyclerViewLayoutBinding getViewBinding() {
        return CommonToolbarRecyclerViewLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        setTitle("家族史");
    }

    private void initRv() {

        list = new ArrayList<>();
        adapter = new DocumentFamilyHistoryAdapter(this, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mViewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mViewBinding.recyclerView.setAdapter(adapter);

        // The adapter reports a position, which indexes the same list it displays, so
        // list.get(position) is the tapped question.
        adapter.setListener(position -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",bean);
            bundle.putSerializable("questionData",list.get(position));
            ActivitySkipUtil.skipForResult(this,DocumentHealthHistoryQuestionActivity.class,bundle,REQUEST_FAMILY_QUESTION_CODE);
        });
    }

    @Override
    protected void initData() {

        // Runs before the null check so the list and adapter exist before loadData's callback
        // fills them.
        initRv();
        bean = (HealthEvaluationBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }
        loadData();
    }

    private void loadData(){

        RequestQuestionApi.getHealthHistoryQuestion(this, String.valueOf(bean.getId()), String.valueOf(AppConfig.getInstance().getUserData().getId()), new BaseObserver<List<DocumentHealthHistoryQuestionBean>>() {
            @Override
            public void onSuccess(List<DocumentHealthHistoryQuestionBean> data) {
                // A null response leaves the current rows and page state unchanged; onFailure
                // likewise changes nothing.
                if (data != null) {
                    // Clearing first makes a reload replace the rows instead of appending
                    // duplicates.
                    if (!list.isEmpty()) {
                        list.clear();
                    }
                    list.addAll(data);
                    adapter.notifyDataSetChanged();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    public void onReload() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code the question screen sets after a successful save, so a back press
        // without saving does not reload.
        if (requestCode == REQUEST_FAMILY_QUESTION_CODE && resultCode == 200) {
            loadData();
        }
    }
}
