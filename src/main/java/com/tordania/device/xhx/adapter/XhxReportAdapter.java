/*
 * Builds each row of a report detail list from an XhxReportDetailItemBean: name, result text, an
 * optional star rating, a foldable description, three optional analysis sections and two nested
 * lists, one of child indicators and one of health tags. Rows reuse a ViewHolder kept in the
 * convertView tag. The description's open or closed state lives in the bean rather than the view,
 * so it stays correct when rows are recycled or scrolled back into view. Every bind gives the
 * nested list and grid fresh adapters built from the current bean.
 */
package com.tordania.device.xhx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.XhxReportDetailChildItemBean;
import com.tordania.common.bean.XhxReportDetailItemBean;
import com.tordania.common.widget.CustomGridView;
import com.tordania.common.widget.CustomListView;
import com.tordania.device.databinding.XhxReportItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 报告详情
 */

public class XhxReportAdapter extends BaseAdapter<XhxReportDetailItemBean> {


    public XhxReportAdapter(Context context, List<XhxReportDetailItemBean> list) {
        super(context, list);
    }

    @Override
    public View createView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // With no convertView a row is inflated through the generated binding and its holder is
        // stored as the tag; otherwise the holder is read back from the tag, so any convertView
        // passed in must carry this ViewHolder.
        if (convertView == null) {
            XhxReportItemBinding binding = XhxReportItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            viewHolder = new ViewHolder(binding);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility and arrow are set from the bean on every bind, because a recycled view may
        // still show another row's folded or open state.
        viewHolder.mSignificanceTv.setVisibility(list.get(position).isUnfoldIndexDes() ? View.VISIBLE : View.GONE);
        viewHolder.mSignificanceImage.setImageResource(list.get(position).isUnfoldIndexDes() ? R.mipmap.ic_mall_sort_up : R.mipmap.ic_mall_sort_below);
        viewHolder.mSignificanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the bean again by its captured position. The UI is switched from
                // the current flag before the flag is flipped; for example, flag false shows the
                // text, sets the up arrow and then stores true.
                XhxReportDetailItemBean listBean = list.get(position);
                viewHolder.mSignificanceTv.setVisibility(listBean.isUnfoldIndexDes() ? View.GONE : View.VISIBLE);
                viewHolder.mSignificanceImage.setImageResource(listBean.isUnfoldIndexDes() ? R.mipmap.ic_mall_sort_below : R.mipmap.ic_mall_sort_up);
                listBean.setUnfoldIndexDes(!listBean.isUnfoldIndexDes());
                list.set(position, listBean);
            }
        });
        viewHolder.mNameTv.setText(list.get(position).getName());
        viewHolder.mResultTv.setText(list.get(position).getDes());
        viewHolder.mSignificanceTv.setText(list.get(position).getIndexDes());
        // A negative score hides the bar with INVISIBLE, so its space stays in the layout. Zero or
        // above shows it with the bean's fill colour and the score as a float rating, so 3 gives
        // three stars.
        if (list.get(position).getStarsScore() < 0) {
            viewHolder.mRatingBar.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mRatingBar.setVisibility(View.VISIBLE);
            viewHolder.mRatingBar.setFillColor(list.get(position).getStartsColor());
            viewHolder.mRatingBar.setRating((float) list.get(position).getStarsScore());
        }
        String dataAnalysis = list.get(position).getDataAnalysis();
        // Each analysis section shows its hint label and body only when the text is non-empty;
        // TextUtils.isEmpty treats null and "" alike. Both branches set both views because
        // recycled rows may hold the other state.
        if (TextUtils.isEmpty(dataAnalysis)) {
            viewHolder.hint2.setVisibility(View.GONE);
            viewHolder.mDataAnalyseTv.setVisibility(View.GONE);
        } else {
            viewHolder.hint2.setVisibility(View.VISIBLE);
            viewHolder.mDataAnalyseTv.setVisibility(View.VISIBLE);
            viewHolder.mDataAnalyseTv.setText(dataAnalysis);
        }
        String personalAnalysis = list.get(position).getPersonalAnalysis();
        if (TextUtils.isEmpty(personalAnalysis)) {
            viewHolder.hint3.setVisibility(View.GONE);
            viewHolder.mPeopleAnalyseTv.setVisibility(View.GONE);
        } else {
            viewHolder.hint3.setVisibility(View.VISIBLE);
            viewHolder.mPeopleAnalyseTv.setVisibility(View.VISIBLE);
            viewHolder.mPeopleAnalyseTv.setText(personalAnalysis);
        }
        String healthAdvice = list.get(position).getHealthAdvice();
        if (TextUtils.isEmpty(healthAdvice)) {
            viewHolder.hint4.setVisibility(View.GONE);
            viewHolder.mHealthSuggestTv.setVisibility(View.GONE);
        } else {
            viewHolder.hint4.setVisibility(View.VISIBLE);
            viewHolder.mHealthSuggestTv.setVisibility(View.VISIBLE);
            viewHolder.mHealthSuggestTv.setText(healthAdvice);
        }
        // The child indicators and tags get new adapters on each bind rather than updating old
        // ones.
        setLvData(viewHolder.mLv, list.get(position).getValues());
        setGvData(viewHolder.mGv, list.get(position).getIcons(), list.get(position).getIconColor(), list.get(position).getIconLevel());
        return convertView;
    }

    /**
     * 设置listView数据
     *
     * @param listBeans：列表数据
     */
    private void setLvData(CustomListView listView, List<XhxReportDetailChildItemBean> listBeans) {
        // The child list is handed over as it is, with no null check, unlike the icon list in
        // setGvData.
        XhxReportIndicatorAdapter adapter = new XhxReportIndicatorAdapter(context, listBeans);
        listView.setAdapter(adapter);
    }

    /**
     * 设置gridView数据
     *
     * @param icons：列表数据
     * @param color        图标的颜色
     * @param level:图标级别
     */
    private void setGvData(CustomGridView gridView, List<String> icons, int color, int level) {
        // A null icon list becomes an empty one so the tag adapter always gets a list.
        if (icons == null) {
            icons = new ArrayList<>();
        }
        XhxReportHealthTagAdapter adapter = new XhxReportHealthTagAdapter(context, icons);
        // Colour and level go to the tag adapter before it is attached, so they are already set
        // when the grid first asks it for views.
        adapter.setColor(color);
        adapter.setLevel(level);
        gridView.setAdapter(adapter);
    }

    static class ViewHolder {
        TextView mNameTv;
        SimpleRatingBar mRatingBar;
        CustomListView mLv;
        TextView mResultTv;
        CustomGridView mGv;

        ImageView mSignificanceImage;
        LinearLayout mSignificanceLayout;
        TextView mSignificanceTv;

        TextView mDataAnalyseTv;
        TextView mPeopleAnalyseTv;
        TextView mHealthSuggestTv;

        TextView hint1;
        TextView hint2;
        TextView hint3;
        TextView hint4;

        /**
         * The binding's views are copied into fields once per inflated row, so later binds skip
         * the binding lookups.
         */
        ViewHolder(XhxReportItemBinding binding) {
            mNameTv = binding.xhxReportNameTvItem;
            mRatingBar = binding.xhxReportRatingBarItem;
            mLv = binding.xhxReportLvItem;
            mResultTv = binding.xhxReportResultTvItem;
            mGv = binding.xhxReportGvItem;

            mSignificanceImage = binding.xhxReportSignificanceImageItem;
            mSignificanceLayout = binding.xhxReportSignificanceLayoutItem;
            mSignificanceTv = binding.xhxReportSignificanceTvItem;

            mDataAnalyseTv = binding.xhxReportDataAnalyseTvItem;
            mPeopleAnalyseTv = binding.xhxReportPeopleAnalyseTvItem;
            mHealthSuggestTv = binding.xhxReportHealthSuggestTvItem;

            hint1 = binding.hintTv1;
            hint2 = binding.hintTv2;
            hint3 = binding.hintTv3;
            hint4 = binding.hintTv4;
        }
    }
}
