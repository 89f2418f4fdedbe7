/*
 * Fills list rows that each show one health-data card from a HealthCardBean: its name, an icon
 * picked by the bean's numeric type, and then either a prompt or the latest reading. createView
 * reuses recycled rows through a ViewHolder kept in the view tag, then branches on the bean's
 * value. A missing value hides the time/source row and shows a hint chosen by type. A present
 * value shows value, unit, time and source, except that type 11 values are parsed as JSON to pull
 * out a heart rate.
 */
package com.tordania.common.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.HealthCardBean;
import com.tordania.common.bean.HealthDataBean;
import com.tordania.common.databinding.HealthCard2ItemBinding;
import com.tordania.common.util.DateUtils;

import java.util.List;

/**
 * The list and inflater used below come from BaseAdapter, and each position of list yields one
 * card.
 */
public class HealthCardAdapter extends BaseAdapter<HealthCardBean> {


    public HealthCardAdapter(Context context, List<HealthCardBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view created here always carries its ViewHolder as its tag, so the cast in the else
        // branch holds as long as convertView was produced by this adapter.
        if (convertView == null) {
            HealthCard2ItemBinding healthCard2ItemBinding = HealthCard2ItemBinding.inflate(inflater, parent, false);
            convertView = healthCard2ItemBinding.getRoot();
            holder = new ViewHolder(healthCard2ItemBinding);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mHealthCardNameTv.setText(list.get(position).getCardName());

        // The value is read once and drives both the empty test and the displayed text.
        String value = list.get(position).getValue();

        int type = list.get(position).getType();
        // Only the icon depends on type here. A type outside the listed cases sets no image, so a
        // recycled row keeps the icon it showed before.
        switch (type) {
            case 7:
                //连接心率
                holder.mCardImage.setImageResource(R.mipmap.ic_card_heart);
                break;
            case 4:
                //睡眠时间
                holder.mCardImage.setImageResource(R.mipmap.ic_card_sleep);
                break;
            case 3:
                //今日运动数据
                holder.mCardImage.setImageResource(R.mipmap.ic_card_sport);
                break;
            case 5:
                //体重
                holder.mCardImage.setImageResource(R.mipmap.ic_card_weight);
                break;
            case 6:
                //血压
                holder.mCardImage.setImageResource(R.mipmap.ic_card_bp);
                break;
            case 8:
                //血糖
                holder.mCardImage.setImageResource(R.mipmap.ic_card_bs);
                break;
            case 9:
                //血氧
                holder.mCardImage.setImageResource(R.mipmap.ic_card_bo);
                break;
            case 11:
                //心电
                holder.mCardImage.setImageResource(R.mipmap.ic_card_ecg);
                break;
            case 10:
                //体温
                holder.mCardImage.setImageResource(R.mipmap.ic_card_tem);
                break;
            case 12:
                //喝水时间
                holder.mCardImage.setImageResource(R.mipmap.ic_card_water);
                break;
            case 13:
                //HRV
                holder.mCardImage.setImageResource(R.mipmap.ic_card_hrv);
                break;
            case 14:
                //PSY
                holder.mCardImage.setImageResource(R.mipmap.ic_card_stress);
                break;
        }

        // Three forms count as no data: null or empty, the literal text "null", and "无". Any of
        // them shows the hint instead of a reading.
        if (TextUtils.isEmpty(value) || "null".equals(value) || "无".equals(value)) {
            holder.mHealthCardTimeLayout.setVisibility(View.GONE);
            holder.mHealthCardHintTv.setVisibility(View.VISIBLE);
            // Each type gets its own two-line hint, split by \n. As with the icon, an unlisted
            // type leaves whatever hint text the recycled row already had.
            switch (type) {
                case 7:
                    //连接心率
                    holder.mHealthCardHintTv.setText("连接心率\n掌握心率变化");
                    break;
                case 4:
                    //睡眠时间
                    holder.mHealthCardHintTv.setText("很久没有更新了\n测测睡眠数据");
                    break;
                case 3:
                    //今日运动数据
                    holder.mHealthCardHintTv.setText("保持活力\n记录每一次锻炼");
                    break;
                case 5:
                    //体重
                    holder.mHealthCardHintTv.setText("连接设备\n开启体重管理");
                    break;
                case 6:
                    //血压
                    holder.mHealthCardHintTv.setText("关注血压\n掌握血压变化");
                    break;
                case 11:
                    //心电
                    holder.mHealthCardHintTv.setText("关注心电\n掌握心电变化");
                    break;
                case 8:
                    //血糖
                    holder.mHealthCardHintTv.setText("关注血糖\n预防控制糖尿病");
                    break;
                case 9:
                    //血氧
                    holder.mHealthCardHintTv.setText("关注血氧\n提升心肺能力");
                    break;
                case 10:
                    //体温
                    holder.mHealthCardHintTv.setText("关注体温\n掌握体温变化小心感冒哦");
                    break;
                case 12:
                    //喝水时间
                    holder.mHealthCardHintTv.setText("关注饮水\n每天应该喝八杯水");
                    break;
                case 13:
                    //HRV
                    holder.mHealthCardHintTv.setText("关注心率变异性\n掌握心率波动变化");
                    break;
                case 14:
                    //PSY
                    //压力
                    holder.mHealthCardHintTv.setText("关注压力\n了解身心健康");
                    break;
            }

            // Value and unit are cleared so a recycled row does not keep a previous card's reading
            // behind the hint.
            holder.mHealthCardValueTv.setText("");
            holder.mHealthCardUnitTv.setText("");
        } else {
            // Type 11 holds a JSON object rather than a display value, so only its heart rate is
            // shown, always with the unit bpm instead of the bean's own unit.
            if (type == 11) {
                try {
                    // Every backslash is removed before parsing so escaped quotes become plain
                    // JSON, e.g. {\"k\":1} becomes {"k":1}. Backslashes inside string values are
                    // removed as well.
                    HealthDataBean.EcgBean ecg = JSON.parseObject(value.replace("\\", ""), HealthDataBean.EcgBean.class);
                    holder.mHealthCardValueTv.setText(ecg.getHeartRate() + "");
                    holder.mHealthCardUnitTv.setText("bpm");
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.mHealthCardValueTv.setText("");
                    holder.mHealthCardUnitTv.setText("");
                }
            } else {
                holder.mHealthCardValueTv.setText(value);
                holder.mHealthCardUnitTv.setText(list.get(position).getUnit());
            }
            // The hint and the time/source row are switched back here because a recycled view may
            // come from the empty branch with them the other way round.
            holder.mHealthCardHintTv.setVisibility(View.GONE);
            holder.mHealthCardTimeLayout.setVisibility(View.VISIBLE);

            String time = list.get(position).getLatestTime();
            // An empty time shows nothing. Otherwise the raw string is handed to
            // DateUtils.getTimeBeforeForYmdhms and its result is shown.
            holder.mHealthCardTimeTv.setText(TextUtils.isEmpty(time) ? "" : DateUtils.getTimeBeforeForYmdhms(time));

            String source = list.get(position).getSource();
            holder.mHealthCardSourceTv.setText(TextUtils.isEmpty(source) ? "" : source);
        }
        return convertView;
    }

    /**
     * Holds the views of one inflated HealthCard2ItemBinding and is stored as the row view's tag,
     * so recycled rows skip inflation and lookups.
     */
    static class ViewHolder {
        TextView mHealthCardNameTv;
        TextView mHealthCardTimeTv;
        TextView mHealthCardSourceTv;
        LinearLayout mHealthCardTimeLayout;
        LinearLayout mHealthCardValueLayout;
        TextView mHealthCardHintTv;
        TextView mHealthCardValueTv;
        TextView mHealthCardUnitTv;

        ImageView mCardImage;

        ViewHolder(HealthCard2ItemBinding healthCardBinding) {
            mHealthCardNameTv = healthCardBinding.healthCardNameTv;
            mHealthCardTimeTv = healthCardBinding.healthCardTimeTv;
            mHealthCardSourceTv = healthCardBinding.healthCardSourceTv;
            mHealthCardTimeLayout = healthCardBinding.healthCardTimeLayout;
            mHealthCardHintTv = healthCardBinding.healthCardHintTv;
            mHealthCardValueTv = healthCardBinding.healthCardValueTv;
            mHealthCardUnitTv = healthCardBinding.healthCardUnitTv;
            mCardImage = healthCardBinding.healthCardImageItem;
        }
    }
}
