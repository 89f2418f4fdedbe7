/*
 * Shows the assessable diseases in a RecyclerView, one title row each. setData replaces the whole
 * list and redraws every row, and each row's tap opens ChronicDiseaseActivity with that row's id
 * and name.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.assess.activity.ChronicDiseaseActivity;
import com.tordania.fz_main.assess.model.ChronicDiseaseListModel;
import com.tordania.fz_main.databinding.ItemChronicDiseaseListBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The diseases that can be assessed. A tap starts that disease's assessment.
 */
public class ChronicDiseaseAdapter extends RecyclerView.Adapter<ChronicDiseaseAdapter.ViewHolder> {

    private final List<ChronicDiseaseListModel.ListModel> mList;
    private final Context mContext;

    public ChronicDiseaseAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Copies the given items into the adapter's own list rather than keeping the caller's list, so
     * later changes to that list do not show until setData is called again. A null argument makes
     * addAll throw after the old items were already cleared.
     */
    public void setData(List<ChronicDiseaseListModel.ListModel> data) {
        mList.clear();
        mList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemChronicDiseaseListBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChronicDiseaseListModel.ListModel item = mList.get(position);
        holder.binding.tvTitle.setText(item.getName());
        // A new listener is set on every bind and captures the item bound now, so a recycled
        // holder never launches the entry it showed before.
        holder.itemView.setOnClickListener(v -> ChronicDiseaseActivity.launch(mContext, item.getId(), item.getName()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemChronicDiseaseListBinding binding;

        ViewHolder(ItemChronicDiseaseListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
