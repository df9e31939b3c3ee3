package com.news.adapters.feedAdapter;

import com.news.database.Feed;

/**
 * Taps in the navigation drawer: My feeds, Bookmarks, or one feed.
 */
public interface OnFeedListClickedListener {

    void onMyFeedsClick();

    void onBookmarksClicked();

    void onFeedClicked(Feed feed);
}
