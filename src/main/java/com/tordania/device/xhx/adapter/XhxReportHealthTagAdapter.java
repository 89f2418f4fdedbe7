package com.tordania.device.xhx.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordania.common.base.BaseAdapter;
import com.tordania.device.R;

import java.util.List;

/**
 * Health tags of one report item, drawn in the item's level colour; tags of a fair or poor level
 * (level 2 and up) are set in bold.
 */
public class XhxReportHealthTagAdapter extends BaseAdapter<String> {

    private int color;
    private int level;

    public XhxReportHealthTagAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.xhx_report_health_tag_item, parent, false);
        }
        TextView tagTv = convertView.findViewById(R.id.xhx_report_health_tag_tv_item);
        tagTv.setText(list.get(position));
        tagTv.setTextColor(color);
        tagTv.setTypeface(null, level >= 2 ? Typeface.BOLD : Typeface.NORMAL);
        return convertView;
    }
}
