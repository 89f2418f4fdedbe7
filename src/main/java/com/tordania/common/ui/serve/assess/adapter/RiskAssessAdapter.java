/*
 * Shows one row per health assessment with its package name. A tap on the row layout goes to the
 * base class listener as the row position, and what happens next is left to whoever set the
 * listener.
 */
package com.tordania.common.ui.serve.assess.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthAssessmentBean;

import java.util.List;

public class RiskAssessAdapter extends BaseRecyclerViewAdapter<HealthAssessmentBean, RiskAssessAdapter.ViewHolder> {


    public RiskAssessAdapter(Context context, List<HealthAssessmentBean> list) {
        super(context, list);

    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.risk_assess_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(final ViewHolder holder, final int position) {
        holder.mAssessLayoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored rather than failing.
                if(listener!=null){
                    listener.onItemClick(position);
                }
            }
        });

        // Only the package name is bound; the bean's other fields do not appear in this row.
        holder.mAssessNameTv.setText(list.get(position).getPackageName());
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        LinearLayout mAssessLayoutTv;
        TextView mAssessNameTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in risk_assess_item, the layout inflated in
            // createRecyclerViewHolder.
            mAssessLayoutTv = (LinearLayout) itemView.findViewById(R.id.assess_layout_item);
            mAssessNameTv = (TextView) itemView.findViewById(R.id.assess_name_tv_item);
        }
    }
}
