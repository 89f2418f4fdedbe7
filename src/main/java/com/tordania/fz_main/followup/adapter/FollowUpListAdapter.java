/*
 * A RecyclerView adapter that shows follow-up records as rows with a title, content and planned
 * visit time. Rows are kept in one growing list. Callers append each loaded page with addData and
 * empty the list with clearData before a fresh first page. Tapping a row opens the detail screen
 * for that record's id.
 */
package com.tordania.fz_main.followup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.followup.activity.FollowUpDetailActivity;
import com.tordania.fz_main.followup.model.FollowUpListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe： 随访记录列表
 */
public class FollowUpListAdapter extends RecyclerView.Adapter<FollowUpListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Holds every row loaded so far across pages, in arrival order; the row count is its size.
     */
    private List<FollowUpListModel.ListModel> mList = new ArrayList<>();

    public void addData(List<FollowUpListModel.ListModel> list) {
        // New rows are appended after the existing ones, and a full dataset refresh is then
        // requested.
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void clearData() {
        // No refresh is requested here; the screen catches up on the next addData call, which the
        // list fragment always makes right after clearing.
        mList.clear();
    }

    public FollowUpListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_follow_up_record, parent, false));
    }

    @Override
    public void onBindViewHolder(FollowUpListAdapter.ViewHolder holder, int position) {
        FollowUpListModel.ListModel listModel = mList.get(position);

        holder.mTvTitle.setText(listModel.getVisitTitle());
        holder.mTvContent.setText(listModel.getVisitContent());
        holder.mTvDate.setText(listModel.getPlanVisitTime());
        // The listener captures this row's model, so a tap opens the detail screen for that record
        // even after the holder is reused.
        holder.itemView.setOnClickListener(v -> FollowUpDetailActivity.launch(mContext, listModel.getId()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once when the holder is created, so binding only sets their
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle, mTvDate, mTvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mTvTitle = itemView.findViewById(R.id.tv_title);
            this.mTvDate = itemView.findViewById(R.id.tv_date);
            this.mTvContent = itemView.findViewById(R.id.tv_content);
        }
    }

}
