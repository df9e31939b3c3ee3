package com.news;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.news.activity.MainActivity;
import com.news.activity.SplashActivity;
import com.news.database.Feed;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

import newsapi.NewsApiServer;

/** Lets the main looper run (Volley, Picasso and the stand-ins answer on it) until a condition holds. */
public final class TestUtil {

    private TestUtil() {
    }

    public static <T> T await(Supplier<T> condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met in time");
        return null;
    }

    /** Starts the launcher activity with the given intent and returns the activity it starts next. */
    public static Intent startAndWaitForNext(Intent start) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        return await(() -> shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Starts the app from its launcher activity against the API stand-in, with the given feeds
     * chosen as my feeds, and returns the MainActivity it opens once its list shows.
     */
    public static MainActivity startMain(Long... myFeeds) throws Exception {
        NewsApiServer.start();
        ArrayList<Feed> feeds = new ArrayList<>();
        for (Long id : myFeeds) {
            feeds.add(new Feed(id, null, null, id == 1 ? "one.news.example" : "two.news.example", null, 0, false, true, 0));
        }
        App.instance().getDatabaseManager().updateFeeds(feeds);
        Intent next = startAndWaitForNext(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        await(() -> ((RecyclerView) main.findViewById(R.id.list_news)).getAdapter().getItemCount() > 0);
        return main;
    }

    /** Puts the device on or off the network, as the system's ConnectivityManager reports it. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps a view, then lets the main looper run what the tap posted (a debounced click re-enables clicks so). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for a while, for answers that are expected not to come. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
