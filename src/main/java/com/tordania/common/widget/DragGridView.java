/*
 * Full-height channel grid where a long press starts a drag, and each move over another cell swaps
 * the two through the adapter. The long-press listener records the dragged position and hides that
 * cell. onTouchEvent then consumes every event until the finger lifts or the gesture is cancelled,
 * when the hidden cell is shown again. Both paths cast the adapter, so it must be an
 * InformationPopupAdapter.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tordania.common.ui.news.adapter.InformationPopupAdapter;

/**
 * 资讯栏目选择用的网格（高度展开为全部内容）。长按拿起一个栏目，移到另一个上与它互换，松手放下。
 */
public class DragGridView extends CustomGridView {

    /** The position of the channel being dragged, or INVALID_POSITION when none is. */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            dragPosition = position;
            // Stops scrolling parents from taking over the gesture while dragging.
            getParent().requestDisallowInterceptTouchEvent(true);
            ((InformationPopupAdapter) getAdapter()).hideView(position);
            return true;
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        InformationPopupAdapter adapter = (InformationPopupAdapter) getAdapter();
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int over = pointToPosition((int) ev.getX(), (int) ev.getY());
            // dragPosition follows to over, so later swaps start from there: moving from 2 across
            // 3 and then 4 calls swapView(2, 3) and then swapView(3, 4).
            if (over != INVALID_POSITION && over != dragPosition) {
                adapter.swapView(dragPosition, over);
                dragPosition = over;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            adapter.showHideView();
            dragPosition = INVALID_POSITION;
        }
        // Returning true during a drag keeps the grid's own scrolling and click handling from
        // seeing these events.
        return true;
    }
}
