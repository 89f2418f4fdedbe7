/*
 * Binds the options of an assessment question into a list, showing every row as a radio row or a
 * checkbox row according to the public viewType field, which applies to all positions. Each row
 * shows the option's value and text. A row is checked when its position is in the selection list
 * passed to setSelList. Clicks on the row layout go to the registered OnItemClickListener. The
 * adapter only reads the selection; the caller owns and changes that list, then refreshes the
 * adapter.
 */
package com.tordania.common.ui.question.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.OptionBean;

import java.util.List;

public class AssessmentQuestionOptionAdapter extends BaseAdapter<OptionBean> {

    /**
     * 0：radio
     * 1：checkbox
     */
    public int viewType = 0;

    private OnItemClickListener listener;

    /**
     * Selected positions, held by reference from the caller. It must be set before any row is
     * bound, because createView reads it directly.
     */
    private List<Integer> selList;

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its ViewHolder as its tag, so the view lookups only
        // happen when a row is first inflated.
        if (convertView == null) {
            if (getItemViewType(position) != 0) {
                convertView = inflater.inflate(R.layout.assessment_question_box_item, parent, false);
            } else {
                convertView = inflater.inflate(R.layout.assessment_question_radio_item, parent, false);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (getItemViewType(position) != 0) {
            // Row label is value, a dot, then text; e.g. value A and text Yes show A.Yes.
            holder.mBoxTv.setText(list.get(position).getValue() + "." + list.get(position).getText());
            // The listener is attached again on each bind because a recycled row may now show a
            // different position, and the captured position must match it.
            holder.mBoxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            if (selList.contains(position)) {
                holder.mBox.setChecked(true);
            } else {
                holder.mBox.setChecked(false);
            }
            // Only the last row hides its divider; e.g. with 4 options position 3 gets GONE and
            // positions 0 to 2 get VISIBLE, which also resets recycled views.
            if (position == list.size() - 1) {
                holder.mBoxBottomLine.setVisibility(View.GONE);
            } else {
                holder.mBoxBottomLine.setVisibility(View.VISIBLE);
            }
        } else {
            holder.mRadioTv.setText(list.get(position).getValue() + "." + list.get(position).getText());
            holder.mRadioLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            if (selList.contains(position)) {
                holder.mRadio.setChecked(true);
            } else {
                holder.mRadio.setChecked(false);
            }
            if (position == list.size() - 1) {
                holder.mRadioBottomLine.setVisibility(View.GONE);
            } else {
                holder.mRadioBottomLine.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Looks up both the radio and the checkbox views, but createView uses only the group that
     * matches the inflated layout.
     */
    static class ViewHolder {
        RadioButton mRadio;
        TextView mRadioTv;
        LinearLayout mRadioLayout;
        View mRadioBottomLine;

        CheckBox mBox;
        TextView mBoxTv;
        LinearLayout mBoxLayout;
        View mBoxBottomLine;

        ViewHolder(View itemView) {
            mRadio = itemView.findViewById(R.id.assessment_question_option_radio_item);
            mRadioTv = itemView.findViewById(R.id.assessment_question_option_radio_tv_item);
            mRadioLayout = itemView.findViewById(R.id.assessment_question_option_radio_layout_item);
            mRadioBottomLine = itemView.findViewById(R.id.view_bottom_line_1);

            mBox = itemView.findViewById(R.id.assessment_question_option_box_item);
            mBoxTv = itemView.findViewById(R.id.assessment_question_option_box_tv_item);
            mBoxLayout = itemView.findViewById(R.id.assessment_question_option_box_layout_item);
            mBoxBottomLine = itemView.findViewById(R.id.view_bottom_line_2);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself and redraws the rows so the checks match it.
     */
    public void setSelList(List<Integer> selList) {
        this.selList = selList;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two types let ListView recycle radio rows and checkbox rows separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public AssessmentQuestionOptionAdapter(Context context, List<OptionBean> list) {
        super(context, list);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
