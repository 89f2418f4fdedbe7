package com.tordania.common.ui.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tordania.common.base.BaseAdapter;
import com.tordania.common.bean.ShareBean;
import com.tordania.common.databinding.PopupDefaultShareItemBinding;

import java.util.List;

/**
 * 分享弹窗的平台格子：图标与名称
 */
public class ShareGvAdapter extends BaseAdapter<ShareBean> {

    public ShareGvAdapter(Context context, List<ShareBean> list) {
        super(context, list);
    }

    @Override
    public View createView(int position, View convertView, ViewGroup parent) {
        PopupDefaultShareItemBinding binding;
        if (convertView == null) {
            binding = PopupDefaultShareItemBinding.inflate(inflater, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (PopupDefaultShareItemBinding) convertView.getTag();
        }
        ShareBean bean = list.get(position);
        binding.shareNameTvItem.setText(bean.name);
        if (bean.image != -1) {
            binding.shareImageItem.setImageResource(bean.image);
        }
        return convertView;
    }
}
