/*
 * Wraps a greenDAO-generated SQLite database that holds feeds, news heads and articles, behind
 * synchronized methods. Each public read or write first reopens the database through the helper.
 * That call replaces the shared database, DaoMaster, DaoSession and AsyncSession fields. The
 * method then runs its query, or queues async work, and clears the session's entity cache before
 * returning. Bulk writes go through the AsyncSession and block the caller for up to one second;
 * single-article inserts run directly on the session. Exceptions are caught, so failed reads
 * return an empty list, null, an empty string or zero.
 */
package com.news.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.news.R;
import com.news.utils.AppUtils;

import de.greenrobot.dao.async.AsyncOperation;
import de.greenrobot.dao.async.AsyncOperationListener;
import de.greenrobot.dao.async.AsyncSession;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatabaseManager implements AsyncOperationListener, IDatabaseManager {

    private DaoMaster.DevOpenHelper mHelper; // Opens the SQLite database.
    private DaoSession daoSession;           // The main entry point into greenDAO's API.
    private SQLiteDatabase database;         // The current SQLite database.
    private AsyncSession asyncSession;       // Runs database operations asynchronously.
    private Context context;
    private DaoMaster daoMaster;             // Used to manage the database.
    /**
     * Filled by onAsyncOperationCompleted from greenDAO's async worker thread; the copy-on-write
     * list lets that thread add entries without extra locking.
     */
    private List<AsyncOperation> completedOperations;
    private static DatabaseManager instance;


    public DatabaseManager(Context context) {

        this.context = context;
        // The file name comes from the db_name string resource; greenDAO's DevOpenHelper drops and
        // recreates all tables when the schema version rises, so stored rows do not survive such
        // an upgrade.
        mHelper = new DaoMaster.DevOpenHelper(this.context, context.getString(R.string.db_name), null);
        completedOperations = new CopyOnWriteArrayList<>();
    }

    @Override
    public void onAsyncOperationCompleted(AsyncOperation operation) {

        // Runs once for each finished operation queued on the AsyncSession, after setListener in
        // the open methods has registered this object.
        completedOperations.add(operation);
    }


    /**
     * Rebuilds the whole chain (database, DaoMaster, DaoSession, AsyncSession) on every call and
     * registers this object as listener, so a session from an earlier call is dropped rather than
     * reused.
     */
    public void openReadableDb() throws SQLiteException {

        database = mHelper.getReadableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    /**
     * Same chain as openReadableDb, but asks the helper for a writable database, which every
     * insert and delete path needs.
     */
    public void openWritableDb() throws SQLiteException {

        database = mHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
        asyncSession = daoSession.startAsyncSession();
        asyncSession.setListener(this);
    }

    @Override
    public void closeDbConnections() {

        // The session is cleared before the database closes, so no cached entities outlive the
        // connection.
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }

        if (database != null && database.isOpen())
            database.close();

        // Once mHelper is null, later open calls on this instance throw, and each method's catch
        // block turns that into an empty, null or zero result.
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Blocks for at most 1000 ms while queued async operations run; any work still pending after
     * that keeps running on the async thread after the caller returns.
     */
    private void assertWaitForCompletion1Sec() {

        asyncSession.waitForCompletion(1000);
        asyncSession.isCompleted();
    }

    /**
     * Replaces the whole FEED table while keeping user choices. Stored rows are read first, then a
     * delete of all rows is queued, then each incoming feed is queued for insert-or-replace,
     * carrying over sort and inMyFeed from the stored feed with the same domain. Example: stored
     * {domain a, sort 5, inMyFeed true} plus incoming {domain a} is written with sort 5 and
     * inMyFeed true. An incoming feed with domain b and no stored match keeps its own sort and
     * gets inMyFeed false.
     */
    @Override
    public synchronized void insertOrUpdateFeeds(ArrayList<Feed> feeds) {

        try {
            // Null or empty input returns before anything is opened, so the table is left as it
            // was.
            if (feeds == null || feeds.size() <= 0)
                return;

            openWritableDb();
            // getAllFeeds reopens the database and replaces the session fields, so the async
            // operations below run on the session it created; taking the snapshot before deleteAll
            // is queued keeps the stored values available for the merge.
            List<Feed> feedsDatabase = getAllFeeds();

            if (feedsDatabase.size() > 0) {
                // The async session runs queued operations in order, so this delete lands before
                // the inserts queued below.
                asyncSession.deleteAll(Feed.class);
            }

            for (Feed feed : feeds) {
                //set default values
                feed.setInMyFeed(false);

                //Get existing inMyFeed & sort value
                for (Feed f : feedsDatabase) {
                    // Null-safe, so a feed without a domain cannot abandon the feeds after the
                    // queued delete.
                    if (TextUtils.equals(feed.getDomain(), f.getDomain())) {
                        feed.setSort(f.getSort());
                        feed.setInMyFeed(f.getInMyFeed());
                        break;
                    }
                }
                asyncSession.insertOrReplace(feed);
            }
            assertWaitForCompletion1Sec();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the feeds as given in one async transaction: new ids are inserted and existing rows
     * overwritten, with no merge of stored sort or inMyFeed values.
     */
    @Override
    public synchronized void updateFeeds(ArrayList<Feed> feeds) {

        try {

            if (feeds == null || feeds.size() <= 0)
                return;

            openWritableDb();
            asyncSession.insertOrReplaceInTx(Feed.class, feeds);
            assertWaitForCompletion1Sec();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any failure yields an empty list, so callers cannot tell an error from an empty table.
     */
    @Override
    public synchronized ArrayList<Feed> getAllFeeds() {

        ArrayList<Feed> feedsArrayList = null;

        try {

            FeedDao feedDao;
            openReadableDb();
            feedDao = daoSession.getFeedDao();

            List<Feed> feeds = feedDao.loadAll();
            daoSession.clear();

            if (feeds != null) {
                feedsArrayList = new ArrayList<>(feeds);
            } else {
                feedsArrayList = new ArrayList<>();
            }

        } catch (Exception e) {

            feedsArrayList = new ArrayList<>();
        }

        return feedsArrayList;
    }

    @Override
    public synchronized Feed getFeedById(Long feedId) {

        Feed feed = null;

        try {

            FeedDao feedDao;
            openReadableDb();
            feedDao = daoSession.getFeedDao();

            feed = feedDao.load(feedId);
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return feed;
    }

    /**
     * Returns feeds whose hidden flag is false, highest sort first, with views breaking ties: sort
     * 2/views 30, then sort 2/views 10, then sort 1. A feed with HIDDEN NULL does not satisfy the
     * SQL equality, so it is left out too.
     */
    @Override
    public synchronized ArrayList<Feed> getSortedAndExcludedHiddenFeeds() {

        ArrayList<Feed> feedsArrayList = null;

        try {

            FeedDao feedDao;

            openReadableDb();
            feedDao = daoSession.getFeedDao();

            List<Feed> feeds = feedDao
                    .queryBuilder()
                    .where(FeedDao.Properties.Hidden.eq(Boolean.FALSE))
                    .orderDesc(FeedDao.Properties.Sort, FeedDao.Properties.Views)
                    .list();
            daoSession.clear();

            if (feeds != null) {
                feedsArrayList = new ArrayList<>(feeds);
            } else {
                feedsArrayList = new ArrayList<>();
            }

        } catch (Exception e) {

            feedsArrayList = new ArrayList<>();
        }

        return feedsArrayList;
    }

    /**
     * Only rows whose IN_MY_FEED is stored as true match; NULL counts as not in my feed.
     */
    @Override
    public synchronized ArrayList<Feed> getAllMyFeeds() {

        ArrayList<Feed> feedsArrayList = null;

        try {

            FeedDao feedDao;

            openReadableDb();
            feedDao = daoSession.getFeedDao();

            List<Feed> feeds = feedDao
                    .queryBuilder()
                    .where(FeedDao.Properties.InMyFeed.eq(Boolean.TRUE))
                    .list();
            daoSession.clear();

            if (feeds != null) {
                feedsArrayList = new ArrayList<>(feeds);
            } else {
                feedsArrayList = new ArrayList<>();
            }

        } catch (Exception e) {

            feedsArrayList = new ArrayList<>();
        }

        return feedsArrayList;
    }

    /**
     * Collects the ids of bookmarked articles and returns news heads with those same ids, newest
     * created_at first, so it relies on a bookmarked article and its news head sharing one id.
     */
    @Override
    public synchronized ArrayList<NewsHead> getBookmarksNewsHead() {

        ArrayList<NewsHead> newsHeadsArrayList = null;

        try {

            openReadableDb();
            ArticleDao articleDao = daoSession.getArticleDao();

            List<Article> articles = articleDao
                    .queryBuilder()
                    .where(ArticleDao.Properties.InBookmarks.eq(Boolean.TRUE))
                    .list();

            List<Long> newsHeadsId = new ArrayList<>();
            for (Article article : articles) {
                newsHeadsId.add(article.getId());
            }

            NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();
            QueryBuilder<NewsHead> qbNewsHeads = newsHeadDao
                    .queryBuilder()
                    .where(NewsHeadDao.Properties.Id.in(newsHeadsId))
                    .orderDesc(NewsHeadDao.Properties.Created_at);

            List<NewsHead> newsHeads = qbNewsHeads.list();
            daoSession.clear();

            if (newsHeads != null) {
                newsHeadsArrayList = new ArrayList<>(newsHeads);
            } else {
                newsHeadsArrayList = new ArrayList<>();
            }

        } catch (Exception e) {

            newsHeadsArrayList = new ArrayList<>();
        }

        return newsHeadsArrayList;
    }

    /**
     * Example: my-feed ids 3 and 7 build "3,7,", and the trailing comma is cut to give "3,7". With
     * no feeds, or on failure, the empty string is returned.
     */
    @Override
    public synchronized String getMyFeedsIds() {

        String myFeedsString = "";

        try {

            for (Feed feed : getAllMyFeeds()) {
                myFeedsString += feed.getId() + ",";
            }

            if (myFeedsString.contains(",")) {
                myFeedsString = myFeedsString.substring(0, myFeedsString.length() - 1);
            }

        } catch (Exception e) {

        }

        return myFeedsString;
    }

    /**
     * Pages through news heads of my feeds, 50 at a time, newest first. With after null it returns
     * the newest 50; otherwise it returns only heads created strictly before after, so passing the
     * created_at of a page's last head fetches the next page.
     */
    @Override
    public synchronized ArrayList<NewsHead> getNewsHeadByFeed(Long after) {

        ArrayList<NewsHead> newsHeadArrayList = null;

        try {

            openReadableDb();
            NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();
            // The nested getAllMyFeeds call reopens the database and replaces daoSession, while
            // newsHeadDao keeps the DAO taken from the session opened just above.
            Collection<String> feedIds = AppUtils.getFeedIdArray(getAllMyFeeds());
            QueryBuilder<NewsHead> newsHeadQueryBuilder = newsHeadDao.queryBuilder();

            if (after == null) {
                newsHeadQueryBuilder.where(NewsHeadDao.Properties.Feed_id.in(feedIds));
            } else {
                newsHeadQueryBuilder.where(NewsHeadDao.Properties.Feed_id.in(feedIds))
                        .where(NewsHeadDao.Properties.Created_at.lt(after));
            }

            newsHeadQueryBuilder.orderDesc(NewsHeadDao.Properties.Created_at).limit(50);
            List<NewsHead> newsHeads = newsHeadQueryBuilder.list();

            daoSession.clear();

            if (newsHeads != null) {

                newsHeadArrayList = new ArrayList<>(newsHeads);
            } else {
                newsHeadArrayList = new ArrayList<>();
            }
        } catch (Exception e) {

            newsHeadArrayList = new ArrayList<>();
        }

        return newsHeadArrayList;
    }

    @Override
    public synchronized NewsHead getNewsHeadById(Long newsHeadId) {

        NewsHead newsHead = null;

        try {

            openReadableDb();
            NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();
            newsHead = newsHeadDao.load(newsHeadId);
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return newsHead;
    }

    /**
     * Counts only heads whose feed is in my feeds, using the same feed-id filter as
     * getNewsHeadByFeed; any exception gives 0.
     */
    @Override
    public synchronized long getNewsHeadCount() {

        long newsHeadCount = 0;

        try {

            openReadableDb();
            NewsHeadDao newsHeadDao = daoSession.getNewsHeadDao();

            Collection<String> feedIds = AppUtils.getFeedIdArray(getAllMyFeeds());
            newsHeadCount = newsHeadDao.queryBuilder()
                    .where(NewsHeadDao.Properties.Feed_id.in(feedIds))
                    .count();

            daoSession.clear();

        } catch (Exception e) {

            newsHeadCount = 0;
        }

        return newsHeadCount;
    }

    /**
     * Null or empty input is ignored; otherwise all heads are inserted or replaced in one async
     * transaction, and the caller waits for it up to one second.
     */
    @Override
    public synchronized void insertOrUpdateNewsHeads(ArrayList<NewsHead> newsHeads) {

        try {
            if (newsHeads == null || newsHeads.size() <= 0)
                return;

            openWritableDb();
            asyncSession.insertOrReplaceInTx(NewsHead.class, newsHeads);
            assertWaitForCompletion1Sec();
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the bulk writes, this inserts or replaces the article synchronously on the session,
     * so the row is written before the method returns.
     */
    @Override
    public synchronized void insertArticle(Article article) {

        if (article == null)
            return;

        try {
            openWritableDb();
            daoSession.insertOrReplace(article);
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Article getArticleById(Long articleId) {

        Article article = null;

        try {
            openReadableDb();
            ArticleDao articleDao = daoSession.getArticleDao();
            article = articleDao.load(articleId);
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return article;
    }

    @Override
    public synchronized void cleanDBArticles() {

        try {

            openWritableDb();
            ArticleDao articleDao = daoSession.getArticleDao();

            // Cutoff is two days ago in seconds: 2*24*60*60*1000 = 172,800,000 ms, which fits in
            // an int, is subtracted from the clock and the result divided by 1000. Example: a
            // clock of 200,000,000 ms gives 27,200, and articles with Created_at below that are
            // candidates.
            long timeStampTwoDaysAgo = (System.currentTimeMillis() - (2 * 24 * 60 * 60 * 1000)) / 1000;

            // A NULL bookmark flag counts as not bookmarked, so such articles are also deleted
            // once they are old enough.
            WhereCondition whereConBookmarks = articleDao
                    .queryBuilder()
                    .or(ArticleDao.Properties.InBookmarks.isNull(), ArticleDao.Properties.InBookmarks.eq(Boolean.FALSE));

            WhereCondition whereConDate = articleDao.queryBuilder()
                    .and(ArticleDao.Properties.Created_at.lt(timeStampTwoDaysAgo), whereConBookmarks);

            List<Article> articles = articleDao
                    .queryBuilder()
                    .where(whereConDate)
                    .list();

            articleDao.deleteInTx(articles);
            daoSession.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes news heads of my feeds unless their id equals a bookmarked article's id; heads of
     * feeds outside my feeds are kept. headDao comes from the writable session opened here, even
     * though getAllMyFeeds replaces the daoSession field before the delete runs.
     */
    @Override
    public synchronized void cleanDBHeads() {

        try {

            openWritableDb();

            NewsHeadDao headDao = daoSession.getNewsHeadDao();

            QueryBuilder<Article> articleQueryBuilder = daoSession.getArticleDao().queryBuilder();
            articleQueryBuilder.where(ArticleDao.Properties.InBookmarks.eq(Boolean.TRUE));

            List<Article> articles = articleQueryBuilder.list();

            List<Long> articleIds = new ArrayList<>();
            for (Article a : articles) {
                articleIds.add(a.getId());
            }

            Collection<String> feedIds = AppUtils.getFeedIdArray(getAllMyFeeds());

            WhereCondition whereConFeeds = headDao.queryBuilder()
                    .and(NewsHeadDao.Properties.Feed_id.in(feedIds), NewsHeadDao.Properties.Id.notIn(articleIds));

            List<NewsHead> headList = headDao.queryBuilder()
                    .where(whereConFeeds)
                    .list();

            headDao.deleteInTx(headList);
            daoSession.clear();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
