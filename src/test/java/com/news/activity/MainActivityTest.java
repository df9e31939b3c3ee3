/*
 * Robolectric tests of the main news list, each started through startMain against the local news
 * API with one or two chosen feeds. They cover loading the next page at the list's end, and
 * switching the drawer between one feed, bookmarks and my feeds. They also cover an ad row pushing
 * heads down, the loading dialog when a screen is destroyed mid-load, and stored heads showing
 * while offline.
 */
package com.news.activity;

import static com.news.TestUtil.await;
import static com.news.TestUtil.click;
import static com.news.TestUtil.setOnline;
import static com.news.TestUtil.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.news.App;
import com.news.R;
import com.news.adapters.NewsHeadsAdapter;
import com.news.database.NewsHead;
import com.news.managers.NavMenuManager;
import com.news.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.list_news);
    }

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    @Test
    public void listShowsMyFeedsNewestFirstAndItsEndLoadsTheNextPage() throws Exception {
        MainActivity main = startMain(1L, 2L);
        RecyclerView list = list(main);
        NewsHeadsAdapter adapter = (NewsHeadsAdapter) list.getAdapter();
        // The first page is expected to hold 50 heads drawn from both feeds, under the my-feeds
        // title.
        assertEquals(50, adapter.getItemCount());
        assertEquals(main.getString(R.string.myFeeds), title(main));
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Новости Один: новость номер 1", ((TextView) row.findViewById(R.id.tv_newsHeadTitle)).getText().toString());
        assertEquals("Новости Один", ((TextView) row.findViewById(R.id.tv_newsHeadSource)).getText().toString());
        // Timestamp of the last loaded head, kept to check that the next page reaches further back
        // in time.
        Long firstPageEnd = adapter.getLatesElementTimeStamp();

        // Scrolling to the last row must load a second page, reaching 100 items with an older last
        // timestamp. The stored-heads query for the first page's end timestamp must return 50.
        list.scrollToPosition(49);
        await(() -> adapter.getItemCount() == 100);
        assertTrue(adapter.getLatesElementTimeStamp() < firstPageEnd);
        ArrayList<NewsHead> stored = App.instance().getDatabaseManager().getNewsHeadByFeed(firstPageEnd);
        assertEquals(50, stored.size());
    }

    @Test
    public void drawerSwitchesBetweenOneFeedBookmarksAndMyFeeds() throws Exception {
        MainActivity main = startMain(1L);
        RecyclerView feeds = main.findViewById(R.id.list_feeds);
        // The drawer's feed list is laid out by hand so its rows exist, and three rows are
        // expected.
        feeds.measure(0, 0);
        feeds.layout(0, 0, 600, 1000);
        assertEquals(3, feeds.getAdapter().getItemCount());

        View feedRow = feeds.getLayoutManager().findViewByPosition(1);
        String feedTitle = ((TextView) feedRow.findViewById(R.id.tv_feedTitle)).getText().toString();
        // Tapping row 1 selects that feed. The wait covers both the list reload and the title
        // change, and the saved current feed id must name a feed with the same title.
        click(feedRow);
        await(() -> list(main).getAdapter().getItemCount() > 0 && title(main).equals(feedTitle));
        String feedId = PreferencesUtils.getCurrentFeedId();
        assertEquals(feedTitle, App.instance().getDatabaseManager().getFeedById(Long.valueOf(feedId)).getTitle());

        // No bookmarks exist in a fresh test, so the list is empty and the empty-state text shows.
        click(main.findViewById(R.id.ll_bookmarksContainer));
        assertEquals(main.getString(R.string.bookmarks), title(main));
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_emptyBookmarks).getVisibility());

        click(main.findViewById(R.id.ll_myFeedsContainer));
        assertEquals(PreferencesUtils.KEY_FOR_MY_FEEDS, PreferencesUtils.getCurrentFeedId());
        await(() -> list(main).getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.tv_emptyBookmarks).getVisibility());

        // The settings button must open FeedSettingsActivity for a result, in mode 2, with
        // NavMenuManager's request code.
        click(main.findViewById(R.id.ib_settingsAllFeeds));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FeedSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(2, settings.intent.getIntExtra(FeedSettingsActivity.KEY_FEEDS_MODE, 0));
        assertEquals(NavMenuManager.UPDATE_NAVIGATION_DATA, settings.requestCode);
    }

    /**
     * Returns null while no holder is bound at that position or the holder has no head title view,
     * as with an ad row, which keeps await polling.
     */
    private static String headTitle(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView title = holder == null ? null : holder.itemView.findViewById(R.id.tv_newsHeadTitle);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void anAdTakesARowOfItsOwnAndARefreshOnTopGivesTheRowBackToItsHead() throws Exception {
        MainActivity main = startMain(1L);
        RecyclerView list = list(main);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        // Scrolling binds row 3 so its title can be read. After setAd, the assertions expect the
        // ad at row 3 and that head at row 4.
        String fourth = await(() -> headTitle(list, 3));

        ((NewsHeadsAdapter) list.getAdapter()).setAd(new Object());
        await(() -> fourth.equals(headTitle(list, 4)));
        assertNull(headTitle(list, 3));

        // Choosing my feeds again reloads the list, after which the head is expected back at row
        // 3.
        click(main.findViewById(R.id.ll_myFeedsContainer));
        await(() -> fourth.equals(headTitle(list, 3)));
    }

    @Test
    public void aScreenClosedWhileLoadingLeavesTheNextOneItsOwnLoadingDialog() throws Exception {
        startMain(1L);
        // create alone starts loading and shows a dialog. Destroying the screen before loading
        // ends must dismiss that dialog, and the next screen must show a new dialog of its own.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).create();
        Dialog loading = ShadowDialog.getLatestDialog();
        closed.destroy();
        assertFalse(loading.isShowing());

        Robolectric.buildActivity(MainActivity.class).create();
        assertNotSame(loading, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void offlineTheStoredHeadsShow() throws Exception {
        startMain(1L, 2L);
        // The online start has stored 50 heads, so a new screen opened offline must show them from
        // the database.
        setOnline(false);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals(50, list(offline).getAdapter().getItemCount());
    }
}
