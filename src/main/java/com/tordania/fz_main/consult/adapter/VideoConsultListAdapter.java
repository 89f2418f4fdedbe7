/*
 * Binds video consultation applications to list rows showing person, apply time, remark, age,
 * gender icon and a colored status label. Rows accumulate through setData, which appends and
 * redraws the whole list, while clearData empties it before a fresh load. updateCancelStatus marks
 * one row cancelled in place, and tapping a row opens VideoConsultStatusActivity for that row's
 * id.
 */
package com.tordania.fz_main.consult.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.consult.activity.VideoConsultStatusActivity;
import com.tordania.fz_main.consult.model.VideoConsultListModel;
import com.tordania.fz_main.databinding.ItemVideoApplicationListBinding;

import java.util.ArrayList;
import java.util.List;

public class VideoConsultListAdapter extends RecyclerView.Adapter<VideoConsultListAdapter.ViewHolder> {

    /**
     * Owned by the adapter; setData copies items into it rather than keeping the caller's list.
     */
    private List<VideoConsultListModel.ListModel> mList = new ArrayList<>();
    private Context mContext;

    public VideoConsultListAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<VideoConsultListModel.ListModel> mList) {
        // Appends rather than replaces, so successive pages add on in order; clearData must come
        // first to start over.
        this.mList.addAll(mList);
        notifyDataSetChanged();
    }

    public void updateCancelStatus(String id) {
        for (int i = 0; i < mList.size(); i++) {
            // Stops at the first row whose id matches, sets its status to 3 and redraws only that
            // row. With no match the list is unchanged, and id must not be null because equals is
            // called on it.
            if (id.equals(mList.get(i).getId())) {
                mList.get(i).setApplyStatus(3);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void clearData() {
        // No notify call here, so the screen keeps showing the old rows until the next notify,
        // such as the one in setData.
        this.mList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemVideoApplicationListBinding mViewBinding =
                ItemVideoApplicationListBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(mViewBinding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoConsultListModel.ListModel listModel = mList.get(position);
        holder.mTvName.setText(listModel.getPersonName());
        holder.mTvTime.setText(mContext.getString(R.string.apply_time_s, listModel.getApplyTime()));
        holder.mTvReason.setText(mContext.getString(R.string.apply_desc_s, listModel.getRemark()));
        holder.mTvReason.setText(mContext.getString(R.string.apply_desc_s, listModel.getRemark()));
        // Age is joined with the unit string, so an age of 30 shows as "30" followed by the
        // years_old text.
        holder.mTvAge.setText(listModel.getAge() + mContext.getString(R.string.years_old));
        // Sex 0 gets the male icon; every other value gets the female one.
        holder.mIvGender.setImageResource(listModel.getSex() == 0 ? R.mipmap.ic_gender_male : R.mipmap.ic_gender_female);
        switch (listModel.getApplyStatus()) {
            //0待审核;1审核通过;2审核未通过;3取消;4完成
            case 0:
                holder.mTvStatus.setText(R.string.to_be_reviewed);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE7E13));
                break;
            case 1:
                holder.mTvStatus.setText(R.string.approved);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_F5511D));
                break;
            case 2:
                holder.mTvStatus.setText(R.string.audit_failed);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_1095DA));
                break;
            case 3:
                holder.mTvStatus.setText(R.string.canceled);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_919298));
                break;
            case 4:
                holder.mTvStatus.setText(R.string.completed);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_919298));
                break;
            // Status values outside 0 to 4 clear the label text.
            default:
                holder.mTvStatus.setText("");
                break;
        }
        // The lambda captures the model from this bind, so a recycled holder opens the row it
        // currently shows.
        holder.itemView.setOnClickListener(v -> VideoConsultStatusActivity.launch(mContext, listModel.getId()));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the row views taken once from the binding, so binding a row needs no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvAge;
        TextView mTvTime;
        TextView mTvReason;
        ImageView mIvGender;
        TextView mTvStatus;

        public ViewHolder(ItemVideoApplicationListBinding mViewBinding) {
            super(mViewBinding.getRoot());
            mTvName = mViewBinding.tvName;
            mTvAge = mViewBinding.tvAge;
            mTvTime = mViewBinding.tvTime;
            mTvReason = mViewBinding.tvReason;
            mIvGender = mViewBinding.ivGender;
            mTvStatus = mViewBinding.tvStatus;
        }
    }
}
