/*
 * Robolectric tests of the article screen. Each test starts the app against the local news API
 * with feed 1 chosen, then opens ArticleActivity either by tapping a news head or with an explicit
 * id list. Each waits for the article fragment's page to fill in before checking titles, the HTML
 * handed to the WebView, database flags, menu actions and outgoing intents. The page helper polls
 * the fragment manager, so these checks rely on await running the main looper.
 */
package com.news.activity;

import static com.news.TestUtil.await;
import static com.news.TestUtil.click;
import static com.news.TestUtil.setOnline;
import static com.news.TestUtil.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.news.App;
import com.news.R;
import com.news.database.Article;
import com.news.database.ArticleDao;
import com.news.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * Builds the extras the screen reads: the pager's article ids as an Integer list, and the id
     * to show as a long.
     */
    private static ArticleActivity open(long id, Integer... ids) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)
                .putIntegerArrayListExtra("KEY_NEWS_IDS_LIST", new ArrayList<>(Arrays.asList(ids)))
                .putExtra("KEY_NEWS_ID", id);
        return Robolectric.buildActivity(ArticleActivity.class, intent).setup().visible().get();
    }

    private static View page(ArticleActivity activity, int id) {
        // Polls until a fragment whose KEY_ID argument equals the id has a view with a non-empty
        // title, so a page that is attached but still empty is not returned early. await fails the
        // test if that never happens.
        return await(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment.getArguments().getInt(ArticleFragment.KEY_ID) == id && fragment.getView() != null
                        && ((TextView) fragment.getView().findViewById(R.id.tv_articleTitle)).length() > 0) {
                    return fragment.getView();
                }
            }
            return null;
        });
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aHeadOpensItsArticleWhichDownloadsCountsAsReadAndSwipesToItsNeighbours() throws Exception {
        // Row 1 is the second head. The test expects its id to be 1001 and the pager to show it as
        // item 1, between 1000 and 1002.
        MainActivity main = startMain(1L);
        RecyclerView list = main.findViewById(R.id.list_news);
        click(list.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll_newsHeadMainContainer));
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(1001L, intent.getLongExtra("KEY_NEWS_ID", 0));

        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().visible().get();
        ViewPager pager = activity.findViewById(R.id.vp_articles);
        assertEquals(1, pager.getCurrentItem());
        View page = page(activity, 1001);
        assertEquals("Новости Один: новость номер 2", text(page, R.id.tv_articleTitle));
        assertEquals("Новости Один", text(page, R.id.tv_articleSource));
        // The WebView's last loadDataWithBaseURL data is the full HTML page. It must contain an
        // image tag and reference the bundled Roboto font asset.
        String html = shadowOf((WebView) page.findViewById(R.id.wv_articleText)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<img src="));
        assertTrue(html.contains("file:///android_asset/fonts/type_roboto.ttf"));
        // The read flag is set asynchronously, so it is polled rather than asserted at once.
        await(() -> App.instance().getDatabaseManager().getArticleById(1001L).getIs_red());
        assertEquals("Новости Один", activity.getSupportActionBar().getTitle().toString());

        // setCurrentItem stands in for a swipe, and page() then waits for the neighbouring
        // fragment to load its own article by id.
        pager.setCurrentItem(2);
        assertEquals("Новости Один: новость номер 3", text(page(activity, 1002), R.id.tv_articleTitle));
        pager.setCurrentItem(0);
        assertEquals("Новости Один: новость номер 1", text(page(activity, 1000), R.id.tv_articleTitle));
    }

    @Test
    public void menuBookmarksAndUnbookmarksAndSharesTheLink() throws Exception {
        startMain(1L);
        // The id list holds a single item, so the pager holds only article 1003.
        ArticleActivity activity = open(1003L, 1003);
        page(activity, 1003);

        // The same menu item toggles. The first selection stores the bookmark, leaving exactly one
        // bookmarked head, and the second removes it.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bookmark));
        assertTrue(App.instance().getDatabaseManager().getArticleById(1003L).getInBookmarks());
        assertEquals(1, App.instance().getDatabaseManager().getBookmarksNewsHead().size());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_bookmark));
        assertFalse(App.instance().getDatabaseManager().getArticleById(1003L).getInBookmarks());

        // Share starts an ACTION_CHOOSER whose inner intent, under EXTRA_INTENT, carries the
        // article's link as its text.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://one.news.example/news/1003", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toWebPassesTheInterstitialWithoutPremiumAndGoesStraightWithIt() throws Exception {
        startMain(1L);
        ArticleActivity activity = open(1004L, 1004);
        View page = page(activity, 1004);

        // Without premium the tap passes through an interstitial first, so the browser intent is
        // awaited. After savePremium, the same tap is expected to start it at once, with no wait.
        click(page.findViewById(R.id.btn_toWeb));
        Intent browser = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://one.news.example/news/1004", browser.getDataString());

        PreferencesUtils.savePremium();
        click(page.findViewById(R.id.btn_toWeb));
        assertEquals("https://one.news.example/news/1004", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anImageOfTheBodyOpensFullImageWhichClosesOnAnInvalidUrl() throws Exception {
        startMain(1L);
        ArticleActivity activity = open(1000L, 1000);
        page(activity, 1000);
        ArticleFragment fragment = (ArticleFragment) activity.getSupportFragmentManager().getFragments().get(0);

        // Calls the page's JavaScript bridge directly with an image URL on the local server, and
        // expects FullImageActivity to be started and to stay open.
        fragment.new ArticleJavascriptInterface().onCallImage("http://127.0.0.1:8089/img/article1000.png");
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImageActivity.class.getName(), full.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(FullImageActivity.class, full).setup().get().isFinishing());

        // The same intent, now with an unparseable URL, must make FullImageActivity finish during
        // setup.
        full.putExtra(FullImageActivity.KEY_IMAGE_URL, "not a url");
        assertTrue(Robolectric.buildActivity(FullImageActivity.class, full).setup().get().isFinishing());
    }

    @Test
    public void aScriptInTheServersBodyIsLeftOutOfThePage() throws Exception {
        startMain(1L);
        // Epoch seconds, passed for both time arguments of the inserted Article.
        long now = System.currentTimeMillis() / 1000;
        App.instance().getDatabaseManager().insertArticle(new Article(1006L, "Статья с виджетом",
                "<p>Текст статьи.</p><script src=\"https://one.news.example/widget.js\"></script>"
                        + "<p><img src=\"/img/photo.png\" onclick=\"zoom(this)\"></p>",
                "https://one.news.example/news/1006", 1L, now, now, true, false));
        View page = page(open(1006L, 1006), 1006);

        String html = shadowOf((WebView) page.findViewById(R.id.wv_articleText)).getLastLoadDataWithBaseURL().data;
        // The expected page tail has the script element and the onclick attribute removed, and the
        // root-relative src made absolute against the article's host over http.
        assertTrue(html.endsWith("<body><p>Текст статьи.</p><p><img src=\"http://one.news.example/img/photo.png\"></p></body></HTML>"));
    }

    @Test
    public void offlineWithoutTheArticleShowsTheErrorPanelAndItsRetryLoadsItOnline() throws Exception {
        startMain(1L);
        // The device goes offline before the screen opens, and article 1010 is not in the
        // database, so the fragment can only show its error panel.
        setOnline(false);
        ArticleActivity activity = open(1010L, 1010);
        View panel = await(() -> {
            Fragment fragment = activity.getSupportFragmentManager().getFragments().get(0);
            // Returns null until the fragment's view exists, which keeps await polling.
            return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.ll_internetError);
        });
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0, articleRows()); // the page built from the head is not stored as a read article

        setOnline(true);
        // The retry button is found through the panel's parent. Once back online, the panel hides
        // at once, and the article is then fetched and stored, leaving exactly one row.
        click(((View) panel.getParent()).findViewById(R.id.btn_checkInternet));
        assertEquals(View.GONE, panel.getVisibility());
        await(() -> App.instance().getDatabaseManager().getArticleById(1010L));
        assertNotNull(App.instance().getDatabaseManager().getArticleById(1010L).getText_html());
        assertEquals(1, articleRows());
    }

    /**
     * Counts the article table's rows by opening the app's database file read-only, so the count
     * reflects what was actually written.
     */
    private static long articleRows() {
        Context app = RuntimeEnvironment.getApplication();
        String path = app.getDatabasePath(app.getString(R.string.db_name)).getPath();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)) {
            return DatabaseUtils.queryNumEntries(db, ArticleDao.TABLENAME);
        }
    }
}
