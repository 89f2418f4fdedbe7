/*
 * Binds contract summaries to rows inflated from item_sign_contract_list. setData replaces the
 * whole list and redraws every row. onBindViewHolder fills in the name, the ID number, optional
 * doctor and expiry lines, and a coloured status label. It then makes the row open the contract
 * detail screen for that item's id.
 */
package com.tordania.fz_main.signcontract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.signcontract.activity.ContractDetailActivity;
import com.tordania.fz_main.signcontract.model.ContractListModel;

import java.util.List;

public class ContractListAdapter extends RecyclerView.Adapter<ContractListAdapter.ViewHolder> {

    private Context mContext;
    private List<ContractListModel.ListModel> mList;

    public ContractListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given reference rather than a copy and calls notifyDataSetChanged, so every
     * visible row rebinds; passing null makes the list show as empty through getItemCount.
     */
    public void setData(List<ContractListModel.ListModel> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built for it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_sign_contract_list, parent, false);
        ViewHolder h = new ViewHolder(view);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractListModel.ListModel item = mList.get(position);
        holder.mTvName.setText(item.getPersonName());
        holder.mTvIdNo.setText(String.format("身份证号：%s", item.getIdcardno()));
        // The doctor and expiry lines are hidden when their value is null or empty and shown again
        // otherwise, because a recycled holder may still carry the visibility set for an earlier
        // row.
        if (TextUtils.isEmpty(item.getSignDoctorName())) {
            holder.mTvDoctor.setVisibility(View.GONE);
        } else {
            holder.mTvDoctor.setVisibility(View.VISIBLE);
            holder.mTvDoctor.setText(String.format("签约医师：%s", item.getSignDoctorName()));
        }
        if (TextUtils.isEmpty(item.getSignEndTime())) {
            holder.mTvExpirationDate.setVisibility(View.GONE);
        } else {
            holder.mTvExpirationDate.setVisibility(View.VISIBLE);
            holder.mTvExpirationDate.setText(String.format("有效期：%s", item.getSignEndTime()));
        }
        // Maps status 1 to to-be-signed, 2 to signing, 3 to rejected and 4 to expired, each with
        // its own colour. For example, an item with status 3 shows the rejected text in
        // color_F5511D. Any other code sets neither the text nor the colour.
        switch (item.getSignStatus()) {
            case 1: {
                holder.mTvStatus.setText(R.string.to_be_signed);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE7E13));
                break;
            }
            case 2: {
                holder.mTvStatus.setText(R.string.signing);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_1095DA));
                break;
            }
            case 3: {
                holder.mTvStatus.setText(R.string.rejected);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_F5511D));
                break;
            }
            case 4: {
                holder.mTvStatus.setText(R.string.expired);
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_BFC2CC));
                break;
            }
            default: {
                break;
            }
        }
        // The lambda captures the item from this bind, so a recycled row opens the contract it was
        // bound to most recently.
        holder.itemView.setOnClickListener(v -> {
            ContractDetailActivity.launch(mContext, item.getId());
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 before setData is called or after it is given null.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvAge;
        ImageView mIvGender;
        TextView mTvStatus;
        TextView mTvIdNo;
        TextView mTvDoctor;
        TextView mTvExpirationDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAge = itemView.findViewById(R.id.tv_age);
            mIvGender = itemView.findViewById(R.id.iv_gender);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvIdNo = itemView.findViewById(R.id.tv_id_no);
            mTvDoctor = itemView.findViewById(R.id.tv_doctor);
            mTvExpirationDate = itemView.findViewById(R.id.tv_expiration_date);
        }
    }
}
