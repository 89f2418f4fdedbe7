/*
 * Binds health assessment records to rows showing the package name, the finish date and a status
 * label, and passes row taps to the adapter's listener with the row position. Rows are inflated
 * once per holder and refilled on every bind.
 */
package com.tordania.common.ui.report.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthAssessmentBean;

import java.util.List;

public class HealthAssessmentRepAdapter extends BaseRecyclerViewAdapter<HealthAssessmentBean,HealthAssessmentRepAdapter.ViewHolder>{

    public HealthAssessmentRepAdapter(Context ctx, List<HealthAssessmentBean> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_assessment_rep_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {
        holder.mAssessmentRepNameTv.setText(list.get(position).getPackageName());
        String finishTime = list.get(position).getFinishTime();
        // A null or empty finish time shows a fixed unknown-date label instead of a blank field.
        holder.mAssessmentRepDateTv.setText(TextUtils.isEmpty(finishTime)?"未知日期":finishTime);


        // A new click listener is set on each bind and captures the position from that bind; the
        // listener field is read at tap time, so a null listener simply drops the tap.
        holder.mAssessmentRepLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener!=null){
                            listener.onItemClick(position);
                        }
                    }
        });

        // Status is compared as the text "200"; any other value, null included, shows the
        // in-progress label instead of the view label.
        if ("200".equals(list.get(position).getStatus())){
            holder.mAssessmentStateTv.setText("查看");
        }else{
            holder.mAssessmentStateTv.setText("生成中");

        }

    }

    /**
     * Finds the four row views once per inflated row so later binds reuse them without searching
     * the view tree again.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder{

        TextView mAssessmentRepDateTv;
        TextView mAssessmentRepNameTv;
        TextView mAssessmentStateTv;
        LinearLayout mAssessmentRepLayout;


        ViewHolder(View view) {
            super(view);

            mAssessmentRepDateTv = view.findViewById(R.id.assessment_rep_date_tv_item);
            mAssessmentRepNameTv = view.findViewById(R.id.assessment_rep_name_tv_item);
            mAssessmentStateTv = view.findViewById(R.id.assessment_rep_state_tv_item);
            mAssessmentRepLayout = view.findViewById(R.id.assessment_rep_layout_item);
        }
    }
}
