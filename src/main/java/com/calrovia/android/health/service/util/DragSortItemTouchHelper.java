/*
 * Adapts ItemTouchHelper so that a DragSortAdapter decides every drag. Long press starts a drag
 * only while the adapter reports dragging on for the whole list. The per-row answer then sets the
 * movement flags, and each step of a move is handed to swapPosition. The adapter is told when a
 * row is picked up and when it is let go, and swiping is off.
 */
package com.calrovia.android.health.service.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for lists whose adapter is a DragSortAdapter: the adapter decides which rows may
 * be dragged and whether a move is accepted.
 */
public class DragSortItemTouchHelper extends ItemTouchHelper {

    public DragSortItemTouchHelper(DragSortAdapter adapter) {
        super(new DragSortCallback(adapter));
    }

    /**
     * An adapter whose rows can be reordered by dragging.
     */
    public abstract static class DragSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /** whether dragging is on for the whole list */
        public abstract boolean isDragEnabled();

        /** whether this row may be dragged */
        public abstract boolean isDragEnabled(RecyclerView.ViewHolder holder);

        public abstract void onDragStart(RecyclerView.ViewHolder holder);

        public abstract void onDragStop();

        /** moves a row; false when the move is refused */
        public abstract boolean swapPosition(int fromPosition, int toPosition);
    }

    private static class DragSortCallback extends ItemTouchHelper.Callback {
        private final DragSortAdapter adapter;

        DragSortCallback(DragSortAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // A row is draggable only when both the list-wide and the per-row checks pass; zero
            // flags block it.
            if (!adapter.isDragEnabled() || !adapter.isDragEnabled(viewHolder)) {
                return makeMovementFlags(0, 0);
            }
            // Vertical drag only; the swipe flags are zero.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return adapter.isDragEnabled();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Only a true return counts as a move for ItemTouchHelper. Either position can be
            // RecyclerView.NO_POSITION (-1) while a layout is pending.
            return adapter.swapPosition(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // viewHolder is null when the state goes back to idle, and only the drag state is
            // reported.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                adapter.onDragStart(viewHolder);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs once the dragged row has been dropped and settled, after super has reset the
            // view.
            adapter.onDragStop();
        }
    }
}
