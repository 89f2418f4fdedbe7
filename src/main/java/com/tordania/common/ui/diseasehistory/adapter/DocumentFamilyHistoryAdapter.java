/*
 * Shows each DocumentHealthHistoryQuestionBean as a row with its question text, inflated from
 * health_family_history_item. A tap on a row reports that row's position to the listener kept by
 * BaseRecyclerViewAdapter, if one is set, and the receiver looks the item up in the list itself.
 */
package com.tordania.common.ui.diseasehistory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.ui.diseasehistory.bean.DocumentHealthHistoryQuestionBean;

import java.util.List;

public class DocumentFamilyHistoryAdapter extends BaseRecyclerViewAdapter<DocumentHealthHistoryQuestionBean, DocumentFamilyHistoryAdapter.ViewHolder> {

    public DocumentFamilyHistoryAdapter(Context context, List<DocumentHealthHistoryQuestionBean> list) {
        super(context, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_family_history_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        // A new click handler is set on every bind and captures the position of that bind, so a
        // recycled holder reports the row it currently shows.
        holder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        holder.mNameTv.setText(list.get(position).getQuestion());
        // The divider is never drawn. The last row uses GONE, so the divider takes no space, while
        // every other row uses INVISIBLE and keeps the divider's space as a gap.
        holder.mViewLine.setVisibility(position==list.size()-1?View.GONE:View.INVISIBLE);
    }

    /**
     * Finds the three views once per inflated row, so binding only sets the text and the
     * visibility.
     */
    class ViewHolder extends RecyclerViewHolder{

        TextView mNameTv;
        LinearLayout mLayout;
        View mViewLine;

        public ViewHolder(View itemView) {
            super(itemView);

            mNameTv = itemView.findViewById(R.id.family_history_name_tv_item);
            mLayout = itemView.findViewById(R.id.family_history_layout_item);
            mViewLine = itemView.findViewById(R.id.view_bottom_line);
        }
    }
}
