/*
 * Shows a recycler list of share choices, each row holding a ShareBean's name and image resource,
 * and passes taps back by row position. The inherited inflater, list and listener from the base
 * adapter drive it: the base builds rows through createRecyclerViewHolder and fills them through
 * onRecyclerBindViewHolder.
 */
package com.tordania.device.xhx.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.ShareBean;
import com.tordania.device.R;

import java.util.List;

/**
 * 描述 分享报告图片适配器
 */

public class ShareBitmapAdapter extends BaseRecyclerViewAdapter<ShareBean, ShareBitmapAdapter.ViewHolder> {


    public ShareBitmapAdapter(Context ctx, List<ShareBean> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.xhx_share_bitmap_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(ViewHolder holder, final int position) {
        holder.mXhxShareBitmapTv.setText(list.get(position).name);
        // The bean's image value goes to setImageResource, so it must hold a drawable resource id.
        holder.mXhxShareBitmapImage.setImageResource(list.get(position).image);
        // Each bind sets a new click listener, replacing the one a recycled holder kept from an
        // earlier row. If no listener is set, taps are ignored.
        holder.mXhxShareBitmapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        ImageView mXhxShareBitmapImage;
        TextView mXhxShareBitmapTv;
        LinearLayout mXhxShareBitmapLayout;

        /**
         * The three views are looked up once per holder, so binding does no view search.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mXhxShareBitmapImage = (ImageView) itemView.findViewById(R.id.xhx_share_bitmap_image_item);
            mXhxShareBitmapTv = (TextView) itemView.findViewById(R.id.xhx_share_bitmap_tv_item);
            mXhxShareBitmapLayout = (LinearLayout) itemView.findViewById(R.id.xhx_share_bitmap_layout_item);
        }
    }
}
