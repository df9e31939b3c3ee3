/*
 * Shows the user's non-hidden feeds in a list in one of two modes, chosen by an intent extra:
 * picking which feeds belong to "my feeds", or reordering them by drag. onCreate reads the mode
 * and sets the title, then initFeedList loads the feeds and sets the adapter up for that mode. The
 * same feedItems list object goes to the adapter and is later written back by the save methods.
 * The Done text view saves according to the mode, and back navigation checks that at least one
 * feed is still selected before leaving selectable mode.
 */
package com.news.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.news.App;
import com.news.R;
import com.news.adapters.feedAdapter.FeedItemTouchHelperCallback;
import com.news.adapters.feedAdapter.FeedListAdapter;
import com.news.adapters.feedAdapter.OnStartDragListener;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.utils.ThemeUtil;

import java.util.ArrayList;

public class FeedSettingsActivity extends BaseActivity implements OnStartDragListener {


    public static final String KEY_FEEDS_MODE = "KEY_FEEDS_MODE";

    public static final int FEEDS_MODE_SELECTABLE = 1;
    public static final int FEEDS_MODE_DRAGGABLE = 2;

    @BindView(R.id.list_feeds)
    RecyclerView listFeeds;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menuDoneTV)
    TextView menuDoneTV;

    private ArrayList<Feed> feedItems;

    private RecyclerView.LayoutManager mLayoutManager;
    private ItemTouchHelper mItemTouchHelper;

    private IDatabaseManager databaseManager;
    private int currentMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_settings);
        ButterKnife.bind(this);

        databaseManager = App.instance().getDatabaseManager();
        // A missing extra falls back to selectable mode.
        currentMode = getIntent().getIntExtra(KEY_FEEDS_MODE, FEEDS_MODE_SELECTABLE);
        setTitle(toolbar, getString(currentMode == FEEDS_MODE_SELECTABLE ? R.string.settingsFeedMyTitle : R.string.settingsFeedAllTitle));
        // The up arrow is hidden, but a home item press is still routed through
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        initFeedList();

        // The Done view replaces a menu action, so its click handler chooses the save path by
        // mode; a mode other than 1 or 2 makes it do nothing.
        menuDoneTV.setTextColor(ThemeUtil.getMainAppColor());
        menuDoneTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (currentMode) {
                    case FEEDS_MODE_SELECTABLE:
                        saveSelectedFeeds();
                        break;
                    case FEEDS_MODE_DRAGGABLE:
                        saveSortedFeeds();
                        break;
                }
            }
        });
    }

    private void initFeedList() {
        listFeeds.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);

        listFeeds.setLayoutManager(mLayoutManager);
        feedItems = databaseManager.getSortedAndExcludedHiddenFeeds();

        // The adapter holds the same list that saveSelectedFeeds and saveSortedFeeds pass to
        // updateFeeds.
        FeedListAdapter adapter = new FeedListAdapter(this, feedItems, this, null);
        switch (currentMode) {
            case FEEDS_MODE_SELECTABLE:
                adapter.setSelectableList();
                break;
            case FEEDS_MODE_DRAGGABLE:
                adapter.setDragableList();

                // The touch helper exists only in draggable mode, so onStartDrag depends on drags
                // being started only there.
                FeedItemTouchHelperCallback itemTouchCallback = new FeedItemTouchHelperCallback(adapter);
                mItemTouchHelper = new ItemTouchHelper(itemTouchCallback);
                mItemTouchHelper.attachToRecyclerView(listFeeds);
                break;
        }

        listFeeds.setAdapter(adapter);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through onBackPressed so the empty-selection check also applies here.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    private void saveSelectedFeeds() {
        databaseManager.updateFeeds(feedItems);

        // The database is queried again after the write, so the check reflects what was actually
        // stored; with no feed selected, the screen stays open and shows an error.
        if (databaseManager.getAllMyFeeds().size() == 0) {
            alertError(getString(R.string.myFeedsError));
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void saveSortedFeeds() {
        // Sort values count down from the list size by position, so the top row gets the largest
        // value: with 3 feeds, positions 0, 1 and 2 get 3, 2 and 1.
        for (int i = 0; i < feedItems.size(); i++) {
            feedItems.get(i).setSort(feedItems.size() - i);
        }

        databaseManager.updateFeeds(feedItems);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In selectable mode, leaving is blocked while no feed is selected. In draggable mode, the
        // screen closes without saving the order and without setting a result.
        if (currentMode == FEEDS_MODE_SELECTABLE && databaseManager.getAllMyFeeds().size() == 0) {
            alertError(getString(R.string.myFeedsError));
        } else {
            finish();
        }
    }
}
