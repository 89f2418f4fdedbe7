/*
 * Drives the news list reached from the home tab. The toolbar menu item with id 100 opens a
 * PopupWindow that holds a GridView of channels. Every channel is selected, and a long press and
 * drag moves the first channel onto the third. Saving must then show the tabs in the swapped
 * order, and an article must open in InformationDetailActivity. The list before records the
 * channel titles in grid order. After Collections.swap it becomes the expected order for both the
 * grid and the tab strip.
 */
package com.tordania.common.ui.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tordania.common.R;
import com.tordania.common.bean.InformationListBean;
import com.tordania.common.bean.InformationTabBean;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.serve.information.activity.InformationDetailActivity;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** News "更多" on the home tab: the channel menu opens from the toolbar, a drag reorders, save shows the tabs in that order, and an article opens from them. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void channelMenuDragReordersTheTabs() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_news_more).performClick();
        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, Intents.next(app)).setup().visible().get();

        Toolbar toolbar = news.findViewById(R.id.toolbar);
        // The test waits for the item with id 100 to exist in the toolbar menu, then performs its
        // action as a tap would.
        Ui.until(() -> toolbar.getMenu().findItem(100) != null);
        toolbar.getMenu().performIdentifierAction(100, 0);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        GridView grid = menu.getContentView().findViewById(R.id.information_popup_gv);
        // At least three channels are needed because the drag targets index 2. Every item must
        // also have a child view, so that getChildAt(i) below matches item i.
        Ui.until(() -> grid.getCount() >= 3 && grid.getChildCount() == grid.getCount());

        // every channel picked in the menu
        List<String> before = new ArrayList<>();
        // Only channels that are not yet selected get clicked, while every title is recorded in
        // grid order, for example [A, B, C].
        for (int i = 0; i < grid.getCount(); i++) {
            InformationTabBean.ItemsBean channel = (InformationTabBean.ItemsBean) grid.getItemAtPosition(i);
            if (!channel.isSelected()) {
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
            before.add(channel.getTitle());
        }
        // The test waits for the layout pass the clicks requested, so the child positions read
        // below are current.
        Ui.until(() -> !grid.isLayoutRequested());

        // a long press picks the first channel up, moving over the third swaps them, letting go shows it again
        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);
        // All three touch events share down as their down time; the move and the up are stamped
        // 900 and 1000 ms after it.
        long down = SystemClock.uptimeMillis();
        // The coordinates are one pixel inside a cell's top-left corner, so the touch lands on
        // that cell and not on its neighbour.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, first.getLeft() + 1, first.getTop() + 1, 0));
        // The main looper clock is advanced past the long-press timeout plus the tap timeout plus
        // 50 ms. This lets the grid's long-press handling run while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50));
        // The first cell's name turning INVISIBLE is the sign that the channel has been picked up.
        Ui.until(() -> grid.getChildAt(0).findViewById(R.id.information_popup_name_tv_item).getVisibility() == View.INVISIBLE);
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_MOVE, third.getLeft() + 1, third.getTop() + 1, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, third.getLeft() + 1, third.getTop() + 1, 0));
        // Once every cell shows text again after the drop, the grid must read before with indexes
        // 0 and 2 swapped: [A, B, C] becomes [C, B, A].
        Ui.until(() -> Ui.texts(grid).size() == grid.getCount());
        Collections.swap(before, 0, 2);
        assertEquals(before, Ui.texts(grid));

        // save: the tabs in the new order
        menu.getContentView().findViewById(R.id.information_popup_save_tv).performClick();
        assertTrue(!menu.isShowing());
        // The tab strip must show the same swapped list after saving.
        Ui.until(() -> Ui.texts(news.findViewById(R.id.information_slide_view)).size() == before.size());
        assertEquals(before, Ui.texts(news.findViewById(R.id.information_slide_view)));

        // the first tab's articles: a row opens the article
        ListView articles = news.findViewById(R.id.information_xlv);
        // More than two laid-out rows are needed because row 1 is clicked. The bean at position 1
        // then supplies the title that the detail screen must show.
        Ui.until(() -> articles.getChildCount() > 2 && !articles.isLayoutRequested());
        articles.performItemClick(articles.getChildAt(1), 1, articles.getItemIdAtPosition(1));
        InformationListBean.ItemsBean article = (InformationListBean.ItemsBean) articles.getItemAtPosition(1);
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class, Intents.next(app)).setup().get();
        TextView title = detail.findViewById(R.id.information_detail_title_tv);
        // contentEquals compares the String with the CharSequence from getText. Waiting covers a
        // title that is filled in after setup.
        Ui.until(() -> article.getTitle().contentEquals(title.getText()));
    }
}
