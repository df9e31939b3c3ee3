/*
 * Feeds data messages and a new push token to AppFirebaseMessagingService, then checks the
 * notifications it posts through the Robolectric NotificationManager shadow and the tokens the
 * local NewsApiServer records. A message with a numeric article_id posts a notification under that
 * id whose tap opens SplashActivity with the id. A message with a non-numeric article_id, or with
 * none at all, posts nothing.
 */
package com.news.notification;

import static com.news.TestUtil.await;
import static com.news.TestUtil.settle;
import static com.news.TestUtil.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.news.activity.SplashActivity;
import com.news.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static RemoteMessage message(String articleId) {
        Map<String, String> data = new HashMap<>();
        data.put("article_id", articleId);
        data.put("title", "Срочная новость");
        data.put("article_thumbnail", "http://127.0.0.1:8089/img/head1000.png");
        return new RemoteMessage(data);
    }

    @Test
    public void aMessagePostsANotificationThatStartsTheAppAtItsArticle() throws Exception {
        NewsApiServer.start();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(message("1005"));

        // The notification is looked up by id 1005, the article id, on the "com.news" channel,
        // with the title as its text.
        Notification notification = shadowOf(notifications()).getNotification(1005);
        assertEquals("com.news", notification.getChannelId());
        assertEquals("Срочная новость", notification.extras.getString(NotificationCompat.EXTRA_TEXT));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // The tap intent starts SplashActivity and carries the article id as an int, as a link
        // does.
        assertEquals(1005, tap.getIntExtra("KEY_NEWS_ID", 0));
        // Running the main looper lets the posted work, including the start of the picture load,
        // go ahead before the GC call.
        shadowOf(Looper.getMainLooper()).idle();
        System.gc(); // Picasso holds the target weakly: a collection before the picture arrives loses nothing
        // The large icon arrives after the first post, so the test polls until the notification
        // carries one.
        await(() -> shadowOf(notifications()).getNotification(1005).getLargeIcon());
    }

    @Test
    public void aMessageWithoutAUsableArticleIdPostsNothing() {
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(message("abc"));
        service.onMessageReceived(new RemoteMessage(new HashMap<>()));
        // settle lets any asynchronous work from the two messages finish before counting, so a
        // late post would still be caught.
        settle();
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void aNewTokenReachesTheApiOnceRegistered() throws Exception {
        startMain(1L);
        NewsApiServer server = NewsApiServer.start();
        // Clearing pushTokens leaves only the token sent by onNewToken to be found.
        server.pushTokens.clear();
        Robolectric.setupService(AppFirebaseMessagingService.class).onNewToken("new-token");
        // The new token must be recorded under the api token stored in PreferencesUtils; await
        // polls because the upload is asynchronous.
        assertNotNull(await(() -> server.pushTokens.get(PreferencesUtils.getToken())));
    }
}
