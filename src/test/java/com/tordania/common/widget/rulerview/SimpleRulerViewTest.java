/*
 * Builds SimpleRulerView as a weight ruler from 0 to 200 in steps of 0.1, with 10 px between
 * ticks, measured and laid out at 300 by 60 px. Drags are fed as raw touch events. The
 * value-change listener records each position and value pair in changes, and the last pair is what
 * the ruler settled on. The tests check that the selected index follows the drag distance in
 * ticks, rounds to the nearest tick and is held at both ends.
 */
package com.tordania.common.widget.rulerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.tordania.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SimpleRulerViewTest {

    /**
     * Shared by the listener of every ruler a test builds; assertions read only its last element.
     */
    private final List<float[]> changes = new ArrayList<>();

    private SimpleRulerView weightRuler() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ruler_minValue, "0")
                .addAttribute(R.attr.ruler_maxValue, "200")
                .addAttribute(R.attr.ruler_intervalValue, "0.1")
                .addAttribute(R.attr.ruler_intervalDistance, "10px")
                .build();
        // The view has no parent, so measure and layout are called by hand to give it its 300 px
        // width.
        SimpleRulerView ruler = new SimpleRulerView(RuntimeEnvironment.getApplication(), attrs);
        ruler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        ruler.layout(0, 0, 300, 60);
        // The reported value is the position times the 0.1 interval from a minimum of 0. For
        // example, 503 gives 50.3 and 2000 gives 200.
        ruler.setOnValueChangeListener((view, position, value) -> changes.add(new float[]{position, value}));
        return ruler;
    }

    // a slow drag (one second per step) so that no fling follows
    private static void drag(View view, float fromX, float toX) {
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, fromX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, toX, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, toX, 30, 0));
    }

    @Test
    public void dragLeftPicksTheTickUnderTheCentreLine() {
        SimpleRulerView ruler = weightRuler();
        ruler.setSelectedIndex(500);

        // A 30 px drag to the left at 10 px per tick moves the selection 3 ticks up, from 500 to
        // 503.
        drag(ruler, 200, 170);

        assertEquals(503, ruler.getSelectedIndex());
        float[] last = changes.get(changes.size() - 1);
        assertEquals(503, (int) last[0]);
        assertEquals(50.3f, last[1], 0.0001f);
    }

    @Test
    public void dragSnapsToTheNearestTickAndStopsAtTheEnds() {
        SimpleRulerView ruler = weightRuler();
        ruler.setSelectedIndex(500);
        // 2.4 ticks to the left snaps back to 2
        drag(ruler, 200, 176);
        assertEquals(502, ruler.getSelectedIndex());

        // far past the start stays on the first tick, whose value is the minimum
        ruler.setSelectedIndex(3);
        // From index 3, a 190 px drag to the right asks for 19 ticks below it, so the index is
        // held at 0.
        drag(ruler, 100, 290);
        assertEquals(0, ruler.getSelectedIndex());
        assertEquals(0f, changes.get(changes.size() - 1)[1], 0f);

        // and past the end on the last one (200 kg = index 2000)
        ruler.setSelectedIndex(1998);
        // From 1998, a 280 px drag to the left asks for 28 ticks more, and the index stops at
        // 2000, whose value is 2000 × 0.1 = 200.
        drag(ruler, 290, 10);
        assertEquals(2000, ruler.getSelectedIndex());
        assertEquals(200f, changes.get(changes.size() - 1)[1], 0.0001f);
    }
}
