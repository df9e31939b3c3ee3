/*
 * Sets up and drives the main screen's navigation drawer: the toggle tied to the toolbar, the feed
 * list, and the My feeds and Bookmarks rows. The constructor runs setup in a fixed order: it
 * colours the headers, highlights the current row, builds the drawer toggle, fills the feed list
 * from the database manager and wires the click listeners. Row clicks go to the
 * OnFeedListClickedListener. The two settings buttons open FeedSettingsActivity for a result, and
 * the request code tells the activity what to refresh.
 */
package com.news.managers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.news.R;
import com.news.activity.FeedSettingsActivity;
import com.news.activity.MainActivity;
import com.news.adapters.feedAdapter.FeedListAdapter;
import com.news.adapters.feedAdapter.OnFeedListClickedListener;
import com.news.database.IDatabaseManager;
import com.news.databinding.ActivityMainBinding;
import com.news.databinding.NavMenuLayoutBinding;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;

public class NavMenuManager {

    /**
     * Request codes passed to startActivityForResult, so the activity's result handler can tell
     * whether the navigation data or the selected feeds changed.
     */
    public static final int UPDATE_NAVIGATION_DATA = 1;
    public static final int UPDATE_FEEDS_DATA = 2;

    private ActivityMainBinding activityMainBinding;
    private NavMenuLayoutBinding binding;
    private DrawerLayout drawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private Activity activity;
    private OnFeedListClickedListener clickListener;
    private FeedListAdapter feedListAdapter;
    private IDatabaseManager databaseManager;

    public NavMenuManager(Activity activity, ActivityMainBinding binding, IDatabaseManager databaseManager,
                          OnFeedListClickedListener clickListener) {
        this.activity = activity;
        activityMainBinding = binding;
        drawer = activityMainBinding.drawerLayout;
        this.databaseManager = databaseManager;
        this.clickListener = clickListener;
        // binding must be assigned before the calls below, since each of them reads it.
        this.binding = activityMainBinding.navMenuLayout;
        this.binding.llNavMenuHeader1.setBackgroundColor(ThemeUtil.getNavMenuHeaderBackgroundColor());
        this.binding.llNavMenuHeader2.setBackgroundColor(ThemeUtil.getNavMenuHeaderBackgroundColor());
        // initFeedList must run before updateFeedList can be called, because it creates
        // feedListAdapter.
        updateMyFeeds();
        initNavigation();
        initFeedList();
        setListeners();
    }

    public void updateMyFeeds() {
        // My feeds is highlighted only when the saved current feed id equals the My feeds key, and
        // Bookmarks is cleared in every case. updateBookmarks does the opposite, so at most one
        // row is highlighted at a time.
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            binding.llMyFeedsContainer.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        } else {
            binding.llMyFeedsContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        binding.llBookmarksContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    public void updateBookmarks() {
        binding.llBookmarksContainer.setBackgroundColor(ThemeUtil.getCellSelectedBackgroundColor());
        binding.llMyFeedsContainer.setBackgroundColor(Color.TRANSPARENT);
    }

    private void initNavigation(){
        // The activity must be a MainActivity, because the open and close callbacks cast it to
        // refresh the options menu.
        mDrawerToggle = new ActionBarDrawerToggle(activity, drawer, activityMainBinding.toolbarLayout.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                ((MainActivity) activity).supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                ((MainActivity) activity).supportInvalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Shifts the main content by the visible width of the drawer. A 300 px drawer at
                // offset 0.5 moves it 150 px, and fully open (1.0) moves it 300 px.
                float moveFactor = (drawerView.getWidth() * slideOffset);
                activityMainBinding.llMainContent.setTranslationX(moveFactor);
            }
        };
        drawer.addDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // syncState matches the drawer indicator to whether the drawer is currently open.
        mDrawerToggle.syncState();
    }

    private void initFeedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.listFeeds.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        binding.listFeeds.setItemAnimator(itemAnimator);
        // Lists the feeds the database manager returns sorted with hidden ones left out.
        // updateFeedList reloads the same query into this adapter.
        feedListAdapter = new FeedListAdapter(activity, databaseManager.getSortedAndExcludedHiddenFeeds(), null, clickListener);
        binding.listFeeds.setAdapter(feedListAdapter);
    }

    public void updateFeedList() {
        feedListAdapter.updateList(databaseManager.getSortedAndExcludedHiddenFeeds());
    }

    public void closeDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    private void setListeners() {
        binding.ibSettingsMyFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyFeedsSettingsClicked();
            }
        });
        binding.llMyFeedsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the listener directly, unlike onMyFeedsClicked, which skips the callback
                // and only closes the drawer when My feeds is already the current feed.
                clickListener.onMyFeedsClick();
            }
        });
        binding.llBookmarksContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onBookmarksClicked();
            }
        });
        binding.ibSettingsAllFeeds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAllFeedsSettingsClicked();
            }
        });
    }

    public DrawerLayout getDrawer() {
        return drawer;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    public void onMyFeedsClicked() {
        if (!PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            clickListener.onMyFeedsClick();
        } else {
            closeDrawer();
        }
    }

    public void onMyFeedsSettingsClicked() {
        startFeedSettingsActivity(FeedSettingsActivity.FEEDS_MODE_SELECTABLE, UPDATE_FEEDS_DATA);
    }

    public void onAllFeedsSettingsClicked() {
        startFeedSettingsActivity(FeedSettingsActivity.FEEDS_MODE_DRAGGABLE, UPDATE_NAVIGATION_DATA);
    }

    /**
     * feedsMode sets how FeedSettingsActivity presents the list: selectable mode is paired with
     * request code 2 for My feeds, and draggable mode with code 1 for all feeds.
     */
    private void startFeedSettingsActivity(int feedsMode, int requestCode) {
        Intent intent = new Intent(activity, FeedSettingsActivity.class);
        intent.putExtra(FeedSettingsActivity.KEY_FEEDS_MODE, feedsMode);
        activity.startActivityForResult(intent, requestCode);
    }

}
