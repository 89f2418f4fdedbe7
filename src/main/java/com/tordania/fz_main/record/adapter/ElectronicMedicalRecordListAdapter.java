/*
 * Shows a list of medical record entries as rows of department, name, doctor and visit time, each
 * with a button that opens the detail screen for that entry. setData replaces the adapter's own
 * copy of the list and redraws every row, and binding reads rows by position from that copy.
 */
package com.tordania.fz_main.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.record.activity.EmrDetailActivity;
import com.tordania.fz_main.record.model.EmrListModel;

import java.util.ArrayList;
import java.util.List;

public class ElectronicMedicalRecordListAdapter extends RecyclerView.Adapter<ElectronicMedicalRecordListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The adapter owns this list; setData clears and refills it rather than keeping the caller's
     * list.
     */
    private List<EmrListModel.ListModel> mList;

    public ElectronicMedicalRecordListAdapter(Context context) {
        this.mContext = context;
        this.mList = new ArrayList<>();
    }

    public void setData(List<EmrListModel.ListModel> list) {
        // Passing null would make addAll throw after the old rows were already cleared.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_emr_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EmrListModel.ListModel model = mList.get(position);
        holder.mTvDepartment.setText(model.getDepartmentName());
        holder.mTvName.setText(model.getName());
        holder.mTvDoctor.setText(model.getDoctorName());
        holder.mTvDate.setText(model.getVisitTime());
        // The listener is set again on every bind, so a recycled holder opens the entry now bound
        // at its position, not an earlier one.
        holder.mBtnView.setOnClickListener(view -> EmrDetailActivity.launch(mContext, model));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Looks up the row's five views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvDepartment;
        TextView mTvName;
        TextView mTvDoctor;
        TextView mTvDate;
        Button mBtnView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvDepartment = itemView.findViewById(R.id.tv_department);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvDoctor = itemView.findViewById(R.id.tv_doctor);
            mTvDate = itemView.findViewById(R.id.tv_time);
            mBtnView = itemView.findViewById(R.id.btn_view);
        }
    }
}
