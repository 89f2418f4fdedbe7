/*
 * Backs a swipe-menu alarm list whose entries are pedometer event reminders. The last entry acts
 * as a footer. With fewer than six entries it is an add-alarm row; at exactly six it uses a third
 * layout with nothing bound. Every other row is an alarm row showing time, name, repeat days and
 * an on/off switch, and only these rows can be swiped. Taps go to an OnItemClickListener set
 * through setListener, and isEditState swaps alarm rows between a switch and delete/edit icons.
 */
package com.tordania.device.lx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerEventReminder;
import com.calrovia.android.bluetooth.pedometer.constants.WeekDay;
import com.tordania.common.util.LogUtil;
import com.tordania.common.util.ToastUtil;
import com.tordania.common.widget.DKSwitchButton;
import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.common.widget.swipemenulistview.SwipeMenuListView;
import com.tordania.device.R;

import java.util.List;

public class DeviceSettingAlarmAdapter extends BaseSwipListAdapter {

    private Context context;
    private List<PedometerEventReminder> list;

    /**
     * When true, alarm rows show the delete and right-arrow icons and hide the switch; a change
     * only shows once rows are bound again.
     */
    public boolean isEditState = false;

    public DeviceSettingAlarmAdapter(Context context, List<PedometerEventReminder> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Must cover every value getItemViewType returns (0, 1 and 2), so the list view recycles each
     * layout only into rows of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The layout is chosen from the row type, and one ViewHolder class serves all three;
            // lookups for views a layout lacks leave those fields null, and below only the fields
            // for that type are used.
            switch (getItemViewType(position)) {
                case 0:
                    convertView = LayoutInflater.from(context).inflate(R.layout.device_setting_alarm_item_1, parent, false);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(R.layout.device_setting_alarm_item_2, parent, false);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(R.layout.device_setting_alarm_item_3, parent, false);
                    break;
                default:
                    break;
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (getItemViewType(position)) {
            case 0:
                // Switch state, name and time are reset on each bind because convertView may come
                // from a different alarm.
                if (list.get(position).isEnable()) {
                    holder.mDeviceAlarmSwitchBtn.openSwitch();
                } else {
                    holder.mDeviceAlarmSwitchBtn.closeSwitch();
                }
                String reminderContent = list.get(position).getReminderContent();
                // A null or empty reminder content falls back to a default label.
                holder.mDeviceAlarmNameTv.setText(TextUtils.isEmpty(reminderContent) ? "闹钟" : reminderContent);
                int hour = list.get(position).getHour();
                int min = list.get(position).getMin();
                // Pads hour and minute to two digits each; for example, hour 7 and min 5 give
                // "07:05", while hour 12 and min 30 give "12:30".
                String time = hour < 10 ? "0" + hour + ":" : hour + ":";
                time = min < 10 ? time + "0" + min : time + min;
                LogUtil.d("hour->" + hour + ",minute->" + min + ",time->" + time);
                holder.mDeviceAlarmTimeTv.setText(time);
                // Tapping the delete icon opens this row's swipe menu, so the cast requires the
                // adapter to be attached to a SwipeMenuListView.
                holder.mDeviceAlarmEditDeleteImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((SwipeMenuListView) parent).smoothOpenMenu(position);
                    }
                });
                holder.mAlarmLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
                final ViewHolder viewHolder = holder;
                // Flips the switch's appearance first, then passes the position to the listener;
                // the reminder's own enable flag is not changed here.
                holder.mDeviceAlarmSwitchBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewHolder.mDeviceAlarmSwitchBtn.isSwitchOpen()) {
                            viewHolder.mDeviceAlarmSwitchBtn.closeSwitch();
                        } else {
                            viewHolder.mDeviceAlarmSwitchBtn.openSwitch();
                        }
                        if (listener != null) {
                            listener.onAlarmSwitchClick(position);
                        }
                    }
                });

                // Seven days gives an every-day label, and null or empty gives a no-repeat label.
                // Other lists are either summarized as workdays or shown day by day in list order,
                // each followed by a space.
                List<WeekDay> repeatDay = list.get(position).getRepeatDay();
                if (repeatDay != null && !repeatDay.isEmpty()) {
                    if (repeatDay.size() == 7) {
                        holder.mDeviceAlarmRepeatTv.setText("每天");
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Weekdays add one and weekend days subtract one, so only a list that nets
                        // to 5 gets the workday label: Monday to Friday gives 5, while Monday to
                        // Friday plus Saturday gives 4 and is listed day by day.
                        int work_day = 0;
                        for (int i = 0; i < repeatDay.size(); i++) {
                            WeekDay weekDay = repeatDay.get(i);
                            switch (weekDay) {
                                case MONDAY:
                                    work_day++;
                                    builder.append("周一 ");
                                    break;
                                case TUESDAY:
                                    work_day++;
                                    builder.append("周二 ");
                                    break;
                                case WEDNESDAY:
                                    work_day++;
                                    builder.append("周三 ");
                                    break;
                                case THURSDAY:
                                    work_day++;
                                    builder.append("周四 ");
                                    break;
                                case FRIDAY:
                                    work_day++;
                                    builder.append("周五 ");
                                    break;
                                case SATURDAY:
                                    work_day--;
                                    builder.append("周六 ");
                                    break;
                                case SUNDAY:
                                    work_day--;
                                    builder.append("周日 ");
                                    break;
                                default:
                                    break;
                            }
                        }
                        if (work_day == 5) {
                            holder.mDeviceAlarmRepeatTv.setText("工作日");
                        } else {
                            holder.mDeviceAlarmRepeatTv.setText(builder.toString());
                        }
                    }
                } else {
                    holder.mDeviceAlarmRepeatTv.setText("不重复");
                }

                if (isEditState) {
                    holder.mDeviceAlarmEditDeleteImage.setVisibility(View.VISIBLE);
                    holder.mDeviceAlarmEditRightImage.setVisibility(View.VISIBLE);
                    holder.mDeviceAlarmSwitchBtn.setVisibility(View.GONE);

                } else {
                    holder.mDeviceAlarmEditDeleteImage.setVisibility(View.GONE);
                    holder.mDeviceAlarmEditRightImage.setVisibility(View.GONE);
                    holder.mDeviceAlarmSwitchBtn.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // The listener is called only while the list has fewer than six entries; otherwise
                // a short toast is shown instead.
                holder.mAddAlarmLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (list.size() >= 6) {
                            ToastUtil.showShort("最多可以添加5个闹钟哦");
                            return;
                        }
                        if (listener != null) {
                            listener.onAddClick(position);
                        }
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Only alarm rows (type 0) allow swiping, so a footer row never opens a menu.
     */
    @Override
    public boolean getSwipEnableByPosition(int position) {
        return getItemViewType(position) == 0;
    }

    /**
     * Only the last position can be a footer. Example: with 4 entries, position 3 returns 1 (add
     * row); with 6 entries, position 5 returns 2; with 7 entries, every position returns 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == list.size() - 1) {
            if (list.size() == 6) {
                return 2;
            } else if (list.size() < 6) {
                return 1;
            }
        }
        return 0;
    }

    static class ViewHolder {
        //内容布局
        TextView mDeviceAlarmEditDeleteImage, mDeviceAlarmTimeTv, mDeviceAlarmNameTv, mDeviceAlarmRepeatTv;
        LinearLayout mAlarmLayout;
        ImageView mDeviceAlarmEditRightImage;
        DKSwitchButton mDeviceAlarmSwitchBtn;
        //添加闹钟布局
        LinearLayout mAddAlarmLayout;

        ViewHolder(View view) {
            mDeviceAlarmEditDeleteImage = view.findViewById(R.id.device_alarm_edit_delete_image_item);
            mDeviceAlarmTimeTv = view.findViewById(R.id.device_alarm_time_tv_item);
            mDeviceAlarmNameTv = view.findViewById(R.id.device_alarm_name_tv_item);
            mDeviceAlarmRepeatTv = view.findViewById(R.id.device_alarm_repeat_tv_item);
            mDeviceAlarmEditRightImage = view.findViewById(R.id.device_alarm_edit_right_image_item);
            mDeviceAlarmSwitchBtn = view.findViewById(R.id.device_alarm_switch_btn_item);
            mAlarmLayout = view.findViewById(R.id.device_alarm_content_layout_item);

            mAddAlarmLayout = view.findViewById(R.id.device_alarm_add_layout_item);
        }
    }

    /**
     * Set through setListener and may stay null; each call site checks for null before calling it.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive adapter positions; onAddClick gets the footer row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onAddClick(int item);

        void onAlarmSwitchClick(int position);
    }
}
