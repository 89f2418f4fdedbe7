/*
 * Shows one row per item in its list, with a bottom divider only under the last row, and forwards
 * taps on a row's layout to its own OnItemClickListener with that row's position. Binding uses
 * only the position, not the string values.
 */
package com.tordania.common.ui.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;

import java.util.List;

public class ReportRvAdapter extends BaseRecyclerViewAdapter<String,ReportRvAdapter.ViewHolder>{

    public ReportRvAdapter(Context ctx, List<String> list) {
        super(ctx, list);
    }

    class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder{

        public ViewHolder(View itemView) {
            super(itemView);

            mReportLayout = itemView.findViewById(R.id.report_layout);
            mViewBottomLine = itemView.findViewById(R.id.view_bottom_line);
        }

        LinearLayout mReportLayout;
        View mViewBottomLine;

    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.report_rv_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, int position) {

        // For example, with three items only position 2 shows the line.
        holder.mViewBottomLine.setVisibility(position==list.size()-1?View.VISIBLE:View.GONE);

        // The listener captures this bind's position; a recycled row gets a new one on rebind.
        holder.mReportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.OnItemClick(position);
                }
            }
        });

    }

    /**
     * Set only through setListener and read inside the click callback, so taps are ignored until
     * it is set and a listener set after binding still works.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener{
        void OnItemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
