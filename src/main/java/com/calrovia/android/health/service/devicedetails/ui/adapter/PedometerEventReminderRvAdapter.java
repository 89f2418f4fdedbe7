/*
 * Lists event reminders, each row showing a time built from hour and minute, the reminder text,
 * and a delete icon. Taps are passed to two optional listeners: the delete icon goes to
 * OnImageClickListener and the whole row to OnItemClickListener, each along with a position. The
 * list is held by reference, so setData swaps it and redraws all rows. getDataByPosition lets a
 * listener turn a reported position back into its data.
 */
package com.calrovia.android.health.service.devicedetails.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrovia.android.health.service.R;
import com.calrovia.android.health.service.devicedetails.bean.postsettingdata.PedometerEventReminderPickerData;
import com.calrovia.android.health.service.util.FormatUtil;

import java.util.List;

public class PedometerEventReminderRvAdapter extends RecyclerView.Adapter<PedometerEventReminderRvAdapter.PedometerEventReminderViewHolder> {

    /**
     * May be null, in which case the list shows zero rows.
     */
    List<PedometerEventReminderPickerData> pedometerEventReminderList;
    OnItemClickListener onItemClickListener;
    OnImageClickListener onImageClickListener ;
    public PedometerEventReminderRvAdapter(List<PedometerEventReminderPickerData> pedometerEventReminderList) {
        this.pedometerEventReminderList = pedometerEventReminderList;
    }

    @Override
    public PedometerEventReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PedometerEventReminderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.scale_item_pedometer_event_reminder_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final PedometerEventReminderViewHolder holder, final int position) {
        PedometerEventReminderPickerData pickerData = pedometerEventReminderList.get(position);
        holder.tvReminderDate.setText(FormatUtil.formatTime(pickerData.getHour(), pickerData.getMin()));
        holder.tvReminderContent.setText(pickerData.getContent());

        // Click handlers are set again on every bind, so a recycled holder reports for the data it
        // now shows.
        holder.ivDelEventReminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete tap passes the position captured when this row was last bound.
                if(onImageClickListener != null){
                    // The cast holds because this listener is attached only to ivDelEventReminder.
                    onImageClickListener.onImageClick((ImageView) view ,position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener != null){
                    // The row tap asks the holder for its layout position at the moment of the
                    // tap.
                    onItemClickListener.onItemClick(view ,holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pedometerEventReminderList == null ? 0 : pedometerEventReminderList.size();
    }

    /**
     * No bounds check; the position must be within the current list.
     */
    public PedometerEventReminderPickerData getDataByPosition(int position) {
        return pedometerEventReminderList.get(position);
    }

    public void setData(List<PedometerEventReminderPickerData> pedometerEventReminderList) {
        this.pedometerEventReminderList = pedometerEventReminderList;
        notifyDataSetChanged();
    }

    /**
     * Looks up the three views once per holder so binding does no searching.
     */
    public static class PedometerEventReminderViewHolder extends RecyclerView.ViewHolder {

        TextView tvReminderDate;
        TextView tvReminderContent;
        ImageView ivDelEventReminder;
        public PedometerEventReminderViewHolder(View itemView) {
            super(itemView);
            tvReminderDate = itemView.findViewById(R.id.tv_reminder_date);
            tvReminderContent = itemView.findViewById(R.id.tv_reminder_content);
            ivDelEventReminder = itemView.findViewById(R.id.iv_del_event_reminder);
        }
    }

    public interface OnItemClickListener {
        /**
         *
         * @param view The view that was clicked
         * @param pos The position that was clicked
         */
        void onItemClick(View view ,int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }

    /**
     * Receives the tapped delete icon and the row's position as captured at bind time.
     */
    public interface OnImageClickListener{
        void onImageClick(ImageView imageView ,int pos);
    }
}
