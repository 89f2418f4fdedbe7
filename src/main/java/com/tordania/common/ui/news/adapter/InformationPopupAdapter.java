/*
 * Backs the grid in the channel popup: each cell shows a channel title, styled by its selected
 * flag, and cells can be dragged to reorder. During a drag, swapView swaps two entries in the
 * list, reports the new order to the OnDragListener, and blanks the destination cell so the
 * dragged view can stand in for it. hideView and showHideView set or clear that single hidden
 * position, and each change redraws the grid.
 */
package com.tordania.common.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.util.LogUtil;

import java.util.Collections;
import java.util.List;

public class InformationPopupAdapter extends BaseAdapter<InformationTabBean.ItemsBean> {


    private List<Integer> selectedList;
    /**
     * Index of the cell drawn blank; -1 matches no position, so every cell shows its title.
     */
    private int hidePosition = -1;
    private OnDragListener onDragListener;

    public InformationPopupAdapter(Context context, List<InformationTabBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // Standard convertView reuse: a row is inflated and given a holder in its tag only when no
        // recycled view is passed in.
        if (view == null) {
            view = inflater.inflate(R.layout.information_popup_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches set background and text color, so a recycled view never keeps the previous
        // item's style.
        if (list.get(position).isSelected()) {
            viewHolder.mNameTv.setBackgroundResource(R.mipmap.ic_information_popup_item_no_normal_bg);
            viewHolder.mNameTv.setTextColor(context.getResources().getColor(R.color.actionbar_color));
        } else {
            viewHolder.mNameTv.setBackgroundResource(R.mipmap.ic_information_popup_item_normal_bg);
            viewHolder.mNameTv.setTextColor(context.getResources().getColor(R.color.gray_666666));
        }
        if (position != hidePosition) {
            viewHolder.mNameTv.setVisibility(View.VISIBLE);
            viewHolder.mNameTv.setText(list.get(position).getTitle());
        } else {
            // INVISIBLE rather than GONE keeps the cell's space, so the grid does not shift while
            // a drag is in progress.
            viewHolder.mNameTv.setVisibility(View.INVISIBLE);
            viewHolder.mNameTv.setText("");
        }
        return view;
    }

    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View root) {
            mNameTv = (TextView) root.findViewById(R.id.information_popup_name_tv_item);
        }

    }

    public void swapView(int draggedPos, int destPos) {
        // Example: dragging from position 3 to 1 swaps the items at 1 and 3, so the argument order
        // does not change the result.
        Collections.swap(list, destPos, draggedPos);
        LogUtil.e("draggedPos:" + draggedPos + ",destPos:" + destPos);
        if (null != onDragListener) {
            onDragListener.onDragListener(list);
        }
        // The destination now holds the dragged item, so that cell stays blank until showHideView
        // clears it.
        hidePosition = destPos;
        notifyDataSetChanged();
    }

    public void hideView(int pos) {
        hidePosition = pos;
        notifyDataSetChanged();
    }

    public void showHideView() {
        hidePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public InformationTabBean.ItemsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes whenever it is swapped.
        return position;
    }

    public void setOnDragListener(OnDragListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    public interface OnDragListener {
        void onDragListener(List<InformationTabBean.ItemsBean> list);
    }

}
