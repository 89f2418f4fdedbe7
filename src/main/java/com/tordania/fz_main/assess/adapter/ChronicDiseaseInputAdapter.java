/*
 * Lists exam items with name, unit and an edit box, and stores each typed value in a second list
 * of parameter models that setData builds with each item's id and code. A TextWatcher bound per
 * row writes the text into that row's model, and the stored text is put back into the edit box on
 * rebind, so recycled rows keep their own values. The caller validates with checkNull and reads
 * the models through getAnswerList.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.model.ExamitemListBean;
import com.tordania.fz_main.assess.model.ExamitemParmModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢病筛查检测数值adapter
 *
 */
public class ChronicDiseaseInputAdapter extends RecyclerView.Adapter<ChronicDiseaseInputAdapter.ViewHolder> {

    /**
     * One parameter model per exam item, in the same order as mList; its value is whatever text
     * was last typed in that row.
     */
    private final List<ExamitemParmModel> mAnswerList;
    private final Context mContext;
    /**
     * Stays null until setData is called; getItemCount treats that as zero rows.
     */
    private List<ExamitemListBean> mList;


    public ChronicDiseaseInputAdapter(Context context) {
        mAnswerList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Models are appended in item order so position i of mList pairs with position i of
     * mAnswerList.
     */
    public void setData(List<ExamitemListBean> data) {
        mList = data;
        for (ExamitemListBean bean : data) {
            ExamitemParmModel parmModel = new ExamitemParmModel();
            parmModel.setExamitemId(bean.getId());
            parmModel.setCode(bean.getCode());
            mAnswerList.add(parmModel);
        }
        notifyDataSetChanged();
    }

    /**
     * True when any entry's value is null or empty, including a field the user cleared; false
     * otherwise or when there are no entries.
     */
    public boolean checkNull() {
        for (ExamitemParmModel item : mAnswerList) {
            if (TextUtils.isEmpty(item.getValue())) {
                return true;
            }
        }
        return false;
    }

    public List<ExamitemParmModel> getAnswerList() {
        return mAnswerList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chronic_disease_input_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ExamitemListBean item = mList.get(position);
        ExamitemParmModel answer = mAnswerList.get(position);
        holder.mTvName.setText(item.getName());
        holder.mTvUnit.setText(item.getUnit());
        // The watcher from the holder's previous row must go first, because the setText below
        // would fire it and overwrite the other item's answer with this row's text.
        if (holder.mWatcher != null) {
            holder.mEtValue.removeTextChangedListener(holder.mWatcher);
        }
        // Restores this row's stored text; a value that was never typed shows as an empty box.
        holder.mEtValue.setText(answer.getValue());
        // The new watcher closes over this row's answer object, so typing updates that object
        // directly.
        holder.mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text with no trimming or number check, so an empty box stores "".
                answer.setValue(s.toString());
            }
        };
        holder.mEtValue.addTextChangedListener(holder.mWatcher);
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvUnit;
        EditText mEtValue;
        /**
         * Kept so the next bind can detach it before reusing the edit box.
         */
        TextWatcher mWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvUnit = (TextView) itemView.findViewById(R.id.tv_unit);
            mEtValue = (EditText) itemView.findViewById(R.id.et_value);
        }
    }
}
