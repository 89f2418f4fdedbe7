/*
 * Shows a RecyclerView list of news items with title, relative publish time and list image;
 * tapping a row opens the detail screen with that row's item. Data is only ever appended: addData
 * adds to the end and redraws the whole list, while clearData empties it without notifying.
 * Callers replacing content therefore call clearData and then addData, so one notification covers
 * both steps.
 */
package com.tordania.common.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.bean.InformationListBean;
import com.tordania.common.databinding.ItemHomeHealthNewsLayoutBinding;
import com.tordania.common.ui.serve.information.activity.InformationDetailActivity;
import com.tordania.common.util.ActivitySkipUtil;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.util.DateUtils;
import com.tordania.common.widget.roundimage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯 adapter
 */
public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Owned by the adapter and filled only through addData, so the passed lists are copied in
     * rather than kept.
     */
    private List<InformationListBean.ItemsBean> mList = new ArrayList<>();

    public HomeNewsAdapter(Context context) {
        mContext = context;
    }

    public void addData(List<InformationListBean.ItemsBean> list) {
        mList.addAll(list);
        // Redraws every row rather than just the inserted range, so appending a page also rebinds
        // the rows already shown.
        notifyDataSetChanged();
    }

    /**
     * 清除数据，当数据有变化是，需要调用清除方法，清除，再调用addData，去提示数据更新
     */
    public void clearData() {
        mList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemHomeHealthNewsLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        InformationListBean.ItemsBean data = mList.get(position);
        // The listener is rebound on every bind, so a recycled row opens the item it currently
        // shows and not the one it held before.
        holder.mRootView.setOnClickListener(view -> ActivitySkipUtil.skip(mContext, InformationDetailActivity.class, data));
        holder.mTvTitle.setText(data.getTitle());
        // Turns the raw publish date into a relative time text through DateUtils.
        holder.mTvDate.setText(DateUtils.getTimeBeforeForYmdhms(data.getPublishDate()));
        CommonImageLoader.displayImage(data.getListImage(), holder.mIvPicture);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the binding's views once per row so that binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTitle;
        private final RoundedImageView mIvPicture;
        private final TextView mTvDate;
        private final View mRootView;

        public ViewHolder(ItemHomeHealthNewsLayoutBinding viewBinding) {
            super(viewBinding.getRoot());
            mRootView = viewBinding.getRoot();
            mTvTitle = viewBinding.tvTitle;
            mIvPicture = viewBinding.ivPicture;
            mTvDate = viewBinding.tvDate;
        }
    }
}
