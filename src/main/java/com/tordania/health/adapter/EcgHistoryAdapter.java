/*
 * Binds ECG history records into rows showing the date, HRV, heart rate and ecgMoodValue. Tapping
 * a row passes its bound position to the base adapter's listener.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.EcgHistoryBean;
import com.tordania.health.R;

import java.util.List;

public class EcgHistoryAdapter extends BaseRecyclerViewAdapter<EcgHistoryBean, EcgHistoryAdapter.ViewHolder> {

    public EcgHistoryAdapter(Context ctx, List<EcgHistoryBean> list) {
        super(ctx,list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ecg_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        holder.mEcgHistoryDateTv.setText(list.get(position).getDate());
        // Concatenation turns each value into text before setText, so a number is never taken as a
        // string resource id.
        holder.mEcgHistoryHrvTv.setText(list.get(position).getHrv()+"");
        holder.mEcgHistoryHrTv.setText(list.get(position).getHeartRate()+"");
        holder.mEcgHistoryBrTv.setText(list.get(position).getEcgMoodValue()+"");

        holder.mEcgHistoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a listener set after binding is still
                // called.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mEcgHistoryDateTv;
        TextView mEcgHistoryHrvTv;
        TextView mEcgHistoryHrTv;
        TextView mEcgHistoryBrTv;
        LinearLayout mEcgHistoryLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            mEcgHistoryDateTv = itemView.findViewById(R.id.ecg_history_date_tv_item);
            mEcgHistoryHrvTv = itemView.findViewById(R.id.ecg_history_hrv_tv_item);
            mEcgHistoryHrTv = itemView.findViewById(R.id.ecg_history_hr_tv_item);
            mEcgHistoryBrTv = itemView.findViewById(R.id.ecg_history_br_tv_item);
            mEcgHistoryLayout = itemView.findViewById(R.id.ecg_history_layout_item);
        }
    }
}
