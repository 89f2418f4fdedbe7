/*
 * Feeds health intervention rows into a RecyclerView. All rows gather in one private list: setData
 * appends a page and redraws, and clearData empties the list. For the row at a position,
 * onBindViewHolder copies title, content, create time and doctor name into four text views, which
 * the ViewHolder looks up once when the row is created.
 */
package com.tordania.fz_main.intervene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordania.fz_main.R;
import com.tordania.fz_main.intervene.model.HealthInterveneListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe： 健康干预列表
 */
public class HealthInterveneListAdapter extends RecyclerView.Adapter<HealthInterveneListAdapter.ViewHolder> {

	private final Context mContext;
	/**
	 * The adapter owns this list and the field is final, so pages are added in place and the
	 * caller's list is never kept.
	 */
	private final List<HealthInterveneListModel.ListModel> mList = new ArrayList<>();

	public HealthInterveneListAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Appends to the rows already held; clearData first to replace them.
	 */
	public void setData(List<HealthInterveneListModel.ListModel> list) {
		// ArrayList.addAll throws NullPointerException on a null argument, so callers must pass an
		// empty list instead of null.
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void clearData() {
		// Does not notify the RecyclerView. Follow it with setData, which is the call that
		// redraws, so that the screen matches the emptied list.
		mList.clear();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent for its layout params but not attached (false), because the
		// RecyclerView attaches the row itself.
		return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_intervene, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		HealthInterveneListModel.ListModel model = mList.get(position);
		holder.mTvTitle.setText(model.getTitle());
		holder.mTvContent.setText(model.getContent());
		holder.mTvDate.setText(model.getCreateTime());
		holder.mTvDoctor.setText(model.getDoctorName());
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView mTvTitle, mTvContent, mTvDate, mTvDoctor;

		public ViewHolder(View itemView) {
			super(itemView);
			mTvTitle = itemView.findViewById(R.id.tv_title);
			mTvContent = itemView.findViewById(R.id.tv_content);
			mTvDate = itemView.findViewById(R.id.tv_date);
			mTvDoctor = itemView.findViewById(R.id.tv_doctor);
		}
	}
}
