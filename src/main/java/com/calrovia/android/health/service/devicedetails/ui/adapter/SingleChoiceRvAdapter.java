/*
 * Base RecyclerView adapter that lets a tap select one row and clear the previous selection, while
 * subclasses supply the views and bind the content. The payload form of onBindViewHolder does the
 * work: a full bind falls through to the two-argument method that subclasses override, and a
 * "refreshChecked" payload only re-applies the click handler, the enable state and the checked
 * state. lastCheckedItem tracks the selection and is seeded by setDataList from the first checked
 * item. Each change re-binds every row with that payload and then reports the tapped position to
 * the listener.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.health.service.devicedetails.ui.viewholdeer.SingleChoiceViewHolder;

import java.util.List;

/**
 * 描述：单选Adapter，已实现单选逻辑
 */
public abstract class SingleChoiceRvAdapter<D extends SingleChoiceRvAdapter.Checkable, T extends SingleChoiceViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Package-visible so that subclasses in this package can read items when binding content.
     */
    List<D> dataList;
    OnChoiceChangeListener onChoiceChangeListener;
    /**
     * The item whose flag is cleared on the next selection; if several items arrive checked, only
     * the first is tracked.
     */
    private D lastCheckedItem;

    boolean enable = true;

    @Override
    public void onBindViewHolder(T holder, int position, List<Object> payloads) {
        // With "refreshChecked" as the first payload, the library's default path is skipped; that
        // path would call the two-argument onBindViewHolder and redo the content.
        if(payloads == null || payloads.size() == 0 || payloads.get(0) != "refreshChecked"){
            super.onBindViewHolder(holder, position, payloads);
        }

        D item = dataList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!enable) {
                    return;
                }
                boolean needChanged = false;

                // Tapping the item that is already selected does nothing, so a tap can never clear
                // the selection.
                if (lastCheckedItem == null || lastCheckedItem != null && lastCheckedItem != item) {
                    if (lastCheckedItem != null) {
                        lastCheckedItem.setChecked(false);
                    }
                    item.setChecked(true);
                    needChanged = true;
                }
                if (needChanged) {
                    //刷新所有项的选中状态
                    notifyItemRangeChanged(0, getItemCount(), "refreshChecked");
                    if (onChoiceChangeListener != null) {
                        // Position is the one captured when this row was last bound.
                        onChoiceChangeListener.onChoiceChange(position);
                    }
                    // Updated only after the listener has run.
                    lastCheckedItem = item;
                }
            }
        });
        holder.setEnable(enable);
        holder.setChecked(item.isChecked());
    }

    @Override
    public void onBindViewHolder(T holder, int position) {

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setOnChoiceChangeListener(OnChoiceChangeListener onChoiceChangeListener) {
        this.onChoiceChangeListener = onChoiceChangeListener;
    }

    public void setDataList(List<D> dataList) {
        this.dataList = dataList;
        lastCheckedItem = getCheckedItem(dataList);
        notifyDataSetChanged();
    }

    public List<D> getDataList() {
        return dataList;
    }


    public void setEnable(boolean enable) {
        this.enable = enable;
        // Re-binds rows with the payload so each holder gets the new enable flag without a full
        // bind; while it is false, taps are ignored.
        notifyItemRangeChanged(0, getItemCount(), "refreshChecked");
    }

    private D getCheckedItem(List<D> list) {
        if (list != null) {
            for (D d : list) {
                if (d.isChecked()) {
                    return d;
                }
            }
        }
        return null;
    }

    /**
     * Static helper that returns the first checked item in any list, or null when there is none or
     * the list is null.
     */
    public static <T extends Checkable> T getChecked(List<T> list) {
        if (list != null) {
            for (T d : list) {
                if (d.isChecked()) {
                    return d;
                }
            }
        }
        return null;
    }

    public interface OnChoiceChangeListener {
        void onChoiceChange(int position);
    }

    public interface Checkable {
        void setChecked(boolean checked);

        boolean isChecked();
    }
}
