/*
 * Lists medical reports as single-choice rows. The public pickIndex holds the chosen row. A tap on
 * a row's layout sets it, redraws every row so that only that row's check box stays ticked, and
 * then passes the position to the base class listener. Each row shows the institution name with a
 * suffix that depends on whether the report has a PDF URL, plus a date formatted by DateUtils.
 */
package com.tordania.common.ui.serve.assess.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.MedicalReportBean;
import com.tordania.common.util.DateUtils;

import java.util.List;

public class AssessPickMedAdapter extends BaseRecyclerViewAdapter<MedicalReportBean, AssessPickMedAdapter.ViewHolder> {
    /**
     * Position of the selected row, or -1 when nothing is picked; because no position is negative,
     * every check box starts unticked.
     */
    public int pickIndex = -1;

    public AssessPickMedAdapter(Context context, List<MedicalReportBean> list) {
        super(context, list);

    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.assess_pick_med_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(final ViewHolder holder, final int position) {
        holder.mAssessPickMedLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row that is already picked returns at once, so neither the redraw
                // nor the listener fires again.
                if (pickIndex == position) {
                    return;
                }
                pickIndex = position;

                // Rebinding all rows is what unticks the previously picked row; for example,
                // moving from 0 to 2 rebinds row 0 with pickIndex 2, which clears its box.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        if (pickIndex == position) {
            holder.mAssessPickCheckBoxItem.setChecked(true);
        } else {
            holder.mAssessPickCheckBoxItem.setChecked(false);
        }

        // One of two suffix labels, chosen by whether getPdfUrl() is null or empty.
        String showPdf = TextUtils.isEmpty(list.get(position).getPdfUrl()) ? "（关联报告）" : "（PDF报告）";
        holder.mAssessPickMedHospitalTvItem.setText(list.get(position).getMecName() + showPdf);
        holder.mAssessPickMedDateTvItem.setText(DateUtils.getYMDTextByDateT(list.get(position).getDate()));

    }


    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mAssessPickMedHospitalTvItem, mAssessPickMedDateTvItem;
        CheckBox mAssessPickCheckBoxItem;
        LinearLayout mAssessPickMedLayoutItem;

        public ViewHolder(View itemView) {
            super(itemView);
            mAssessPickMedHospitalTvItem = (TextView) itemView.findViewById(R.id.assess_pick_med_hospital_tv_item);
            mAssessPickMedDateTvItem = (TextView) itemView.findViewById(R.id.assess_pick_med_date_tv_item);
            mAssessPickCheckBoxItem = (CheckBox) itemView.findViewById(R.id.assess_pick_check_box_item);
            mAssessPickMedLayoutItem = (LinearLayout) itemView.findViewById(R.id.assess_pick_med_layout_item);
        }
    }

}
