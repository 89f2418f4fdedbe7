/*
 * Lets the user pick which data blocks a pedometer screen shows and in what order. Each row is a
 * block with a title and a checked flag. Given a list with its checked blocks first, the adapter
 * keeps them first. Ticking a block moves it to the end of the checked group, and unticking moves
 * it to the end of the list. Drag sorting through DragSortItemTouchHelper only picks up checked
 * rows and only swaps onto checked rows. OnAdapterListener hears about toggles and drag ends, and
 * getOrderList and getSelectOrderList read the titles back in the current order.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.PedometerScreenContentAdapterData;
import com.calrovia.android.health.service.util.DragSortItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PedometerScreenContentRvAdapter extends DragSortItemTouchHelper.DragSortAdapter {

    /**
     * Used to inflate rows instead of the parent's context.
     */
    private Context context;
    private List<PedometerScreenContentAdapterData> adapterDataList;
    private OnAdapterListener onAdapterListener;
    /**
     * Built around this adapter in the constructor; it only acts on touches once
     * onAttachedToRecyclerView attaches it.
     */
    private DragSortItemTouchHelper dragSortItemTouchHelper;

    public OnAdapterListener getOnAdapterListener() {
        return onAdapterListener;
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }

    /**
     * Starts with a null list, which shows zero rows until setData supplies one.
     */
    public PedometerScreenContentRvAdapter(Context context) {
        this(context, null);
    }

    public PedometerScreenContentRvAdapter(Context context, List<PedometerScreenContentAdapterData> adapterDataList) {
        this.context = context;
        this.adapterDataList = adapterDataList;
        dragSortItemTouchHelper = new DragSortItemTouchHelper(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PedometerScreenContentViewHolder(LayoutInflater.from(context).inflate(R.layout.scale_item_screen_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        PedometerScreenContentViewHolder contentViewHolder = (PedometerScreenContentViewHolder) holder;
        final PedometerScreenContentAdapterData adapterData = adapterDataList.get(position);
        contentViewHolder.tvDataBlockTitle.setText(adapterData.getTitle());
        // Sets the checkbox background and shows the drag handle only for checked blocks.
        contentViewHolder.setChecked(adapterData.isChecked());

        // checkCanChoice returns true, so the choice control is shown on every row; the other
        // branch would show it only on checked rows.
        if(checkCanChoice()){
            contentViewHolder.choice.setVisibility(View.VISIBLE);
        }else{
            contentViewHolder.choice.setVisibility(adapterData.isChecked() ? View.VISIBLE : View.GONE);
        }


        contentViewHolder.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(!checkCanChoice()){
                    return;
                }

                // Example with [A✓, B✓, C, D]: tapping D removes it to give [A, B, C], finds index
                // 2 as the first unchecked, and inserts there to give [A, B, D, C]. Tapping A
                // instead appends it, giving [B, D, C, A].
                adapterDataList.remove(adapterData);
                if (adapterData.isChecked()) {
                    adapterDataList.add(adapterData);
                }else{
                    int firstUnCheckedDataBlockIndex = getFirstUnCheckedDataBlockIndex();
                    if(firstUnCheckedDataBlockIndex < 0){
                        adapterDataList.add(adapterData);
                    }else{
                        adapterDataList.add(firstUnCheckedDataBlockIndex, adapterData);
                    }
                }

                // The flag is flipped only after the move, so the branch above reads the old
                // state.
                adapterData.setChecked(!adapterData.isChecked());
                // Redraws everything because a toggle can shift many positions at once.
                notifyDataSetChanged();

                if(null != onAdapterListener){
                    // Called after the list and the views are already updated.
                    onAdapterListener.onCheckedChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (adapterDataList == null) {
            return 0;
        }
        return adapterDataList.size();
    }

    /**
     * Guards both the choice control's visibility and its click handling.
     */
    private boolean checkCanChoice(){
        return true;
    }
    private int getDataCount() {
        if (adapterDataList == null) {
            return 0;
        }
        return adapterDataList.size();
    }

    @Override
    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder holder) {

    }

    @Override
    public void onDragStop() {
        if(null != onAdapterListener){
            onAdapterListener.onDragStop();
        }
    }

    @Override
    public boolean swapPosition(int fromPosition, int toPosition) {
        // Rejects positions outside the list, and any position at all when the list is empty or
        // null.
        if (fromPosition < 0 || toPosition < 0 || fromPosition > getDataCount() - 1 || toPosition > getDataCount() - 1) {
            return false;
        }
        // Refuses a swap onto an unchecked row, so a dragged block cannot leave the checked group;
        // with [A✓, B✓, C], dragging A from 0 to 2 hits C and returns false.
        PedometerScreenContentAdapterData adapterData = adapterDataList.get(toPosition);
        if(!adapterData.isChecked()){
            return false;
        }
        Collections.swap(adapterDataList, fromPosition, toPosition);
        // Reports only this move instead of rebinding every row, keeping the view being dragged in
        // place.
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean isDragEnabled(RecyclerView.ViewHolder holder) {
        // The layout position can be -1, for example while a layout is pending, and then the drag
        // is refused.
        int position = holder.getLayoutPosition();
        if (position > -1 && position < getDataCount()) {
            PedometerScreenContentAdapterData adapterData = adapterDataList.get(position);
            // Only checked blocks can be picked up.
            return adapterData != null && adapterData.isChecked();
        }
        return false;
    }

    RecyclerView.ViewHolder select ;
    public class PedometerScreenContentViewHolder extends RecyclerView.ViewHolder {
        TextView tvDataBlockTitle;
        View choice;
        ImageView ivDrag;
        public PedometerScreenContentViewHolder(View itemView) {
            super(itemView);
            ivDrag = itemView.findViewById(R.id.iv_drag);
            tvDataBlockTitle = itemView.findViewById(R.id.tv_content_title);
            choice = itemView.findViewById(R.id.rb_choice);
        }

        public void setChecked(boolean checked) {
            if (checked) {
                choice.setBackgroundResource(R.drawable.scale_checkbox_on);
                ivDrag.setVisibility(View.VISIBLE);
            } else {
                choice.setBackgroundResource(R.drawable.scale_checkbox_off);
                ivDrag.setVisibility(View.GONE);
            }
        }
    }

    public void setData(List<PedometerScreenContentAdapterData> adapterDataList){
        this.adapterDataList = adapterDataList;
        notifyDataSetChanged();
    }

    /**
     * Titles of every block, checked or not, in the order shown.
     */
    public List<String> getOrderList(){
        List<String> orderList = new ArrayList<>();
        if(null != adapterDataList){
            for (PedometerScreenContentAdapterData adapterData : adapterDataList) {
                orderList.add(adapterData.getTitle());
            }
        }
        return orderList;
    }

    /**
     * Titles of checked blocks only, in their dragged order.
     */
    public List<String> getSelectOrderList(){
        List<String> orderList = new ArrayList<>();
        if(null != adapterDataList){
            for (PedometerScreenContentAdapterData adapterData : adapterDataList) {
                if(adapterData.isChecked()){
                    orderList.add(adapterData.getTitle());
                }
            }
        }
        return orderList;
    }

    /**
     * Given checked blocks first, this is the boundary where the unchecked group starts, or -1 if
     * every block is checked; it expects a non-null list.
     */
    public int getFirstUnCheckedDataBlockIndex(){
        for (int i = 0; i < adapterDataList.size(); i++) {
            if(!adapterDataList.get(i).isChecked()){
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Hooks the drag-sort touch handling onto the list; without this call dragging does
        // nothing.
        dragSortItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * onCheckedChange fires after each toggle, and onDragStop when a drag gesture ends.
     */
    public interface OnAdapterListener{
        void onCheckedChange();
        void onDragStop();
    }
}
