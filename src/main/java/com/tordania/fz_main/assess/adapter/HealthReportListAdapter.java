/*
 * Lists health reports with the respondent's name and a status label, plus a button whose text and
 * action depend on the status code. Pending rows open the questionnaire screen with the report id.
 * Finished rows first request storage permissions and only on grant open the PDF screen with the
 * report's URL. setData appends data for paging and clearData empties the list without refreshing
 * the view.
 */
package com.tordania.fz_main.assess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tordania.common.widget.RoundedButton;
import com.tordania.fz_main.R;
import com.tordania.fz_main.assess.activity.HealthReportAssessActivity;
import com.tordania.fz_main.assess.activity.HealthReportPdfActivity;
import com.tordania.fz_main.assess.model.HealthReportListModel;
import com.zxing.code.PermissionsManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康报告列表adapter
 *
 */
public class HealthReportListAdapter extends RecyclerView.Adapter<HealthReportListAdapter.ViewHolder> {

    /**
     * Grows with every setData call; only clearData shrinks it.
     */
    private List<HealthReportListModel.ListBean> mList;
    private Context mContext;

    public HealthReportListAdapter(Context context) {
        this.mList = new ArrayList<>();
        this.mContext = context;
    }

    /**
     * Adds to the rows already present instead of replacing them, so callers call clearData first
     * to start over.
     */
    public void setData(List<HealthReportListModel.ListBean> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // No notify here; the view updates on the next setData.
        mList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_health_report_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HealthReportListModel.ListBean listBean = mList.get(position);
        // Every row gets the same fixed title.
        holder.mTvTitle.setText("健康报告");
        // Fills the respondent's name into the localized label prefix.
        holder.mTvName.setText(String.format("问卷人：%s", listBean.getPeopleName()));

        // Status arrives as a string code. "10" is waiting for the questionnaire, "20" and "200"
        // both show as generating, and "300" is finished. Any other code clears the status text
        // and hides the button.
        switch (listBean.getStatus()) {
            // getStatus must not return null, because a switch on a null String throws
            // NullPointerException.
            case "10":
                //待问卷
                holder.mTvStatus.setText("待问卷");
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE7E13));
                holder.mBtnOpt.setText("立即填写");
                holder.mBtnOpt.setVisibility(View.VISIBLE);
                // A new listener is set on each bind since holders are reused across rows with
                // different report ids.
                holder.mBtnOpt.setOnClickListener(v -> HealthReportAssessActivity.launch(mContext, listBean.getId()));
                break;
            case "20":
            case "200":
                //生成中
                holder.mTvStatus.setText("生成中");
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_1095DA));
                // The button is hidden for generating reports, so no action can be started from
                // these rows.
                holder.mBtnOpt.setVisibility(View.GONE);
                break;
            case "300":
                //已完成
                holder.mTvStatus.setText("已完成");
                holder.mTvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_FE7E13));
                holder.mBtnOpt.setText("查看报告");
                holder.mBtnOpt.setVisibility(View.VISIBLE);
                holder.mBtnOpt.setOnClickListener(v -> {
                    //查看报告
                    PermissionsManger.with(mContext).checkPermissions(new PermissionsManger.OnRequestPermissionsCallbackListener() {
                        @Override
                        public void onGranted() {
                            HealthReportPdfActivity.launch(mContext, listBean.getPdfUrl());
                        }

                        @Override
                        public void onDenied() {

                        }
                    }, "/文件存储/", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
                });
                break;
            default:
                holder.mTvStatus.setText("");
                holder.mBtnOpt.setVisibility(View.GONE);
                // Clears the listener so a recycled holder keeps no click action from the row it
                // showed before.
                holder.mBtnOpt.setOnClickListener(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTitle;
        TextView mTvName;
        TextView mTvTime;
        TextView mTvStatus;
        RoundedButton mBtnOpt;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            mBtnOpt = (RoundedButton) itemView.findViewById(R.id.btn_opt);
        }
    }
}
