/*
 * Drives XListView's pull-to-refresh and its click-to-load footer with touch events and clicks,
 * counting how often onRefresh and onLoadMore run. It checks that one pull fires one refresh and
 * that the footer loads once until stopLoadMore. It also checks that setNoMoreEnable(true) stops
 * further loads.
 */
package com.tordania.common.widget.xlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private int refreshes;
    private int loads;

    @Test
    public void pullDownRefreshesAndTheFooterLoadsMoreUntilNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();

        // pull down 300px from the top
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // The moves go from y 60 to 310 in 50 px steps, 300 px below the down at y 10; the event
        // time reuses y as milliseconds.
        for (int y = 60; y <= 310; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, 50, 310, 0));
        assertEquals(1, refreshes);
        // Ends the refresh before the footer is tried.
        list.stopRefresh();

        // the footer is the last row; a click loads once until stopLoadMore
        View footer = list.getChildAt(list.getChildCount() - 1);
        footer.performClick();
        // The second click comes while the first load has not been stopped and adds none.
        footer.performClick();
        assertEquals(1, loads);
        list.stopLoadMore();
        footer.performClick();
        assertEquals(2, loads);

        // stopLoadMore comes first, so the next click shows that setNoMoreEnable(true) by itself
        // keeps the footer from loading.
        list.stopLoadMore();
        list.setNoMoreEnable(true);
        footer.performClick();
        assertEquals(2, loads);
    }
}
