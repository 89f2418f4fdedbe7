/*
 * Shows one health evaluation question, either as a typed input with unit and range or as a list
 * of single or multiple choice options, and posts each answer change as an AnswerEvent on the
 * EventBus. initData reads the question from the arguments and builds the empty option list and
 * adapter in initLv. refreshView then picks the mode by answer type and, for options, parses the
 * answer JSON into the shared list. The fragment owns the option list and the selected positions,
 * and the adapter reads both by reference, so each change here is followed by
 * notifyDataSetChanged.
 */
package com.tordania.common.ui.question.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.tordania.common.base.BaseFragment;
import com.tordania.common.base.BaseFrameLayout;
import com.tordania.common.bean.HealthEvaluationQuestionBean;
import com.tordania.common.bean.OptionBean;
import com.tordania.common.databinding.FragmentAssessmentQuestionBinding;
import com.tordania.common.ui.question.activity.AssessmentQuestionActivity;
import com.tordania.common.ui.question.adapter.AssessmentQuestionOptionAdapter;
import com.tordania.common.ui.question.event.AnswerEvent;
import com.tordania.common.util.KeyBoardUtils;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AssessmentQuestionFragment extends BaseFragment<FragmentAssessmentQuestionBinding> {
    private AssessmentQuestionActivity activity;

    private HealthEvaluationQuestionBean questionBean;
    private String inputValue;


    private List<OptionBean> list;
    private List<Integer> selectorList;
    private AssessmentQuestionOptionAdapter optionAdapter;


    @Override
    protected FragmentAssessmentQuestionBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentAssessmentQuestionBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        mViewBinding.questionInputLayout.setOnClickListener(view1 -> KeyBoardUtils.openKeybord(mViewBinding.questionInputEdit, getContext()));
    }

    @Override
    protected void initData() {
        // The "data" argument must hold a HealthEvaluationQuestionBean and the host must be an
        // AssessmentQuestionActivity, or these casts throw.
        questionBean = (HealthEvaluationQuestionBean) getArguments().getSerializable("data");
        activity = (AssessmentQuestionActivity) getActivity();
        // initLv must run first, because refreshView and setData use the adapter and list it
        // creates.
        initLv();
        refreshView();
    }

    private void refreshView() {
        // Answer type 0 means typed input; any other value shows the option list.
        if (questionBean.getAnswerType() != 0) {
            mViewBinding.questionInputLayout.setVisibility(View.GONE);
            mViewBinding.questionOptionLayout.setVisibility(View.VISIBLE);
            mViewBinding.questionOptionSubjectTv.setText(questionBean.getQuestion());
            // Set before setData so the refresh inflates rows with the matching layout: answer type 1
            // (single choice) gives the radio rows, 2 (multiple choice) the box rows.
            optionAdapter.viewType = questionBean.getAnswerType() - 1;
            setData();
        } else {
            mViewBinding.questionInputLayout.setVisibility(View.VISIBLE);
            // Replaces the click listener set in initView and adds a focus request when the
            // keyboard opens.
            mViewBinding.questionInputLayout.setOnClickListener(view1 -> {
                KeyBoardUtils.openKeybord(mViewBinding.questionInputEdit, getContext());
                mViewBinding.questionInputEdit.setFocusable(true);
            });
            mViewBinding.questionOptionLayout.setVisibility(View.GONE);
            mViewBinding.questionInputSubjectTv.setText(questionBean.getQuestion());
            // Puts the reference range in parentheses after the unit, e.g. unit kg and range 40-90
            // put 40-90 inside the brackets after kg.
            mViewBinding.questionInputUnitTv.setText(questionBean.getUnit() + "(参考范围:" + questionBean.getRange() + ")");
            // Nothing is parsed in this mode, so the layout is marked loaded at once.
            baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
        }
    }

    private void setData() {
        // Strips every backslash so an escaped JSON string parses as an array of options.
        List<OptionBean> optionBeans = JSONArray.parseArray(questionBean.getAnswer().replace("\\", ""), OptionBean.class);
        // Clears and refills the list instead of replacing it, because the adapter holds this same
        // instance.
        if (!list.isEmpty()) {
            list.clear();
        }
        list.addAll(optionBeans);
        optionAdapter.notifyDataSetChanged();
        baseFrameLayout.setState(BaseFrameLayout.STATE_SUCCESS);
    }

    @Override
    protected void setListener() {
        mViewBinding.questionInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                LogUtil.d("onTextChanged");
                inputValue = charSequence.toString();
                // Posts on every keystroke with the short constructor, so the event has the raw
                // text as its value, a null showText and a score of 0.
                EventBus.getDefault().post(new AnswerEvent(questionBean.getId(), inputValue));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initLv() {
        list = new ArrayList<>();
        selectorList = new ArrayList<>();
        optionAdapter = new AssessmentQuestionOptionAdapter(getContext(), list);
        mViewBinding.questionOptionLv.setAdapter(optionAdapter);
        // Hands over the same selection list that the click handler changes, so the adapter sees
        // each change after a refresh.
        optionAdapter.setSelList(selectorList);
        optionAdapter.setListener(new AssessmentQuestionOptionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                switch (questionBean.getAnswerType()) {
                    case 1:
                        // single choice
                        if (!selectorList.contains(pos)) {
                            selectorList.clear();
                            selectorList.add(pos);
                            EventBus.getDefault().post(new AnswerEvent(questionBean.getId(), list.get(pos).getText(), list.get(pos).getScore(), composeValue(new String[]{list.get(pos).getValue()})));
                        }
                        break;
                    default:
                        // multiple choice, at least one option stays selected
                        if (selectorList.contains(pos)) {
                            if (selectorList.size() > 1) {
                                // The Integer cast picks remove(Object) rather than remove(int
                                // index). With selection [0, 3] and pos 3, removing by index would
                                // throw.
                                selectorList.remove((Integer) pos);
                            } else {
                                // The last remaining selection is kept, but the event below is
                                // still posted with that unchanged selection.
                                ToastUtil.showShort("最少选择一个选项哦");
                            }
                        } else {
                            selectorList.add(pos);
                        }
                        String[] values = new String[selectorList.size()];
                        // Sorting makes values and showText follow option order, not click order;
                        // e.g. clicking 2 then 0 gives [0, 2].
                        Collections.sort(selectorList);
                        double score = 0;
                        String showText = "";
                        // Sums the scores and joins the texts with commas; e.g. texts A and B with
                        // scores 1 and 2 give showText A,B and score 3.
                        for (int i = 0; i < selectorList.size(); i++) {
                            values[i] = list.get(selectorList.get(i)).getValue();
                            score += list.get(selectorList.get(i)).getScore();
                            if (i == (selectorList.size() - 1)) {
                                showText = showText + list.get(selectorList.get(i)).getText();
                            } else {
                                showText = showText + list.get(selectorList.get(i)).getText() + ",";
                            }
                        }
                        EventBus.getDefault().post(new AnswerEvent(questionBean.getId(), showText, score, composeValue(values)));
                        break;
                }
                // Redraws the rows so the checks follow selectorList after either branch.
                optionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * When isAssessment is 0, wraps the values as a JSON object, e.g. A and B give
     * {"answer":["A","B"]}. Otherwise it concatenates them, giving AB.
     */
    private String composeValue(String[] value) {
        if (questionBean.getIsAssessment() == 0) {
            String back = "{\"answer\":[";
            for (int i = 0; i < value.length; i++) {
                back = back + "\"";
                if (i == value.length - 1) {
                    back = back + value[i] + "\"";
                } else {
                    back = back + value[i] + "\",";
                }
            }
            return back + "]}";
        } else {
            StringBuilder content = new StringBuilder();
            for (String s : value) {
                content.append(s);
            }
            return content.toString();
        }
    }
}
