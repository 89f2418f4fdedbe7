package com.calrovia.android.health.service.devicedetails.ui.viewholdeer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a single-choice list: shows whether it is the chosen one, and fades while the list is
 * disabled.
 */
public abstract class SingleChoiceViewHolder extends RecyclerView.ViewHolder {

    public SingleChoiceViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void setChecked(boolean checked);

    public void setEnable(boolean enable) {
        itemView.setEnabled(enable);
        itemView.setAlpha(enable ? 1f : 0.5f);
    }
}
