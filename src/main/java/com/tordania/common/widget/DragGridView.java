package com.tordania.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 资讯栏目选择用的网格（高度展开为全部内容）
 */
public class DragGridView extends CustomGridView {

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
