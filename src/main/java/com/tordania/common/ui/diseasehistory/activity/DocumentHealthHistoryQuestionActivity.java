/*
 * Lets the user answer one health history question by picking options in a grid. The question
 * comes from the intent under "questionData"; without it, the first question returned by the
 * server is used. setData parses the question's option JSON into grid items and its stored value
 * JSON into preselected answers held in selList, which the adapter reads to mark selections. Taps
 * update selList by answer type, and the commit button saves the question with the selection
 * rebuilt as JSON, then returns result code 200 and closes.
 */
package com.tordania.common.ui.diseasehistory.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.tordania.common.base.BaseActivity;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.databinding.ActivityHealthHistoryQuestionBinding;
import com.tordania.common.network.BaseObserver;
import com.tordania.common.ui.diseasehistory.adapter.DocumentHealthHistoryQuestionAdapter;
import com.tordania.common.ui.diseasehistory.bean.DocumentBaseDataOptionBean;
import com.tordania.common.ui.diseasehistory.bean.DocumentHealthHistoryQuestionBean;
import com.tordania.common.ui.diseasehistory.bean.RequestSaveHealthHistoryBean;
import com.tordania.common.ui.serve.evaluation.request.RequestQuestionApi;
import com.tordania.common.util.AppConfig;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康档案 -- 健康史问题选择页面
 */
public class DocumentHealthHistoryQuestionActivity extends BaseActivity<ActivityHealthHistoryQuestionBinding> {


    private HealthEvaluationBean bean;
    /**
     * Set from the intent or from the first loaded question; the click handler, setData and
     * saveQuestion all read it.
     */
    private DocumentHealthHistoryQuestionBean questionBean;   // 当前问题

    private DocumentHealthHistoryQuestionAdapter adapter;
    /**
     * Shared with the adapter and replaced in place in setData, so the grid stays bound to it.
     */
    private List<DocumentBaseDataOptionBean> list;
    /**
     * Holds option value strings, the same instance given to the adapter through setSelList.
     */
    private List<String> selList;       // 记录所有已选中的答案


    @Override
    protected ActivityHealthHistoryQuestionBinding getViewBinding() {
        return ActivityHealthHistoryQuestionBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // initGv must run first because setData and the grid click handler use list, selList and
        // adapter.
        initGv();
        mViewBinding.healthHistoryQuestionCommitBtn.setOnClickListener(view -> saveQuestion());
        bean = (HealthEvaluationBean) getIntent().getSerializableExtra("data");
        questionBean = (DocumentHealthHistoryQuestionBean) getIntent().getSerializableExtra("questionData");

        if (bean == null) {
            baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            return;
        }

        // A question passed in is shown directly without a network request.
        if (questionBean != null) {
            try {
                setData();
            } catch (JSONException e) {
                e.printStackTrace();
                baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
            }
        } else {
            loadData();
        }
    }

