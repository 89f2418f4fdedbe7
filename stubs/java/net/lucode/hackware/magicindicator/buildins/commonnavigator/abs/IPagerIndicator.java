// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served here: only the members the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

public interface IPagerIndicator {
    /** the bounds of each title, left to right */
    void onPositionDataProvide(List<RectF> titleBounds);

    void onPageSelected(int position);
}
