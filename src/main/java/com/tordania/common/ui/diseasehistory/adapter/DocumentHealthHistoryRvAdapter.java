/*
 * Shows HealthEvaluationBean items as rows with a name, a sub-name and an icon loaded from the
 * bean's URI. Clicks go through this class's own OnItemClickListener, set with setListener, which
 * reports the tapped position. The constructor also reads four resource arrays into fields.
 */
package com.tordania.common.ui.diseasehistory.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.util.CommonImageLoader;

import java.util.List;

public class DocumentHealthHistoryRvAdapter extends BaseRecyclerViewAdapter<HealthEvaluationBean, DocumentHealthHistoryRvAdapter.ViewHolder> {

    TypedArray images;
    TypedArray bgs;
    String[] names;
    String[] englishs;

    public DocumentHealthHistoryRvAdapter(Context context, List<HealthEvaluationBean> list){
        super(context, list);
        names = context.getResources().getStringArray(R.array.health_history);
        englishs = context.getResources().getStringArray(R.array.health_history_english);
        images = context.getResources().obtainTypedArray(R.array.health_history_image);
        bgs = context.getResources().obtainTypedArray(R.array.health_history_bg);
        images.recycle();
        bgs.recycle();
    }

    /**
     * Because this field is declared here, it hides any same-named field of the base adapter. Only
     * setListener fills it and only the click handler below reads it, so until setListener is
     * called, taps do nothing.
     */
    private OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_history_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        // The handler is rebuilt on each bind with that bind's position, so a recycled holder
        // reports the row it now shows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(position);
                }
            }
        });

        holder.mNameTv.setText(list.get(position).getName());
        holder.mEnglishTv.setText(list.get(position).getSubName());
        // The icon comes from the bean's URI, and the mipmap resource is passed as the loader's
        // third argument.
        CommonImageLoader.displayImage(list.get(position).getIcoUri(), holder.mImage, R.mipmap.ic_health_history_item_bg_1);
        // Only the first row shows the line view, and every other row removes it with GONE.
        holder.mViewLine.setVisibility(position==0?View.VISIBLE:View.GONE);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row's five views, found once when the row is inflated.
     */
    class ViewHolder extends RecyclerViewHolder{
        View mViewLine;
        TextView mNameTv;
        TextView mEnglishTv;
        ImageView mImage;
        RelativeLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);

            mViewLine = itemView.findViewById(R.id.view_line);
            mNameTv = itemView.findViewById(R.id.health_history_name_tv_item);
            mEnglishTv = itemView.findViewById(R.id.health_history_english_tv_item);
            mImage = itemView.findViewById(R.id.health_history_image_item);
            layout = itemView.findViewById(R.id.health_history_layout);
        }
    }
}