    private void loadData() {

        RequestQuestionApi.getHealthHistoryQuestion(this, String.valueOf(bean.getId()), String.valueOf(AppConfig.getInstance().getUserData().getId()), new BaseObserver<List<DocumentHealthHistoryQuestionBean>>() {
            @Override
            public void onSuccess(List<DocumentHealthHistoryQuestionBean> data) {
                try {
                    if (data != null && !data.isEmpty()) {
                        // Only the first question of the response is shown.
                        questionBean = data.get(0);
                        setData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    baseFrameLayout.setState(BaseFrameLayout.STATE_EMPTY);
                }
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 设置问题数据
     */
    private void setData() throws JSONException {

        String value = questionBean.getValue();
        String optionString = questionBean.getAnswer();
        String title = questionBean.getQuestion();

        // All backslashes are stripped so an escaped JSON string parses; for example
        // [{\"value\":\"a\"}] becomes [{"value":"a"}].
        List<DocumentBaseDataOptionBean> optionBeans = JSON.parseArray(optionString.replace("\\", ""), DocumentBaseDataOptionBean.class);
        questionBean.setOptionBeans(optionBeans);

        // 判断是否有选中的答案，获取选中的列表
        if (!TextUtils.isEmpty(value)) {
            JSONObject jsonObject = new JSONObject(value.replace("\\", ""));
            List<String> valueList = JSON.parseArray(jsonObject.optJSONArray("answer").toString(), String.class);
            questionBean.setPickValues(valueList);
            // Appends to selList, so these preselected values become the starting selection the
            // grid shows.
            selList.addAll(questionBean.getPickValues());        // 设置选中
            LogUtil.d("selList->" + selList.toString());
        }

        mViewBinding.actionbar.setTitleTxt(title);

        if (!list.isEmpty()) list.clear();
        list.addAll(questionBean.getOptionBeans());
        adapter.notifyDataSetChanged();

        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    private void initGv() {

        selList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new DocumentHealthHistoryQuestionAdapter(this, list);
        adapter.setSelList(selList);
        mViewBinding.healthHistoryGv.setAdapter(adapter);

        mViewBinding.healthHistoryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 1 replaces the whole selection with the tapped value; any other type leaves
                // selList unchanged but still refreshes the grid.
                if(questionBean.getAnswerType() == 1){ // 单选
                    if (!selList.isEmpty()) selList.clear();
                    selList.add(list.get(i).getValue());
                } else if (questionBean.getAnswerType() == 2) {
                    if (!selList.contains(list.get(i).getValue())) {
                        selList.add(list.get(i).getValue());
                    } else {
                        // Type 2 toggles the tapped value but never removes the last one: with
                        // [a,b], tapping b leaves [a]; tapping a then only shows the toast.
                        if (selList.size() > 1) {
                            selList.remove(list.get(i).getValue());
                        } else {
                            ToastUtil.showShort("最少选择一个选项哦");
                            return;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void setListener() {
        mViewBinding.actionbar.setListener(this);
    }

    @Override
    public void leftOnClickListener(View v) {

        finish();

    }

    @Override
    public void onReload() {
        loadData();
    }

    private void saveQuestion() {

        // An empty selection is possible only if no answer was stored and nothing has been tapped
        // yet.
        if (selList.isEmpty()) {
            ToastUtil.showShort("请选择疾病史哦");
            return;
        }

        showDialog();
        RequestSaveHealthHistoryBean requestBean = new RequestSaveHealthHistoryBean();
        // The question's own fields are copied unchanged; only the value carries the user's
        // selection.
        requestBean.setAnser(questionBean.getAnswer());
        requestBean.setAnswerId(questionBean.getAnswerId());
        requestBean.setAnswerType(questionBean.getAnswerType());
        requestBean.setOrder(questionBean.getOrder());
        requestBean.setQuestion(questionBean.getQuestion());
        requestBean.setQuestionId(questionBean.getQuestionId());
        requestBean.setValue(composeValue(selList));

        // The save call takes a list, so the single question is wrapped in one.
        List<RequestSaveHealthHistoryBean> list1 = new ArrayList<>();
        list1.add(requestBean);
        RequestQuestionApi.saveHealthHistoryQuestion(this, String.valueOf(AppConfig.getInstance().getUserData().getId()), list1, new BaseObserver<String>() {
            @Override
            public void onSuccess(String data) {
                dismissDialog();
                // DocumentFamilyHistoryActivity checks for 200 to reload its list.
                setResult(200);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialogWithFailure(message);
            }
        });
    }

    /**
     * Builds the value by string concatenation: [a,b] gives {"answer":["a","b"]}, and an empty
     * list gives {"answer":[]}.
     */
    private String composeValue(List<String> list) {

        String value = "{\"answer\":[";
        for (int i = 0; i < list.size(); i++) {
            value += "\"";
            // The last element is closed without a trailing comma so the array stays valid JSON.
            if (i == list.size() - 1) {
                value += list.get(i) + "\"";
            } else {
                value += list.get(i) + "\",";
            }
        }
        value += "]}";
        return value;

    }
}
