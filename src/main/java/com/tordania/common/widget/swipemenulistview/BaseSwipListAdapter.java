/*
 * Base list adapter whose rows each report whether swiping is enabled.
 */
package com.tordania.common.widget.swipemenulistview;

import android.widget.BaseAdapter;

public abstract class BaseSwipListAdapter extends BaseAdapter {

	/**
	 * 默认可以所有都可以滑动
	 */
	public boolean getSwipEnableByPosition(int position){
		// All rows are swipeable unless a subclass overrides this.
		return true;
	}
}
