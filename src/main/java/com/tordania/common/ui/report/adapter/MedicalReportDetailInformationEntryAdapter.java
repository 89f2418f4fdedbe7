package com.tordania.common.ui.report.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.databinding.MedicalReportDetailInformationEntryItemBinding;

import java.util.List;

/**
 * 体检结果项列表：每行一个检查项（名称、结果、单位）
 */
public class MedicalReportDetailInformationEntryAdapter extends BaseAdapter<String> {

    public MedicalReportDetailInformationEntryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        MedicalReportDetailInformationEntryItemBinding binding;
        if (convertView == null) {
            binding = MedicalReportDetailInformationEntryItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (MedicalReportDetailInformationEntryItemBinding) convertView.getTag();
        }
        binding.mRDIEntryNameTvItem.setText(list.get(position));
        return convertView;
    }
}
