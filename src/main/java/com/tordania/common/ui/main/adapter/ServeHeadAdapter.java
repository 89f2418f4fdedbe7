/*
 * Fills adapter rows from ServeHeadBean items, each showing a name and an image. Recycled rows are
 * reused through a ViewHolder kept in the view tag.
 */
package com.tordania.common.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.ServeHeadBean;
import com.tordania.common.databinding.ServeHeadItemBinding;

import java.util.List;

public class ServeHeadAdapter extends BaseAdapter<ServeHeadBean> {

    public ServeHeadAdapter(Context context, List<ServeHeadBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a newly inflated row gets a ViewHolder tag, so a convertView passed back in must
        // come from this adapter for the cast below to hold.
        if (convertView == null) {
            ServeHeadItemBinding serveHeadItemBinding = ServeHeadItemBinding.inflate(inflater, parent, false);
            convertView = serveHeadItemBinding.getRoot();
            holder = new ViewHolder(serveHeadItemBinding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mServeTvItem.setText(list.get(position).getName());
        // getRes is passed straight to setImageResource, so it must hold a resource id, not an
        // image URL or path.
        holder.mServeImageItem.setImageResource(list.get(position).getRes());
        return convertView;
    }


    /**
     * Holds the image and text views of one ServeHeadItemBinding and is stored as the row's tag so
     * reused rows are not inflated again.
     */
    static class ViewHolder {
        ImageView mServeImageItem;
        TextView mServeTvItem;

        ViewHolder(ServeHeadItemBinding serveHeadItemBinding) {
            mServeImageItem = serveHeadItemBinding.serveImageItem;
            mServeTvItem = serveHeadItemBinding.serveTvItem;
        }
    }


}
