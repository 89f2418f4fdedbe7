/*
 * Checks that the home tab's more link starts NewsListActivity. It then checks that the news
 * screen shows three channels as tabs in a fixed order, and an article of the first channel in its
 * pager. The activity is built from the captured Intent, so any extras the click put in it reach
 * the screen.
 */
package com.tordania.common.ui.news.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.tordania.common.R;
import com.tordania.common.ui.main.MainActivity;
import com.tordania.common.ui.news.activity.NewsListActivity;
import com.tordania.testing.AppState;
import com.tordania.testing.Intents;
import com.tordania.testing.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The home page's "more" news opens the news screen with the default channels as tabs and their articles. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Before
    public void freshInstall() {
        AppState.fresh();
    }

    @Test
    public void theDefaultChannelsShowTheirArticles() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This id comes from the fz_main R class, while the other ids come from the common one.
        main.findViewById(com.tordania.fz_main.R.id.tv_news_more).performClick();
        Intent open = Intents.next(app);
        assertEquals(NewsListActivity.class.getName(), open.getComponent().getClassName());

        NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class, open).setup().get();
        ViewPager pager = news.findViewById(R.id.information_pager);
        // The pager must hold three pages and the tab strip three texts before the titles are
        // compared, since both may fill in after setup.
        Ui.until(() -> pager.getAdapter().getCount() == 3);
        Ui.until(() -> Ui.texts(news.findViewById(R.id.information_slide_view)).size() == 3);
        assertEquals(Arrays.asList("健康科普", "饮食营养", "运动健身"), Ui.texts(news.findViewById(R.id.information_slide_view)));
        // the first channel's newest article
        Ui.until(() -> Ui.texts(pager).contains("睡眠不足的危害"));
    }
}
