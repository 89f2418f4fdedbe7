/*
 * Shows past chronic disease assessment records with disease name and creation time, each with a
 * button that opens the detail screen for that record. addData appends a page of records and
 * refreshes the list. clearData empties the list without refreshing, so the view changes at the
 * next addData call.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.activity.ChronicDiseaseAssessDetailActivity;
import com.tordania.fz_main.assess.model.ChronicDiseaseRecordListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 慢病风险评估记录adapter
 *
 */

public class ChronicDiseaseRecordAdapter extends RecyclerView.Adapter<ChronicDiseaseRecordAdapter.ViewHolder> {

    /**
     * Accumulates every page passed to addData, in the order received.
     */
    private final List<ChronicDiseaseRecordListModel.ListModel> mList;
    private final Context mContext;

    public ChronicDiseaseRecordAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Appends instead of replacing, so two pages of 10 records give 20 rows.
     */
    public void addData(List<ChronicDiseaseRecordListModel.ListModel> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list; stale rows stay on screen until a later addData call refreshes it.
     */
    public void clearData() {
        mList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chronic_disease_assess_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChronicDiseaseRecordListModel.ListModel item = mList.get(position);
        holder.mTvTitle.setText(item.getDiseaseName());
        holder.mTvDate.setText(item.getCreateTime());
        // Passes the record's disease id, record id and disease name to the detail screen, with
        // null as the final argument.
        holder.mBtnAction.setOnClickListener(view -> ChronicDiseaseAssessDetailActivity.launch(mContext, item.getDiseaseId(), item.getId(), item.getDiseaseName(), null));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvDate;
        Button mBtnAction;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
            mBtnAction = (Button) itemView.findViewById(R.id.btn_action);
        }
    }
}
