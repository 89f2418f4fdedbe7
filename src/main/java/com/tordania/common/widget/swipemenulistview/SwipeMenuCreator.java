/*
 * Callback that fills in the SwipeMenu passed to create.
 */
package com.tordania.common.widget.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
