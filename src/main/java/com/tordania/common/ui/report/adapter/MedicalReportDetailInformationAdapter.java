/*
 * Builds one row per string in its list, each holding a nested list view of check entries, and
 * reports a tap on an entry with both the outer row position and the entry's position inside the
 * nested list. A top divider shows only on the first row and a bottom divider only on the last.
 * Callers receive taps by registering through setOnCheckEntryClickListener.
 */
package com.tordania.common.ui.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.widget.CustomListView;

import java.util.List;

public class MedicalReportDetailInformationAdapter extends BaseRecyclerViewAdapter<String,MedicalReportDetailInformationAdapter.ViewHolder>{

    public MedicalReportDetailInformationAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);

            mLv = itemView.findViewById(R.id.m_r_d_i_lv_item);
            mViewTopLine = itemView.findViewById(R.id.view_top_line);
            mViewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }

        CustomListView mLv;
        View mViewTopLine;
        View mViewBottomLine;

    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.medical_report_detail_information_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {
        // A fresh entry adapter and click listener are attached on every bind, replacing whatever
        // the recycled row held before.
        setCheckEntryData(holder.mLv,position);


        // With a single item, position 0 is also the last one, so both divider lines show on that
        // row.
        holder.mViewTopLine.setVisibility(position==0?View.VISIBLE:View.GONE);
        holder.mViewBottomLine.setVisibility(position==list.size()-1?View.VISIBLE:View.GONE);
    }

    /**
     * 设置体检结果项
     *
     * @param mLv
     */
    private void setCheckEntryData(CustomListView mLv, int parentPosition) {
        MedicalReportDetailInformationEntryAdapter repInformationAdapter = new MedicalReportDetailInformationEntryAdapter(ctx, list);
        mLv.setAdapter(repInformationAdapter);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parentPosition is fixed when the row is bound; position is the index of the
                // tapped entry in the nested list.
                if (onCheckEntryClickListener!=null){
                    onCheckEntryClickListener.OnCheckEntryClick(parentPosition,position);
                }
            }
        });
    }

    /**
     * Null until set; entry taps are dropped while it is null, and since it is read at tap time,
     * setting it after binding still takes effect.
     */
    private OnCheckEntryClickListener onCheckEntryClickListener;


    public interface OnCheckEntryClickListener{
        void OnCheckEntryClick(int parentPosition, int position);
    }

    public void setOnCheckEntryClickListener(OnCheckEntryClickListener onCheckEntryClickListener) {
        this.onCheckEntryClickListener = onCheckEntryClickListener;
    }
}
