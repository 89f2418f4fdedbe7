/*
 * Base RecyclerView adapter that holds the context, an inflater and a mutable item list. It
 * forwards view holder creation and binding to the abstract methods createRecyclerViewHolder and
 * onRecyclerBindViewHolder. The item count comes from the list, and an item click listener is
 * stored for subclasses to use.
 */
package com.tordania.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewAdapter.RecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    public LayoutInflater inflater;
    public Context ctx;
    public List<T> list;
    public OnItemClickListener listener;

    public BaseRecyclerViewAdapter(Context context, List<T> list) {
        ctx = context;
        this.list = list;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecyclerViewHolder(parent, viewType);

    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onRecyclerBindViewHolder(holder, position);

    }

    public abstract VH createRecyclerViewHolder(ViewGroup parent, int viewType);

    public abstract void onRecyclerBindViewHolder(VH holder, int position);

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return null == list ? 0 : list.size();
    }

    public abstract static class RecyclerViewHolder extends RecyclerView.ViewHolder {

        public RecyclerViewHolder(View itemView) {
            super(itemView);

        }
    }


    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The base adapter only stores this listener; subclasses must call onItemClick themselves.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
