/*
 * Binds the editable list of health cards, where each row shows the card name, a switch for its
 * showed flag and a drag handle. A long press on the handle starts a drag through the
 * ItemTouchHelper given by setHelper. A switch tap flips the bean's showed value between 1 and 0.
 * The public isMove and isSwitch flags are set to true when either happens and are never cleared
 * here, so the owning screen reads them to learn whether order or visibility changed.
 */
package com.tordania.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.CardBean;
import com.tordania.common.util.VibratorUtil;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.health.R;

import java.util.List;

public class CardAdapter extends BaseRecyclerViewAdapter<CardBean, CardAdapter.ViewHolder> {

    private ItemTouchHelper helper;
    public boolean isMove;
    public boolean isSwitch;

    public void setHelper(ItemTouchHelper helper) {
        this.helper = helper;
    }


    public CardAdapter(Context ctx, List<CardBean> list) {
        super(ctx, list);
    }

    @Override
    public ViewHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.health_card_edit_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onRecyclerBindViewHolder(final ViewHolder holder, final int position) {
        holder.mCardNameTv.setText(list.get(position).getName());
        // The switch is set from the bean on every bind, because a recycled holder still shows the
        // previous card's state.
        if (list.get(position).getShowed() == 1) {
            holder.mSwBtn.openSwitch();
        } else {
            holder.mSwBtn.closeSwitch();
        }

        holder.mDragImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Without a helper the long press does nothing but is still consumed. ctx must be
                // an Activity for the vibration cast.
                if(helper != null) {
                    isMove = true;
                    helper.startDrag(holder);
                    VibratorUtil.Vibrate((Activity) ctx, 50);
                }
                return true;
            }
        });

        holder.mSwBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwitch = true;
                // Tapping an open switch stores 0 and closes it, and tapping a closed one stores 1
                // and opens it, which keeps the bean and the switch in step.
                if (holder.mSwBtn.isSwitchOpen()) {
                    list.get(position).setShowed(0);
                    holder.mSwBtn.closeSwitch();
                } else {
                    list.get(position).setShowed(1);
                    holder.mSwBtn.openSwitch();
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mCardNameTv;
        DKSwitchButton mSwBtn;
        ImageView mDragImage;

        public ViewHolder(View itemView) {
            super(itemView);
            mCardNameTv = itemView.findViewById(R.id.card_name_tv);
            mSwBtn = itemView.findViewById(R.id.sw_btn);
            mDragImage = itemView.findViewById(R.id.card_drag_image);
        }
    }
}
