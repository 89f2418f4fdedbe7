/*
 * Tests WheelPicker's touch handling and selection with real touch events on a 200 px wide picker
 * that measures its own height. The tests take one row as a fifth of the measured height. A slow
 * drag sends a single move and an up, a second apart. The fling test instead advances the main
 * looper in 16 ms frames and calls computeScroll on each frame to carry the scroll to its end.
 * Each check expects the listener to report once, with the item and its position, after the wheel
 * comes to rest.
 */
package com.tordania.common.widget.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickerTest {

    private WheelPicker wheel(List<String> data) {
        WheelPicker picker = new WheelPicker(RuntimeEnvironment.getApplication());
        picker.setData(data);
        // An UNSPECIFIED height lets the picker choose its own height, which layout then uses.
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        picker.layout(0, 0, 200, picker.getMeasuredHeight());
        return picker;
    }

    private static void drag(View view, float fromY, float toY) {
        // The single move covers the whole distance, and the up repeats its y a second later, so
        // the offset comes from the drag alone.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void dragUpSelectsTheItemThatStopsInTheMiddle() {
        WheelPicker picker = wheel(Arrays.asList("1月", "2月", "3月", "4月", "5月"));
        // From index 1, dragging up 2.3 rows moves 2.3 items forward; the 0.3 is dropped and the
        // wheel settles on index 3.
        picker.setSelectedItemPosition(1);
        List<Object[]> selected = new ArrayList<>();
        // Registered after setSelectedItemPosition, so only the drag's selection is recorded.
        picker.setOnItemSelectedListener((p, data, position) -> selected.add(new Object[]{data, position}));
        // one row is a fifth of the wheel's height; drag up two rows and a bit
        float row = picker.getMeasuredHeight() / 5f;

        drag(picker, 150, 150 - 2.3f * row);

        assertEquals(3, picker.getCurrentItemPosition());
        assertEquals(1, selected.size());
        assertEquals("4月", selected.get(0)[0]);
        assertEquals(3, selected.get(0)[1]);
    }

    @Test
    public void selectionStaysInsideTheData() {
        WheelPicker picker = wheel(new ArrayList<>(Arrays.asList("28", "29", "30", "31")));
        picker.setSelectedItemPosition(3);
        // a shorter month keeps the last day
        picker.setData(Arrays.asList("28", "29"));
        assertEquals(1, picker.getCurrentItemPosition());

        // dragging far down stops on the first item
        List<Integer> positions = new ArrayList<>();
        picker.setOnItemSelectedListener((p, data, position) -> positions.add(position));
        // Three whole heights downward from index 1 would pass index 0 by far; the wheel stops at
        // 0 and reports it once.
        drag(picker, 10, 10 + picker.getMeasuredHeight() * 3);
        assertEquals(Arrays.asList(0), positions);
    }

    @Test
    public void flingStopsOnAnItemAndReportsIt() {
        List<String> days = new ArrayList<>();
        // A hundred items leave room for the fling to travel.
        for (int i = 1; i <= 100; i++) days.add(String.valueOf(i));
        WheelPicker picker = wheel(days);
        List<Integer> positions = new ArrayList<>();
        picker.setOnItemSelectedListener((p, data, position) -> positions.add(position));
        // a quick flick up by one row, then the frames until the wheel has stopped
        float row = picker.getMeasuredHeight() / 5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 150, 0));
        // The move and the up come 10 ms apart over one row, a fast release that the picker
        // carries on as a fling.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 150 - row / 2, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 150 - row, 0));
        // 600 frames of 16 ms make 9.6 s of looper time, and computeScroll is called by hand on
        // each frame to advance the scroll.
        for (int frame = 0; frame < 600; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            picker.computeScroll();
        }

        // Exactly one report after the fling ends, and it matches the current position.
        assertEquals(1, positions.size());
        assertEquals(picker.getCurrentItemPosition(), (int) positions.get(0));
        // the fling carried the wheel past the row that was dragged
        assertTrue(positions.get(0) > 1);
    }
}
