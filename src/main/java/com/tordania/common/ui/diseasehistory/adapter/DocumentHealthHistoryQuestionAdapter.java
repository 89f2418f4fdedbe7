package com.tordania.common.ui.diseasehistory.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.R;
import com.tordania.common.base.BaseAdapter;
import com.tordania.common.databinding.HealthHistoryQuestionItemBinding;
import com.tordania.common.ui.diseasehistory.bean.DocumentBaseDataOptionBean;

import java.util.List;

/**
 * 既往史问题的选项格子：选中的选项（其值在 selList 中）高亮
 */
public class DocumentHealthHistoryQuestionAdapter extends BaseAdapter<DocumentBaseDataOptionBean> {
    private List<String> selList;

    public DocumentHealthHistoryQuestionAdapter(Context context, List<DocumentBaseDataOptionBean> list) {
        super(context, list);
    }

    public void setSelList(List<String> selList) {
        this.selList = selList;
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        HealthHistoryQuestionItemBinding binding;
        if (convertView == null) {
            binding = HealthHistoryQuestionItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (HealthHistoryQuestionItemBinding) convertView.getTag();
        }
        DocumentBaseDataOptionBean bean = list.get(position);
        binding.historyQuestionTvItem.setText(bean.getText());
        boolean selected = selList != null && selList.contains(bean.getValue());
        binding.historyQuestionTvItem.setSelected(selected);
        binding.historyQuestionTvItem.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.black));
        binding.historyQuestionTvItem.setBackgroundColor(context.getResources().getColor(selected ? R.color.actionbar_color : R.color.white));
        return convertView;
    }
}
