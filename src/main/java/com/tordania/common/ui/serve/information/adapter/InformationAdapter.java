/*
 * Fills the rows of a list view with information items. A row is inflated from its view-binding
 * layout only when there is no recycled row to reuse; its views are cached in a holder that is
 * kept as the row's tag. Each call then sets the favorite and praise icons, the title, the
 * description, the source, the relative publish time, the two counts and the image from the item
 * at that position. The item list and the inflater are inherited from BaseAdapter.
 */
package com.tordania.common.ui.serve.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.databinding.InformationLvItemBinding;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;

import java.util.List;

public class InformationAdapter extends BaseAdapter<InformationListBean.ItemsBean> {
    public InformationAdapter(Context context, List<InformationListBean.ItemsBean> data) {
        super(context, data);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            InformationLvItemBinding itemBinding = InformationLvItemBinding.inflate(inflater, parent, false);
            convertView = itemBinding.getRoot();
            holder = new ViewHolder(itemBinding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An isFavorite value of exactly 1 selects the collect_no_normal icon, and any other value
        // selects the other icon. Both branches set an icon because a recycled row still shows its
        // previous item's icon.
        if (list.get(position).getIsFavorite() == 1) {
            holder.mCollectedImage.setImageResource(R.mipmap.ic_information_collect_no_normal);
        } else {
            holder.mCollectedImage.setImageResource(R.mipmap.ic_information_collect_normal);
        }

        if (list.get(position).getIsPraised() == 1) {
            holder.mLikeImage.setImageResource(R.mipmap.ic_information_like_no_normal);
        } else {
            holder.mLikeImage.setImageResource(R.mipmap.ic_information_like_normal);
        }

        // Only row 0 shows the line view. The else branch has to hide it again, or a recycled
        // former first row would keep showing it.
        if (position == 0) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
        }

        String name = list.get(position).getTitle();
        String digest = list.get(position).getDigest();

        holder.mNameTv.setText(name);
        // A null or empty digest falls back to the title. For example, a digest of "" with the
        // title "A" shows "A" in both text views.
        holder.mDesTv.setText(!TextUtils.isEmpty(digest) ? digest : name);

        String source = list.get(position).getSource();
        holder.mFromTv.setText(TextUtils.isEmpty(source) ? "未知来源" : source);
        holder.mBeforeTimeTv.setText(DateUtils.getTimeBeforeForYmdhms(list.get(position).getPublishDate()));
        // The counts go through String.valueOf because setText with an int is taken as a string
        // resource id.
        holder.mLikeNumberTv.setText(String.valueOf(list.get(position).getPraises()));
        holder.mCollectedNumberTv.setText(String.valueOf(list.get(position).getFavorites()));
        CommonImageLoader.displayImage(list.get(position).getListImage(), holder.mImage);
        return convertView;
    }


    /**
     * This holder is stored as the row tag, so findViews-style lookups happen once per inflated
     * row rather than on every bind.
     */
    class ViewHolder {
        ImageView mImage;
        TextView mNameTv;
        TextView mDesTv;
        TextView mFromTv;
        TextView mLikeNumberTv;
        TextView mCollectedNumberTv;
        TextView mBeforeTimeTv;
        ImageView mLikeImage;
        ImageView mCollectedImage;
        View lineView;

        ViewHolder(InformationLvItemBinding binding) {
            mImage = binding.informationImageItem;
            mFromTv = binding.informationFromTvItem;
            mNameTv = binding.informationNameTvItem;
            mDesTv = binding.informationDesTvItem;
            mBeforeTimeTv = binding.informationBeforeTimeTvItem;
            mCollectedImage = binding.informationCollectedImageItem;
            mCollectedNumberTv = binding.informationCollectedNumberTvItem;
            mLikeImage = binding.informationLikeImageItem;
            mLikeNumberTv = binding.informationLikeNumberTvItem;
            lineView = binding.lineView;
        }
    }
}
