/*
 * Feeds a swipe list with one day's food entries in two kinds of row: a title row with an option
 * name and its value, and a content row with a food name, its size and the value times the size.
 * An item with viewType 1 becomes a title and any other viewType becomes a content row, and
 * getView inflates and binds the matching layout. Title rows get a top-rounded background, and
 * content rows get a bottom-rounded one when they end a group, so each group draws as one card.
 */
package com.tordania.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordania.common.bean.FoodOneDayBean;
import com.tordania.common.util.BigDecimalUtil;
import com.tordania.common.util.NumberUtil;
import com.tordania.common.widget.roundimage.RoundedImageView;
import com.tordania.common.widget.swipemenulistview.BaseSwipListAdapter;
import com.tordania.health.R;

import java.util.List;

public class FoodAdapter extends BaseSwipListAdapter {

    private List<FoodOneDayBean.OptionsBean> list;
    private Context context;

    public FoodAdapter(List<FoodOneDayBean.OptionsBean> list, Context context) {
        this.list = list;
        this.context = context;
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

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps viewType 1 to view type 0 and every other value to 1. This matches the two types
        // from getViewTypeCount, so recycled views always fit the row.
        return list.get(position).getViewType() == 1 ? 0 : 1;
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Tests the raw viewType rather than getItemViewType, so only viewType 2 answers true. A
        // content row with any value other than 1 or 2 shows the content layout but answers false.
        return list.get(position).getViewType() == 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(context).inflate(R.layout.food_title_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(R.layout.food_content_item, parent, false);
            }

            // Fields whose ids belong to the other layout stay null; each branch below uses only
            // its own layout's fields.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (getItemViewType(position) == 0) {
            holder.mFoodTitleLayout.setBackgroundResource(R.drawable.default_layout_top_round_corners_radius_8_white_bg);
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) holder.mFoodTitleLayout.getLayoutParams();
            titleLp.topMargin = (int) context.getResources().getDimension(R.dimen.dp_10);
            // Setting the params back applies the dp_10 top margin that separates each group from
            // the one above.
            holder.mFoodTitleLayout.setLayoutParams(titleLp);

            holder.mFoodTitleNameTv.setText(list.get(position).getOptionName());
            holder.mFoodTitleValueTv.setText(NumberUtil.formatByDecimal(list.get(position).getValue()) + "千卡");
        } else {
            // A content row closes its group when it is last or the next item is a title. For
            // example, with viewTypes [1,2,2,1,2], positions 2 and 4 are bottom-rounded and
            // position 1 is white. The white case is set as well, because a recycled row may keep
            // a rounded background.
            if (position == list.size() - 1) {
                holder.mFoodContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else if (position < list.size() - 1 && getItemViewType(position + 1) == 0) {
                holder.mFoodContentLayout.setBackgroundResource(R.drawable.default_layout_bottom_round_corners_radius_8_white_bg);
            } else {
                holder.mFoodContentLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

            holder.mFoodContentNameTv.setText(list.get(position).getOptionName());
            holder.mFoodContentWeightTv.setText("" + list.get(position).getSize() + "克");
            // Shows the product of getValue and getSize computed through BigDecimalUtil; for
            // example, value 2 and size 150 give 300. The title row instead shows the value alone.
            holder.mFoodContentValueTv.setText(BigDecimalUtil.mul(list.get(position).getValue(), list.get(position).getSize()) + "千卡");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mFoodTitleNameTv;
        TextView mFoodTitleValueTv;
        RoundedImageView mFoodContentImage;
        TextView mFoodContentNameTv;
        TextView mFoodContentWeightTv;
        TextView mFoodContentValueTv;
        LinearLayout mFoodTitleLayout;
        LinearLayout mFoodContentLayout;

        ViewHolder(View view) {
            mFoodTitleNameTv = view.findViewById(R.id.food_title_name_tv_item);
            mFoodTitleValueTv = view.findViewById(R.id.food_title_value_tv_item);
            mFoodContentImage = view.findViewById(R.id.food_content_image_item);
            mFoodContentNameTv = view.findViewById(R.id.food_content_name_tv_item);
            mFoodContentWeightTv = view.findViewById(R.id.food_content_weight_tv_item);
            mFoodContentValueTv = view.findViewById(R.id.food_content_value_tv_item);
            mFoodTitleLayout = view.findViewById(R.id.food_title_layout_item);
            mFoodContentLayout = view.findViewById(R.id.food_content_layout_item);
        }
    }
}
