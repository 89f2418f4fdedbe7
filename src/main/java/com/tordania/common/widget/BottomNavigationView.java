/*
 * Builds a row of equally weighted tabs, each an icon over a title with a count badge at its top,
 * and tracks which tab is selected. init rebuilds all child views and three parallel lists indexed
 * by tab position, which refresh and setUnMsgs later read, so it must run before they do anything.
 * A tap goes through onTabClick, which asks the listener whether to switch, then updates
 * currentPosition, recolors every tab and reports the click.
 */
package com.tordania.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航：每个标签一个图标加文字，右上角可显示未读数
 */
public class BottomNavigationView extends LinearLayout {

    /**
     * icons, texts and badges are parallel lists: index i in each belongs to the same tab, and
     * init fills them in the same order.
     */
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private final List<BadgeView> badges = new ArrayList<>();
    /**
     * Icon resource ids indexed by tab position; refresh reads them for every tab, so each list
     * needs at least as many entries as there are titles.
     */
    private List<Integer> normalIcons;
    private List<Integer> selectedIcons;
    private int selectedColor;
    private int normalColor;
    private int currentPosition;
    private OnNavigationClickListener listener;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param textSize 文字大小（px）
     * @param position 初始选中的标签
     * @param iconSize 图标边长（px）
     */
    public void init(List<Integer> normalIcons, List<Integer> selectedIcons, List<String> titles, List<Integer> unMsgs,
                     int selectedColor, int normalColor, float textSize, int position, float iconSize) {
        // The tab count comes from titles alone; old views and lists are cleared first, so calling
        // init again replaces the tabs rather than appending to them.
        this.normalIcons = normalIcons;
        this.selectedIcons = selectedIcons;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        this.currentPosition = position;
        removeAllViews();
        icons.clear();
        texts.clear();
        badges.clear();
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams((int) iconSize, (int) iconSize));
            TextView text = new TextView(getContext());
            text.setText(titles.get(i));
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            item.addView(text);
            tab.addView(item, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            BadgeView badge = new BadgeView(getContext());
            badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.8f);
            tab.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            // Shifts the badge right from center by half the icon size, placing it over the icon's
            // right edge.
            badge.setTranslationX(iconSize / 2);
            final int index = i;
            // index is captured on each loop pass so every tab's click reports its own position.
            tab.setOnClickListener(v -> onTabClick(index));
            // Zero width with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            icons.add(icon);
            texts.add(text);
            badges.add(badge);
            // A missing or short unMsgs list gives 0, which hides the badge; this runs after the
            // badge is added to badges, so the index check in setUnMsgs passes.
            setUnMsgs(i, unMsgs != null && i < unMsgs.size() ? unMsgs.get(i) : 0);
        }
        // Applies selected and normal icons and colors once all tabs exist, using the position
        // passed in.
        refresh();
    }

    private void onTabClick(int position) {
        // Tapping the tab that is already selected skips the change check and only reports a
        // repeat click.
        if (position == currentPosition) {
            if (listener != null) {
                listener.onNavigationClickListener(true, position);
            }
            return;
        }
        // A listener returning false vetoes the switch and leaves the selection and visuals
        // unchanged; with no listener the switch always goes ahead.
        if (listener != null && !listener.onNavigationChangeClickListener(position)) {
            return;
        }
        currentPosition = position;
        refresh();
        if (listener != null) {
            listener.onNavigationClickListener(false, position);
        }
    }

    private void refresh() {
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == currentPosition;
            // Example: with position 1 of three tabs, tab 1 gets selectedIcons.get(1) and
            // selectedColor, while tabs 0 and 2 get their normal icon and color.
            icons.get(i).setImageResource(selected ? selectedIcons.get(i) : normalIcons.get(i));
            texts.get(i).setTextColor(selected ? selectedColor : normalColor);
        }
    }

    /**
     * 设置某个标签的未读数，0则隐藏角标，超过99显示99+
     */
    public void setUnMsgs(int position, int count) {
        // Out-of-range positions are ignored, including any call made before init.
        if (position < 0 || position >= badges.size()) {
            return;
        }
        BadgeView badge = badges.get(position);
        // A count of 120 shows "99+" and 5 shows "5"; 0 or a negative count hides the badge.
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setOnNavigationClickListener(OnNavigationClickListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationClickListener {
        /**
         * @param isRepeat 点击的是已选中的标签
         */
        void onNavigationClickListener(boolean isRepeat, int position);

        /**
         * @return false 时不切换
         */
        boolean onNavigationChangeClickListener(int position);
    }
}
