/*
 * Single-choice adapter that shows each item as a line of text from its toString() beside a
 * checkbox whose background follows the item's checked state; tap handling and selection come from
 * SingleChoiceRvAdapter.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.ui.viewholdeer.SingleChoiceViewHolder;

public class SimpleTextChoiceRvAdapter<T extends SingleChoiceRvAdapter.Checkable> extends SingleChoiceRvAdapter<T, SimpleTextChoiceRvAdapter.SimpleTextChoiceViewHolder> {
    @Override
    public SimpleTextChoiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleTextChoiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scale_item_simple_text_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(SimpleTextChoiceViewHolder holder, int position) {
        // Runs only on full binds, because the parent skips this method for a "refreshChecked"
        // payload, so the text is not reset when only the selection changes; the parent's version
        // is empty.
        super.onBindViewHolder(holder, position);
        //显示名字
        holder.tvText.setText(dataList.get(position).toString());
    }


    public static class SimpleTextChoiceViewHolder extends SingleChoiceViewHolder {
        TextView tvText;
        View choice;

        public SimpleTextChoiceViewHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.tv_text);
            choice = view.findViewById(R.id.rb_choice);
        }

        @Override
        public void setChecked(boolean isChecked) {
            if (isChecked) {
                choice.setBackgroundResource(R.drawable.scale_checkbox_on);
            } else {
                choice.setBackgroundResource(R.drawable.scale_checkbox_off);
            }
        }
    }

}
