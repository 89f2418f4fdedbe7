/*
 * Fills list rows with information items: a list image, title, publish time, source, and like and
 * favourite counts. createView reuses recycled rows through a ViewHolder kept in the view tag,
 * then copies each field straight from the ItemsBean. The two counts are shown only when positive.
 */
package com.tordania.common.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.databinding.InformationItemBinding;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;

import java.util.List;

public class ServeAdapter extends BaseAdapter<InformationListBean.ItemsBean> {

    public ServeAdapter(Context context, List<InformationListBean.ItemsBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row stores its ViewHolder as the tag, which is what lets the cast in the else
        // branch succeed on reuse.
        if (convertView == null) {
            InformationItemBinding informationItemBinding = InformationItemBinding.inflate(inflater, parent, false);
            convertView = informationItemBinding.getRoot();
            holder = new ViewHolder(informationItemBinding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The counts are read up front because each one drives both a visibility and a text.
        int praises = list.get(position).getPraises();
        int favorites = list.get(position).getFavorites();

        // The image is loaded through CommonImageLoader from the bean's list-image value.
        CommonImageLoader.displayImage(list.get(position).getListImage(), holder.mInformationImage);
        holder.mInformationTitleTv.setText(list.get(position).getTitle());// 标题
        holder.mInformationDateTv.setText(DateUtils.getTimeBeforeForYmdhms(list.get(position).getPublishDate()));//时间
        holder.mInformationSourceTv.setText(list.get(position).getSource());
        // Both count labels follow the same rule. A count above zero shows its label, e.g. praises
        // 3 gives "3人喜欢". Zero or a negative count hides the label, though its text is still set.
        holder.mInformationLikeCountTv.setVisibility(praises > 0 ? View.VISIBLE : View.GONE);
        holder.mInformationLikeCountTv.setText(praises + "人喜欢");
        holder.mInformationCollCountTv.setVisibility(favorites > 0 ? View.VISIBLE : View.GONE);
        holder.mInformationCollCountTv.setText(favorites + "人收藏");
        return convertView;
    }


    /**
     * Holds the views of one InformationItemBinding and is kept as the row view's tag so reused
     * rows are not inflated again.
     */
    static class ViewHolder {
        ImageView mInformationImage;
        TextView mInformationDateTv;
        TextView mInformationTitleTv;
        TextView mInformationSourceTv;
        TextView mInformationLikeCountTv;
        TextView mInformationCollCountTv;

        ViewHolder(InformationItemBinding informationItemBinding) {
            mInformationImage = informationItemBinding.informationImageItem;
            mInformationDateTv = informationItemBinding.informationDateTvItem;
            mInformationTitleTv = informationItemBinding.informationTitleTvItem;
            mInformationSourceTv = informationItemBinding.informationSourceTvItem;
            mInformationLikeCountTv = informationItemBinding.informationLikeCountTvItem;
            mInformationCollCountTv = informationItemBinding.informationCollCountTvItem;
        }
    }


}
