package com.tordania.health.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.bean.CardBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag-to-reorder for the health card list. Rows move up and down only; a drag starts from the
 * card's drag handle (CardAdapter calls startDrag), not from a long press on the row. Each move
 * swaps the two cards (and their sequence numbers) in the list the adapter shows, so the list
 * keeps the on-screen order.
 */
public class CardItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final List<CardBean> list;

    public CardItemTouchHelperCallback(List<CardBean> list) {
        this.list = list;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0 || from >= list.size() || to >= list.size()) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) swap(i, i + 1);
        } else {
            for (int i = from; i > to; i--) swap(i, i - 1);
        }
        recyclerView.getAdapter().notifyItemMoved(from, to);
        return true;
    }

    /** The cards trade places and sequence numbers, so the sequence saved follows the new order. */
    private void swap(int i, int j) {
        int sequence = list.get(i).getSequence();
        list.get(i).setSequence(list.get(j).getSequence());
        list.get(j).setSequence(sequence);
        Collections.swap(list, i, j);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }
}
