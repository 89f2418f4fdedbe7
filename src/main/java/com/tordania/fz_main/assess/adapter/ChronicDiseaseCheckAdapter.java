/*
 * Shows screening questions, each with answer options parsed from a JSON string, and records the
 * user's choices in a second list that parallels the questions. setData adds one answer entry per
 * question, carrying the question id, in the question order, so row position i reads and writes
 * answer entry i. Answer type "1" renders radio buttons and stores the single chosen value. Type
 * "2" renders check boxes and keeps the chosen values as one comma-joined string. The caller uses
 * checkNull to find unanswered questions and getAnswerList to collect the results.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.tordania.common.bean.AnswerBean;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.model.ChronicDiseaseAssessParamModel;
import com.tordania.fz_main.assess.model.ChronicDiseaseQuestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢病筛查adapter
 *
 */
public class ChronicDiseaseCheckAdapter extends RecyclerView.Adapter<ChronicDiseaseCheckAdapter.ViewHolder> {

    /**
     * Questions shown as rows; replaced wholesale by setData.
     */
    private List<ChronicDiseaseQuestionModel.QuestionBoListModel> mList;
    /**
     * One answer per question, same order as mList, holding the question id and the selected value
     * string.
     */
    private List<ChronicDiseaseAssessParamModel.QuestionListModel> mAnswerList;
    private final Context mContext;


    public ChronicDiseaseCheckAdapter(Context context) {
        mList = new ArrayList<>();
        mAnswerList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Each question in data gets a fresh answer entry whose value starts unset, appended in the
     * question order.
     */
    public void setData(List<ChronicDiseaseQuestionModel.QuestionBoListModel> data) {
        mList = data;

        for (ChronicDiseaseQuestionModel.QuestionBoListModel item : data) {
            ChronicDiseaseAssessParamModel.QuestionListModel answer = new ChronicDiseaseAssessParamModel.QuestionListModel();
            answer.setQuestionId(item.getId());
            mAnswerList.add(answer);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true at the first answer whose value is null or empty, otherwise false; with no
     * answers at all it returns false.
     */
    public boolean checkNull() {
        for (ChronicDiseaseAssessParamModel.QuestionListModel item : mAnswerList) {
            if (TextUtils.isEmpty(item.getValue())) {
                return true;
            }
        }
        return false;
    }

    public List<ChronicDiseaseAssessParamModel.QuestionListModel> getAnswerList() {
        return mAnswerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chronic_disease_single_select_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChronicDiseaseQuestionModel.QuestionBoListModel item = mList.get(position);
        holder.mTvQuestion.setText(item.getTopic());
        // The option JSON arrives with backslash escapes, so every backslash is removed before
        // fastjson parses it into AnswerBean objects.
        List<AnswerBean> answerList = JSONArray.parseArray(item.getAnswer().replace("\\", ""), AnswerBean.class);
        // Holders are reused across rows, so option views from an earlier bind are removed before
        // new ones are added.
        holder.mRbAnswer.removeAllViews();
        // The view type is the question's answer type, so any code other than 1 or 2 leaves the
        // row with no options.
        if (getItemViewType(position) == 1) {
            //单选
            for (AnswerBean bean : answerList) {
                RadioButton button = (RadioButton) LayoutInflater.from(mContext).inflate(R.layout.rb_cda_single_check, holder.mRbAnswer, false);
                button.setText(bean.getText());
                // The bean is kept on the view so the listener can read the option's value back
                // from whichever button is checked.
                button.setTag(bean);
                holder.mRbAnswer.addView(button);
            }
            // The position captured here selects the answer entry that this row's selection
            // updates.
            holder.mRbAnswer.setOnCheckedChangeListener((group, checkedId) -> {
                // checkedId is the id of the newly checked button, found inside the group to reach
                // its tagged bean.
                AnswerBean bean = (AnswerBean) group.findViewById(checkedId).getTag();
                mAnswerList.get(position).setValue(bean.getValue());
            });
        } else if (getItemViewType(position) == 2) {
            //多选
            for (AnswerBean bean : answerList) {
                CheckBox checkBox = (CheckBox) LayoutInflater.from(mContext).inflate(R.layout.rb_cda_multi_check, holder.mRbAnswer, false);
                checkBox.setText(bean.getText());
                checkBox.setTag(bean);
                holder.mRbAnswer.addView(checkBox);
                // Each box edits the shared comma-joined value of this question instead of holding
                // its own answer.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    String value = mAnswerList.get(position).getValue();
                    boolean isEmpty = TextUtils.isEmpty(value);
                    String tagValue = ((AnswerBean) buttonView.getTag()).getValue();
                    if (isChecked) {
                        //选中
                        if (isEmpty) {
                            mAnswerList.get(position).setValue(tagValue);
                        } else {
                            // Example: stored "1", checking the option with value "3" gives "1,3".
                            mAnswerList.get(position).setValue(value + "," + tagValue);
                        }
                    } else {
                        //取消选中
                        if (!isEmpty) {
                            // Rebuilds the list without the unchecked value; for "1,3,5",
                            // unchecking "3" gives "1,5", and unchecking the only value gives an
                            // empty string that checkNull treats as unanswered.
                            StringBuilder builder = new StringBuilder();
                            String[] values = value.split(",");
                            for (int i = 0; i < values.length; i++) {
                                if (!TextUtils.equals(tagValue, values[i])) {
                                    // A comma goes in only before the second and later kept
                                    // values, so the result has no leading comma.
                                    if (!TextUtils.isEmpty(builder.toString())) {
                                        builder.append(",");
                                    }
                                    builder.append(values[i]);
                                }
                            }
                            mAnswerList.get(position).setValue(builder.toString());
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The answer type string is parsed as an int, so a non-numeric value throws
        // NumberFormatException while the list is laid out.
        return Integer.parseInt(mList.get(position).getAnswerType());
    }

    /**
     * The RadioGroup serves as the container for both radio buttons and check boxes; only radio
     * buttons take part in its single-choice checking.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvQuestion;
        RadioGroup mRbAnswer;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvQuestion = (TextView) itemView.findViewById(R.id.tv_question);
            mRbAnswer = (RadioGroup) itemView.findViewById(R.id.rb_answer);
        }
    }
}
