/*
 * Declares the storage operations DatabaseManager implements for feeds, news heads and articles:
 * list queries, single loads by id, bulk insert-or-replace writes, cleanup deletions, and closing
 * the connection.
 */
package com.news.database;

import java.util.ArrayList;

public interface IDatabaseManager {

    void closeDbConnections();

    ArrayList<Feed> getAllFeeds();

    void insertOrUpdateFeeds(ArrayList<Feed> feeds);

    void updateFeeds(ArrayList<Feed> feeds);

    ArrayList<Feed> getSortedAndExcludedHiddenFeeds();

    ArrayList<Feed> getAllMyFeeds();

    ArrayList<NewsHead> getBookmarksNewsHead();

    String getMyFeedsIds();

    ArrayList<NewsHead> getNewsHeadByFeed(Long after);

    NewsHead getNewsHeadById(Long newsHeadId);

    long getNewsHeadCount();

    void insertOrUpdateNewsHeads(ArrayList<NewsHead> newsHeads);

    void insertArticle(Article article);

    Article getArticleById(Long articleId);

    void cleanDBArticles();

    void cleanDBHeads();

    Feed getFeedById(Long feedId);
}
