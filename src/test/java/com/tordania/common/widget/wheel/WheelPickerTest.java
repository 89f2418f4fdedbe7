package com.tordania.common.widget.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelPickerTest {

    private WheelPicker wheel(List<String> data) {
        WheelPicker picker = new WheelPicker(RuntimeEnvironment.getApplication());
        picker.setData(data);
        picker.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        picker.layout(0, 0, 200, picker.getMeasuredHeight());
        return picker;
    }

    private static void drag(View view, float fromY, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void dragUpSelectsTheItemThatStopsInTheMiddle() {
        WheelPicker picker = wheel(Arrays.asList("1月", "2月", "3月", "4月", "5月"));
        picker.setSelectedItemPosition(1);
        List<Object[]> selected = new ArrayList<>();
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
        drag(picker, 10, 10 + picker.getMeasuredHeight() * 3);
        assertEquals(Arrays.asList(0), positions);
    }
}
