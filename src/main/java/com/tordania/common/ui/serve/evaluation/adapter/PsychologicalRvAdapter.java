/*
 * Binds a list of HealthEvaluationBean items into rows for a RecyclerView, using the inflater,
 * list and click listener supplied by BaseRecyclerViewAdapter. Each row shows name, question
 * count, tested count, a minutes figure derived from the question count, and an icon. Only the
 * first row shows the "hot" label. Row taps are reported to the listener by position.
 */
package com.tordania.common.ui.serve.evaluation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordania.common.R;
import com.tordania.common.base.BaseRecyclerViewAdapter;
import com.tordania.common.bean.HealthEvaluationBean;
import com.tordania.common.util.CommonImageLoader;
import com.tordania.common.widget.roundimage.RoundedImageView;

import java.util.List;

public class PsychologicalRvAdapter extends BaseRecyclerViewAdapter<HealthEvaluationBean, PsychologicalRvAdapter.ViewHolder> {

    public PsychologicalRvAdapter(Context ctx, List<HealthEvaluationBean> list) {
        super(ctx, list);
    }

    @Override
    public PsychologicalRvAdapter.ViewHolder createRecyclerViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing false leaves the attach to the RecyclerView, while the parent still supplies
        // layout parameters.
        View view = inflater.inflate(R.layout.psychological_rv_item, viewGroup, false);
        PsychologicalRvAdapter.ViewHolder viewHolder = new PsychologicalRvAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onRecyclerBindViewHolder(PsychologicalRvAdapter.ViewHolder viewHolder, final int position) {
        // Recycled holders keep their last visibility, so this is set on every bind, and the block
        // below then overrides it for rows other than the first.
        viewHolder.mHotTv.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        viewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Reports the position captured at bind time, and nothing happens if no
                    // listener has been set.
                    listener.onItemClick(position);
                }
            }
        });
        if (position == 0) {
            viewHolder.mHotTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so every row stays the same height as the first.
            viewHolder.mHotTv.setVisibility(View.INVISIBLE);
        }

        viewHolder.mNameTv.setText(list.get(position).getName());
        viewHolder.mQuestionNumberTv.setText(list.get(position).getQuestionCount() + "个问题");
        viewHolder.mPeopleNumberTv.setText(list.get(position).getCount() + "人已测");
        // Integer maths multiplies the question count by 30 and then divides by 60, which rounds
        // half the count down, so 7 questions give 210 / 60 = 3 and 1 question gives 0.
        viewHolder.mTimeTv.setText((list.get(position).getQuestionCount() * 30 / 60) + "分钟");

        CommonImageLoader.displayImage(list.get(position).getIcoUri(), viewHolder.mImage);
    }


    /**
     * Looks each child view up once when the holder is made, so binding only sets values on views
     * it already holds.
     */
    static class ViewHolder extends BaseRecyclerViewAdapter.RecyclerViewHolder {
        TextView mNameTv;
        RoundedImageView mImage;
        TextView mPeopleNumberTv;
        TextView mQuestionNumberTv;
        TextView mTimeTv;
        TextView mHotTv;
        RelativeLayout mLayout;

        ViewHolder(View view) {
            super(view);
            mNameTv = (TextView) view.findViewById(R.id.psy_name_tv_item);
            mImage = (RoundedImageView) view.findViewById(R.id.psy_layout_image_item);
            mPeopleNumberTv = (TextView) view.findViewById(R.id.psy_people_number_tv_item);
            mQuestionNumberTv = (TextView) view.findViewById(R.id.psy_question_number_tv_item);
            mTimeTv = (TextView) view.findViewById(R.id.psy_time_tv_item);
            mHotTv = (TextView) view.findViewById(R.id.psy_hot_tv_item);
            mLayout = (RelativeLayout) view.findViewById(R.id.psy_layout_item);
        }
    }
}
