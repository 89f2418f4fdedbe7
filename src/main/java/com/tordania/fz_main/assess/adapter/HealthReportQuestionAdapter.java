/*
 * Drives an expandable list in which each group is a disease and its children are that disease's
 * questions, each rendered as radio buttons (answer type "1") or check boxes (type "2") built from
 * a JSON options string. setData flattens the questions of all groups into one answer list keyed
 * by question id, and child views find their answer by matching that id instead of by position. A
 * selection writes back both the option value and its display text, comma-joined for multiple
 * choice. Rebuilt child views re-check the saved options, so answers survive scrolling and
 * collapsing. The caller uses checkNull to find unanswered questions and getAnswerList to read the
 * answers.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tordania.common.bean.AnswerBean;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.model.HealthReportAssessParamModel;
import com.tordania.fz_main.assess.model.HealthReportQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康报告问卷填写adapter
 *
 */

public class HealthReportQuestionAdapter extends BaseExpandableListAdapter {

    /**
     * Groups of questions, one group per disease, each holding its own question list.
     */
    private List<HealthReportQuestionModel.DiseaseQuestionDetailBoListBean> mList;
    /**
     * Flat list of answers across all groups, found by question id; each entry holds the chosen
     * value and matching display text.
     */
    private List<HealthReportAssessParamModel.QuestionListModel> mAnswerList;
    private Context mContext;

