/*
 * Exercises the app's database manager on feeds, news heads and articles: merging API feeds with
 * local choices, ordering the visible feeds, paging heads by creation time, and cleaning old rows.
 * Which heads are counted and returned depends on the current feed id stored in PreferencesUtils,
 * so the head tests save one before querying.
 */
package com.news.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.news.App;
import com.news.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {

    private IDatabaseManager db;

    @Before
    public void setUp() {
        db = App.instance().getDatabaseManager();
    }

    /**
     * Every title is "Feed " plus the id, for example "Feed 1"; null for mine or sort stands for a
     * field left unset, as in the API batch of the first test.
     */
    private static Feed feed(long id, String domain, int views, boolean hidden, Boolean mine, Integer sort) {
        return new Feed(id, "Feed " + id, null, domain, null, views, hidden, mine, sort);
    }

    private static ArrayList<Feed> list(Feed... feeds) {
        return new ArrayList<>(Arrays.asList(feeds));
    }

    @Test
    public void feedsFromTheApiKeepSortAndMyFeedChoice() {
        // Local state: feed 1 is in my feed with sort 9, feed 2 is not chosen and has sort 1.
        db.updateFeeds(list(feed(1, "a", 5, false, true, 9), feed(2, "b", 5, false, false, 1)));

        // The API batch has no choice or sort; the merge must keep feed 1's choice and sort 9
        // while taking its new views of 50, add feeds 3 and 4 as unchosen, and store feed 4
        // despite its null domain.
        db.insertOrUpdateFeeds(list(feed(4, null, 40, false, null, null), feed(1, "a", 50, false, null, null),
                feed(2, "b", 60, false, null, null), feed(3, "c", 70, false, null, null)));

        assertEquals(4, db.getAllFeeds().size());
        assertTrue(db.getFeedById(1L).getInMyFeed());
        assertEquals(Integer.valueOf(9), db.getFeedById(1L).getSort());
        assertEquals(Integer.valueOf(50), db.getFeedById(1L).getViews());
        assertFalse(db.getFeedById(3L).getInMyFeed());
        assertEquals("1", db.getMyFeedsIds());
    }

    @Test
    public void visibleFeedsLeaveOutHiddenOnesAndOrderBySortThenViews() {
        // Feed 3 comes first with the highest sort of 2, then among sort 1 feed 2 with 30 views
        // comes before feed 1 with 10; feed 4 has sort 3 but is hidden and left out.
        db.updateFeeds(list(feed(1, "a", 10, false, false, 1), feed(2, "b", 30, false, false, 1),
                feed(3, "c", 5, false, false, 2), feed(4, "d", 99, true, false, 3)));

        ArrayList<Feed> feeds = db.getSortedAndExcludedHiddenFeeds();

        assertEquals(3, feeds.size());
        assertEquals(Long.valueOf(3), feeds.get(0).getId());
        assertEquals(Long.valueOf(2), feeds.get(1).getId());
        assertEquals(Long.valueOf(1), feeds.get(2).getId());
    }

    @Test
    public void headsOfTheChosenFeedsPageByCreatedAtFiftyAtATime() {
        db.updateFeeds(list(feed(1, "a", 1, false, true, 1), feed(2, "b", 1, false, true, 1), feed(3, "c", 1, false, false, 1)));
        PreferencesUtils.saveCurrentFeedId(PreferencesUtils.KEY_FOR_MY_FEEDS);
        ArrayList<NewsHead> heads = new ArrayList<>();
        for (long i = 0; i < 60; i++) {
            // Ids 100 to 159 rotate over feeds 1, 2 and 3 (20 each) and get older as i grows;
            // feeds 1 and 2 are chosen, so 40 heads count.
            heads.add(new NewsHead(100 + i, "head " + i, null, null, 1 + i % 3, 1000 - i, 1000 - i));
        }
        db.insertOrUpdateNewsHeads(heads);

        ArrayList<NewsHead> first = db.getNewsHeadByFeed(null);
        assertEquals(40, db.getNewsHeadCount());
        assertEquals(40, first.size());
        assertEquals(Long.valueOf(100), first.get(0).getId());
        assertEquals("Feed 1", first.get(0).getFeed().getTitle());
        // The cursor is exclusive: first[9] is i = 13, created at 987, and 30 chosen heads are
        // older, starting with first[10].
        ArrayList<NewsHead> older = db.getNewsHeadByFeed(first.get(9).getCreated_at());
        assertEquals(30, older.size());
        assertEquals(first.get(10).getId(), older.get(0).getId());

        for (long i = 60; i < 130; i++) {
            // Seventy more heads for feed 1 bring the chosen total to 110, and one page is capped
            // at 50.
            heads.add(new NewsHead(100 + i, "head " + i, null, null, 1L, 1000 - i, 1000 - i));
        }
        db.insertOrUpdateNewsHeads(heads);
        assertEquals(50, db.getNewsHeadByFeed(null).size());

        // Feed 3 alone keeps its 20 heads, because the second batch went only to feed 1.
        PreferencesUtils.saveCurrentFeedId("3");
        assertEquals(20, db.getNewsHeadCount());
    }

    @Test
    public void cleaningKeepsBookmarksAndRecentArticlesAndBookmarksComeBackAsHeads() {
        // Timestamps are in seconds; old is three days before now.
        long now = System.currentTimeMillis() / 1000;
        long old = now - 3 * 24 * 3600;
        db.insertArticle(new Article(1L, "old", null, null, 1L, old, old, true, null));
        // Article 2 is marked as a bookmark through the last argument, article 3 is not, and
        // article 1 leaves it null.
        db.insertArticle(new Article(2L, "old bookmark", null, null, 1L, old, old, null, true));
        db.insertArticle(new Article(3L, "new", null, null, 1L, now, now, null, false));
        db.insertOrUpdateNewsHeads(new ArrayList<>(Arrays.asList(new NewsHead(2L, "old bookmark", null, null, 1L, old, old),
                new NewsHead(3L, "new", null, null, 1L, now, now))));

        // Cleaning removes the old article 1 and keeps the old bookmark 2 and the recent article
        // 3.
        db.cleanDBArticles();

        assertNull(db.getArticleById(1L));
        assertNotNull(db.getArticleById(2L));
        assertNotNull(db.getArticleById(3L));
        ArrayList<NewsHead> bookmarks = db.getBookmarksNewsHead();
        assertEquals(1, bookmarks.size());
        assertEquals(Long.valueOf(2), bookmarks.get(0).getId());

        // With feed 1 chosen, cleaning heads keeps head 2, whose article is a bookmark, and
        // removes head 3 even though it is recent.
        db.updateFeeds(list(feed(1, "a", 1, false, true, 1)));
        PreferencesUtils.saveCurrentFeedId(PreferencesUtils.KEY_FOR_MY_FEEDS);
        db.cleanDBHeads();
        assertNotNull(db.getNewsHeadById(2L));
        assertNull(db.getNewsHeadById(3L));
    }
}
