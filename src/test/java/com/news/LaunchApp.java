/*
 * Runs the whole app launch in one Robolectric test. It starts the local news API server, builds
 * the launcher activity, waits for the intent that activity starts next, then builds that activity
 * from the intent's class name and waits until its news list has items. After extra looper time,
 * it lays out the decor view at its own size and draws it into a bitmap saved as PNG. It then
 * prints the activity's name and every shown, non-empty text in view-tree order.
 */
package com.news;

import static com.news.TestUtil.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.news.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import newsapi.NewsApiServer;

/**
 * Starts the app as its users do: the news API stand-in on this machine, then the launcher
 * activity, whose main looper runs until the app has gone on by itself to the news list. Writes a
 * PNG of the window (the screenshot property, default target/screen.png) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        NewsApiServer.start();
        Intent next = TestUtil.startAndWaitForNext(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // The class comes from the started intent's component, so the test follows whichever
        // screen the launcher chose.
        Activity main = Robolectric.buildActivity(classOf(next), next).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.list_news);
        await(() -> list.getAdapter().getItemCount() > 0);
        // Sixty settle rounds of forty 10 ms looper steps give 60 × 40 × 10 ms = 24 seconds of
        // simulated time for late answers before drawing.
        for (int i = 0; i < 60; i++) {
            TestUtil.settle();
        }

        View window = main.getWindow().getDecorView();
        // Measuring with EXACTLY specs at the window's current size and then laying out fixes the
        // final layout before the draw. ARGB_8888 keeps alpha in the saved PNG.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + " (" + file + ")");
        printTexts(window);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
