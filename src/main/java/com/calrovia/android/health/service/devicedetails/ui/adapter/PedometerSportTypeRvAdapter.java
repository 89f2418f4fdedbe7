/*
 * Shows sport types as a list of checkbox rows that can be reordered, with at most three checked
 * at once. Checking an item moves it just after the remaining checked items, and unchecking it
 * moves it to the end; the whole list is then refreshed and the listener is told. Dragging goes
 * through DragSortItemTouchHelper, which is attached when the adapter joins a RecyclerView. Only
 * checked rows can be dragged, and only onto other checked rows. The same list object is reordered
 * in place, and getOrderList and getSelectOrderList read titles from it in its current order.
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
import com.calrovia.android.health.service.devicedetails.bean.PedometerSportTypeAdapterData;
import com.calrovia.android.health.service.util.DragSortItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PedometerSportTypeRvAdapter extends DragSortItemTouchHelper.DragSortAdapter {
    /**
     * Held by reference, so toggling and dragging remove, insert and swap entries in the caller's
     * own list; the count methods treat null as an empty list.
     */
    private List<PedometerSportTypeAdapterData> adapterDataList;
    private Context context;
    private OnAdapterListener onAdapterListener;
    RecyclerView.ViewHolder select;
    /**
     * Created in the constructor with this adapter as its callback target; it only handles touches
     * once onAttachedToRecyclerView has attached it.
     */
    private DragSortItemTouchHelper dragSortItemTouchHelper;

    public PedometerSportTypeRvAdapter(Context context) {
        this(context, null);
    }

    public PedometerSportTypeRvAdapter(Context context, List<PedometerSportTypeAdapterData> adapterDataList) {
        this.context = context;
        this.adapterDataList = adapterDataList;
        this.dragSortItemTouchHelper = new DragSortItemTouchHelper(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PedometerScreenContentViewHolder(LayoutInflater.from(context).inflate(R.layout.scale_item_screen_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PedometerScreenContentViewHolder pedometerHolder = (PedometerScreenContentViewHolder) holder;
        final PedometerSportTypeAdapterData adapterData = adapterDataList.get(position);
        pedometerHolder.tvDataBlockTitle.setText(adapterData.getTitle());
        // Checked rows get the on checkbox and a visible drag handle, and unchecked rows lose the
        // handle, so only checked rows show that they can be dragged.
        pedometerHolder.setChecked(adapterData.isChecked());

        //选中项超过两项后，未选中项隐藏，不能再选择
        if (checkCanChoice()) {
            // checkCanChoice is true while at most two items are checked, so with two checked a
            // third can still be picked; once three are checked, the else branch hides every
            // unchecked checkbox.
            pedometerHolder.choice.setVisibility(View.VISIBLE);
        } else {
            pedometerHolder.choice.setVisibility(adapterData.isChecked() ? View.VISIBLE : View.INVISIBLE);
        }

        pedometerHolder.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores an attempt to check a fourth item, while unchecking stays allowed at any
                // count.
                if (!checkCanChoice() && !adapterData.isChecked()) {
                    return;
                }

                // Removed first so the index lookup below cannot find the item itself, e.g. for
                // [A✓,B✓,C,D], tapping C gives [A✓,B✓,D], index 2, and C returns to position 2 as
                // checked.
                adapterDataList.remove(adapterData);

                boolean currentChecked = adapterData.isChecked();
                if (currentChecked) {
                    // Unchecking sends the item to the end, e.g. tapping A in [A✓,B✓,C] yields
                    // [B✓,C,A].
                    adapterDataList.add(adapterData);
                } else {
                    int firstUnCheckedDataBlockIndex = getFirstUnCheckedDataBlockIndex();
                    // -1 means every remaining item is checked, so the newly checked one is
                    // appended.
                    if (firstUnCheckedDataBlockIndex < 0) {
                        adapterDataList.add(adapterData);
                    } else {
                        adapterDataList.add(firstUnCheckedDataBlockIndex, adapterData);
                    }
                }
                // The flag flips only after repositioning; the full refresh is needed because many
                // positions can shift at once.
                adapterData.setChecked(!currentChecked);
                notifyDataSetChanged();
                if (onAdapterListener != null) {
                    onAdapterListener.onCheckedChange();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterDataList == null ? 0 : adapterDataList.size();
    }

    private int getDataCount() {
        return adapterDataList == null ? 0 : adapterDataList.size();
    }

    @Override
    public boolean swapPosition(int fromPosition, int toPosition) {
        // Positions outside 0..size-1 refuse the move.
        if (fromPosition < 0 || toPosition < 0 || fromPosition > getDataCount() - 1 || toPosition > getDataCount() - 1) {
            return false;
        }
        // The target must be checked, so a dragged checked row can never cross into the unchecked
        // rows below.
        if (!adapterDataList.get(toPosition).isChecked()) {
            return false;
        }
        Collections.swap(adapterDataList, fromPosition, toPosition);

        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public boolean isDragEnabled(RecyclerView.ViewHolder viewHolder) {
        // RecyclerView reports -1 for a row without a position, and any out-of-range position also
        // disables dragging; otherwise only checked items may be dragged.
        final int layoutPosition = viewHolder.getLayoutPosition();
        if (layoutPosition <= -1 || layoutPosition >= getDataCount()) {
            return false;
        }
        final PedometerSportTypeAdapterData item = adapterDataList.get(layoutPosition);
        final boolean checked = item != null && item.isChecked();
        return checked;
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder currentViewHolder) {

    }

    @Override
    public void onDragStop() {
        // Tells the listener that a drag has finished.
        if (onAdapterListener != null) {
            onAdapterListener.onDragStop();
        }
    }

    public void setData(List<PedometerSportTypeAdapterData> adapterDataList) {
        this.adapterDataList = adapterDataList;
        notifyDataSetChanged();
    }

    /**
     * Titles of all items in current display order, or an empty list when there is no data.
     */
    public List<String> getOrderList() {
        List<String> orderList = new ArrayList<>();
        if (adapterDataList != null) {
            for (PedometerSportTypeAdapterData adapterData : adapterDataList) {
                orderList.add(adapterData.getTitle());
            }
        }
        return orderList;
    }

    /**
     * Titles of checked items only, in display order, so the order set by dragging among selected
     * items is kept.
     */
    public List<String> getSelectOrderList() {
        List<String> orderList = new ArrayList<>();
        if (adapterDataList != null) {
            for (PedometerSportTypeAdapterData adapterData : adapterDataList) {
                if (adapterData.isChecked()) {
                    orderList.add(adapterData.getTitle());
                }
            }
        }
        return orderList;
    }

    /**
     * Scans from the top; the click handler calls it after removing the tapped item, and it
     * expects a non-null list.
     */
    public int getFirstUnCheckedDataBlockIndex() {
        for (int i = 0; i < adapterDataList.size(); i++) {
            if (!adapterDataList.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Links drag handling to whichever RecyclerView this adapter is set on.
        dragSortItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Recounts checked items over the whole list on each call: true for 0 to 2, false from 3 on.
     */
    private boolean checkCanChoice() {
        int count = 0;
        for (PedometerSportTypeAdapterData adapterData : adapterDataList) {
            if (adapterData.isChecked()) {
                count++;
            }
        }
        return count <= 2;
    }

    public class PedometerScreenContentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shown only for checked rows, by setChecked.
         */
        ImageView ivDrag;
        TextView tvDataBlockTitle;
        View choice;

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

    /**
     * onCheckedChange fires after a toggle has already reordered and refreshed the list.
     */
    public interface OnAdapterListener {
        void onDragStop();

        void onCheckedChange();
    }

    public OnAdapterListener getOnAdapterListener() {
        return onAdapterListener;
    }

    public void setOnAdapterListener(OnAdapterListener onAdapterListener) {
        this.onAdapterListener = onAdapterListener;
    }
}
