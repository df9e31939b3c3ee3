/*
 * Robolectric tests of the feed settings screen in its two modes, run over three feeds stored
 * before each test: One, Two and Three, with sort values 30, 20 and 10. In selectable mode the
 * screen must refuse an empty choice and save the checked ids. In draggable mode it must save the
 * dragged order.
 */
package com.news.activity;

import static com.news.TestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.news.App;
import com.news.R;
import com.news.adapters.feedAdapter.FeedListAdapter;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FeedSettingsActivityTest {

    private IDatabaseManager db;

    @Before
    public void setUp() {
        // One is the only feed marked as chosen, which is why row 0 starts checked in the
        // selectable test.
        db = App.instance().getDatabaseManager();
        db.updateFeeds(new ArrayList<>(Arrays.asList(
                new Feed(1L, "One", null, "one", null, 30, false, true, 0),
                new Feed(2L, "Two", null, "two", null, 20, false, false, 0),
                new Feed(3L, "Three", null, "three", null, 10, false, false, 0))));
    }

    private static FeedSettingsActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedSettingsActivity.class)
                .putExtra(FeedSettingsActivity.KEY_FEEDS_MODE, mode);
        FeedSettingsActivity activity = Robolectric.buildActivity(FeedSettingsActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.list_feeds);
        // The list is measured and laid out by hand into a 600×1000 box so that findViewByPosition
        // can return bound rows.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1000);
        return activity;
    }

    private static CheckBox check(FeedSettingsActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.list_feeds);
        return list.getLayoutManager().findViewByPosition(position).findViewById(R.id.cb_feed);
    }

    @Test
    public void chosenFeedsAreSavedAndAnEmptyChoiceIsRefused() {
        FeedSettingsActivity activity = open(FeedSettingsActivity.FEEDS_MODE_SELECTABLE);
        assertTrue(check(activity, 0).isChecked());

        // Unchecking the only chosen feed and pressing done must show an alert and keep the screen
        // open. Back is refused as well while nothing is chosen.
        click(check(activity, 0));
        click(activity.findViewById(R.id.menuDoneTV));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // Checking rows 1 and 2 makes Two and Three the choice, which is saved as their ids joined
        // by a comma.
        click(check(activity, 1));
        click(check(activity, 2));
        click(activity.findViewById(R.id.menuDoneTV));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2,3", db.getMyFeedsIds());
    }

    @Test
    public void draggedOrderIsSavedWithTheFirstRowHighest() {
        FeedSettingsActivity activity = open(FeedSettingsActivity.FEEDS_MODE_DRAGGABLE);
        RecyclerView list = activity.findViewById(R.id.list_feeds);
        ((FeedListAdapter) list.getAdapter()).onItemMove(2, 0);

        // Moving row 2 to the top gives the order Three, One, Two. On done, the first row gets the
        // highest sort, 3 for three feeds, so the sorted query returns Three and then One.
        click(activity.findViewById(R.id.menuDoneTV));

        assertTrue(activity.isFinishing());
        ArrayList<Feed> sorted = db.getSortedAndExcludedHiddenFeeds();
        assertEquals("Three", sorted.get(0).getTitle());
        assertEquals(Integer.valueOf(3), sorted.get(0).getSort());
        assertEquals("One", sorted.get(1).getTitle());
    }
}
