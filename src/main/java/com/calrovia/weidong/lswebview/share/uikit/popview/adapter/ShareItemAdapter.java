/*
 * Binds a list of share items to a RecyclerView, inflating one row per item that shows an icon and
 * a name. setData copies the given items into the adapter's own list and refreshes every row.
 * onBindViewHolder stores each row's position as its view tag and fills the row from getItem. A
 * click reads that tag back and forwards the view and position to the listener, if one is set.
 */
package com.calrovia.weidong.lswebview.share.uikit.popview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.weidong.lswebview.R;
import com.calrovia.weidong.lswebview.share.uikit.model.ShareItem;

import java.util.ArrayList;

public class ShareItemAdapter extends RecyclerView.Adapter<ShareItemAdapter.ViewHolder> {

    private ArrayList<ShareItem> data = new ArrayList<ShareItem>();
    private LSAdapterClickListener listener;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.scale_ls_share_listitem, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img_icon);
            tv = (TextView) itemView.findViewById(R.id.tv_name);

            // Registered once per holder. Because the position comes from the tag written at bind
            // time, a recycled row reports the position it was last bound to. The listener is read
            // at click time, so calling setListener after rows exist still works.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view, (int) view.getTag());
                    }
                }
            });
        }

        public void setData(int pos) {
            itemView.setTag(pos);
            ShareItem item = getItem(pos);
            img.setImageResource(item.getIconRes());
            tv.setText(item.getName());

        }

    }

    public ShareItem getItem(int pos) {
        return data.get(pos);
    }

    public void setListener(LSAdapterClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is cleared and refilled rather than replaced, so later edits to the caller's list
     * don't reach the adapter.
     */
    public void setData(ArrayList<ShareItem> result) {
        data.clear();
        data.addAll(result);
        ShareItemAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