    public HealthReportQuestionAdapter(Context context) {
        mList = new ArrayList<>();
        mAnswerList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Unlike the position-based adapters, answers here are matched by question id, so the flat
     * order only has to contain every question once.
     */
    public void setData(List<HealthReportQuestionModel.DiseaseQuestionDetailBoListBean> data) {
        mList = data;

        // Clearing first keeps repeated setData calls from piling up answer entries from earlier
        // data.
        mAnswerList.clear();
        for (HealthReportQuestionModel.DiseaseQuestionDetailBoListBean i : data) {
            for (HealthReportQuestionModel.DiseaseQuestionDetailBoListBean.QuestionListBean j : i.getQuestionList()) {
                HealthReportAssessParamModel.QuestionListModel answer = new HealthReportAssessParamModel.QuestionListModel();
                // The id is what getChildView and the listeners match against to find this
                // question's answer.
                answer.setQuesitonId(j.getId());
                mAnswerList.add(answer);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * True at the first answer whose value is null or empty across all groups; false when every
     * question is answered or there are none.
     */
    public boolean checkNull() {
        for (HealthReportAssessParamModel.QuestionListModel item : mAnswerList) {
            if (TextUtils.isEmpty(item.getValue())) {
                return true;
            }
        }
        return false;
    }

    public List<HealthReportAssessParamModel.QuestionListModel> getAnswerList() {
        return mAnswerList;
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count comes straight from the group's question list, which must not be null.
        return mList.get(groupPosition).getQuestionList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getQuestionList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only its index, so it is unique within a group but repeats across
        // groups; hasStableIds returning false matches this.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Group views are reused; only the title changes per group.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_heelth_report_question_title, parent, false);
        }

        HealthReportQuestionModel.DiseaseQuestionDetailBoListBean item = mList.get(groupPosition);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        tvTitle.setText(item.getDiseaseName());
        // Setting a listener, even a null one, makes the header view clickable, so it handles taps
        // itself instead of leaving them to the list's group click handling.
        convertView.setOnClickListener(null);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The holder is cached in the view's tag so a reused view skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chronic_disease_single_select_type, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HealthReportQuestionModel.DiseaseQuestionDetailBoListBean.QuestionListBean item = mList.get(groupPosition).getQuestionList().get(childPosition);

        viewHolder.mTvQuestion.setText(item.getTopic());
        // Backslash escapes are stripped before parsing, as in the chronic disease adapter.
        String temp = item.getAnswer().replace("\\", "");
        List<AnswerBean> answerList = new ArrayList<>();
        // When parsing throws, the list stays empty and the question shows no options.
        try {
            answerList = JSONArray.parseArray(temp, AnswerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.mRbAnswer.removeAllViews();
        // Stays empty when no answer entry matches this question's id; the loop stops at the first
        // match.
        String myAnswer = "";
        for (HealthReportAssessParamModel.QuestionListModel i : mAnswerList) {
            if (item.getId().equals(i.getQuesitonId())) {
                myAnswer = i.getValue();
                break;
            }
        }

        // Detaching the old listener is required before the check call below, which would
        // otherwise fire it and write this row's saved choice into the answer of whichever
        // question the reused view showed before.
        viewHolder.mRbAnswer.setOnCheckedChangeListener(null);

        if ("1".equals(item.getAnswerType())) {
            //单选
            for (AnswerBean bean : answerList) {
                RadioButton button = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.rb_cda_single_check, viewHolder.mRbAnswer, false);
                button.setText(bean.getText());
                button.setTag(bean);
                viewHolder.mRbAnswer.addView(button);

                // Re-checks the option whose value equals the saved answer, restoring the
                // selection on a rebuilt view.
                if (TextUtils.equals(bean.getValue(), myAnswer)) {
                    viewHolder.mRbAnswer.check(button.getId());
                }
            }

            // Updates every entry with this question's id, saving both the option value and its
            // display text.
            viewHolder.mRbAnswer.setOnCheckedChangeListener((group, checkedId) -> {
                AnswerBean bean = (AnswerBean) group.findViewById(checkedId).getTag();
                for (HealthReportAssessParamModel.QuestionListModel i : mAnswerList) {
                    if (i.getQuesitonId().equals(item.getId())) {
                        i.setValue(bean.getValue());
                        i.setShowValueText(bean.getText());
                    }
                }
            });
        } else if ("2".equals(item.getAnswerType())) {
            //多选
            for (AnswerBean bean : answerList) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.rb_cda_multi_check, viewHolder.mRbAnswer, false);
                checkBox.setText(bean.getText());
                checkBox.setTag(bean);
                // The checked state is set before the listener is attached, so restoring a saved
                // answer does not write back into the answer list.
                checkBox.setChecked(false);
                // Example: a saved answer "2,4" checks the boxes whose option values are "2" and
                // "4".
                if (!TextUtils.isEmpty(myAnswer)) {
                    String[] values = myAnswer.split(",");
                    for (String value : values) {
                        if (TextUtils.equals(value, bean.getValue())) {
                            checkBox.setChecked(true);
                            break;
                        }
                    }
                }
                viewHolder.mRbAnswer.addView(checkBox);

                // Each box reads the question's current comma-joined value at click time, so boxes
                // of the same question build on each other's changes.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    HealthReportAssessParamModel.QuestionListModel questionListModel = new HealthReportAssessParamModel.QuestionListModel();
                    String myAn = "";
                    for (HealthReportAssessParamModel.QuestionListModel i : mAnswerList) {
                        if (i.getQuesitonId().equals(item.getId())) {
                            myAn = i.getValue();
                            questionListModel = i;
                        }
                    }
                    boolean isEmpty = TextUtils.isEmpty(myAn);
                    String tagValue = ((AnswerBean) buttonView.getTag()).getValue();
                    String tagText = ((AnswerBean) buttonView.getTag()).getText();
                    // Values and display texts are kept as two comma-joined strings in step with
                    // each other.
                    if (isChecked) {
                        //选中
                        if (isEmpty) {
                            questionListModel.setValue(tagValue);
                            questionListModel.setShowValueText(tagText);
                        } else {
                            // Example: value "1" with text "A", then checking value "3" with text
                            // "C", gives "1,3" and "A,C".
                            questionListModel.setValue(myAn + "," + tagValue);
                            questionListModel.setShowValueText(questionListModel.getShowValueText() + "," + tagText);
                        }
                    } else {
                        //取消选中
                        if (!isEmpty) {
                            // Removal walks the values and texts by the same index: for "1,3,5"
                            // and "A,C,E", unchecking "3" gives "1,5" and "A,E"; the text string
                            // must split into at least as many parts as the value string.
                            StringBuilder builder = new StringBuilder();
                            StringBuilder showTextBuilder = new StringBuilder();
                            String[] values = myAn.split(",");
                            String[] showValues = questionListModel.getShowValueText().split(",");
                            for (int i = 0; i < values.length; i++) {
                                if (!TextUtils.equals(tagValue, values[i])) {
                                    // The separator is written only after the first kept item, and
                                    // to both builders, so value and text stay aligned.
                                    if (!TextUtils.isEmpty(builder.toString())) {
                                        builder.append(",");
                                        showTextBuilder.append(",");
                                    }
                                    builder.append(values[i]);
                                    showTextBuilder.append(showValues[i]);
                                }
                            }
                            questionListModel.setValue(builder.toString());
                            questionListModel.setShowValueText(showTextBuilder.toString());
                        }
                    }
                });
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Plain holder kept in the convertView tag, since this adapter does not use RecyclerView.
     */
    private static class ViewHolder {
        TextView mTvQuestion;
        RadioGroup mRbAnswer;

        public ViewHolder(View itemView) {
            mTvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            mRbAnswer = (RadioGroup) itemView.findViewById(R.id.rb_answer);
        }
    }
}
