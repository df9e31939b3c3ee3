/*
 * Runs the splash screen against a local NewsApiServer started before each test and checks where
 * start-up leads: device registration, stored feeds, push topic subscriptions, the offline retry
 * panel, re-registration after a refused token, and an article id passed on from a link. Most
 * tests call startAndWaitForNext, which runs the splash activity on an intent and returns the
 * intent it starts next. The offline test builds the activity itself so that it can click the
 * retry button.
 */
package com.news.activity;

import static com.news.TestUtil.await;
import static com.news.TestUtil.click;
import static com.news.TestUtil.setOnline;
import static com.news.TestUtil.startAndWaitForNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;
import com.news.App;
import com.news.database.Feed;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Kept so each test can count registrations through registeredLangs.
     */
    private NewsApiServer server;

    @Before
    public void setUp() throws Exception {
        server = NewsApiServer.start();
    }

    @Test
    public void onlineStartRegistersStoresFeedsSubscribesAndOpensMain() {
        // Feed 2 is stored before start with the title "old", in my feed and sort 7; after sync it
        // must take the server's title and keep both local choices.
        Feed mine = new Feed(2L, "old", null, "two.news.example", null, 0, false, true, 7);
        App.instance().getDatabaseManager().updateFeeds(new ArrayList<>(Arrays.asList(mine)));
        // Counting beforehand lets the test check for exactly one new registration, whatever
        // earlier tests registered.
        int registrations = server.registeredLangs.size();

        Intent next = startAndWaitForNext(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("KEY_NEWS_ID"));
        assertEquals(registrations + 1, server.registeredLangs.size());
        assertEquals("ru", server.registeredLangs.get(registrations));
        // A completed registration leaves a 64-character token from the server in preferences.
        assertEquals(64, PreferencesUtils.getToken().length());
        // Sync leaves four feeds in total, the server's list merged with the local feed 2.
        assertEquals(4, App.instance().getDatabaseManager().getAllFeeds().size());
        Feed kept = App.instance().getDatabaseManager().getFeedById(2L);
        assertEquals("Вести Два", kept.getTitle());
        assertTrue(kept.getInMyFeed());
        assertEquals(Integer.valueOf(7), kept.getSort());
        // Feed 2, the one chosen in my feed, gets a topic for its domain next to "all";
        // one.news.example is a server feed that is not chosen, so it gets none.
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(Arrays.asList("all", "two.news.example")));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("one.news.example"));
    }

    @Test
    public void offlineFirstStartShowsRetryAndRetryGoesOnOnceOnline() {
        // Offline on a first start, the splash shows the internet error panel instead of moving
        // on.
        setOnline(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View panel = splash.findViewById(com.news.R.id.ll_internetError);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // A retry while still offline must leave the panel up.
        click(splash.findViewById(com.news.R.id.btn_refresh));
        assertEquals(View.VISIBLE, panel.getVisibility());

        setOnline(true);
        click(splash.findViewById(com.news.R.id.btn_refresh));
        // Once online, the retry goes on to the main screen; the start happens asynchronously, so
        // the test polls for it.
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedTokenRegistersAgain() {
        // The stored app version equals the running one, which leaves the refused "not-issued"
        // token as the only cause of the new registration checked below.
        PreferencesUtils.saveToken("not-issued");
        PreferencesUtils.saveAppVersion(AppUtils.getVersionCode());
        String refused = PreferencesUtils.getToken();
        int registrations = server.registeredLangs.size();

        Intent next = startAndWaitForNext(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(registrations + 1, server.registeredLangs.size());
        assertNotEquals(refused, PreferencesUtils.getToken());
    }

    @Test
    public void dynamicLinkHandsOnItsArticleIdAndABadOneIsDropped() {
        // A numeric articleId in the link becomes an int KEY_NEWS_ID extra on the main intent, and
        // the main screen then opens ArticleActivity with the same id as a long extra.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse("https://news.example/open?articleId=1005"));
        Intent main = startAndWaitForNext(link);
        assertEquals(1005, main.getIntExtra("KEY_NEWS_ID", 0));
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent article = shadowOf(opened).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(1005L, article.getLongExtra("KEY_NEWS_ID", 0));

        // A non-numeric articleId still leads to the main screen, just without any KEY_NEWS_ID
        // extra.
        Intent bad = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .setData(Uri.parse("https://news.example/open?articleId=abc"));
        assertFalse(startAndWaitForNext(bad).hasExtra("KEY_NEWS_ID"));
    }
}
