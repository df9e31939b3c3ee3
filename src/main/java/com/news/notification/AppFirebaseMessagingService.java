/*
 * Turns incoming push messages into system notifications that open the app at an article, and
 * reports new push tokens. Each message's data map supplies article_id, title and optionally
 * article_thumbnail. The article ID serves as both the notification ID and the PendingIntent
 * request code. The notification is posted at once without a picture. When the thumbnail URL
 * passes AppUtils.isUrlValid, loadIcon fetches it through Picasso on the main thread and re-posts
 * the same notification ID with the bitmap as its large icon; the static loadingTargets set holds
 * each pending target between those steps.
 */
package com.news.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.news.App;
import com.news.R;
import com.news.managers.RegisterManager;
import com.news.utils.AppUtils;
import com.news.utils.ThemeUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    // Picasso holds a target only weakly, so each one is kept here until its bitmap loads or fails.
    private static final Set<Target> loadingTargets = new HashSet<>();

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);

        // Firebase calls this for each new token; the upload is delegated to RegisterManager.
        RegisterManager.sendFCMRegistrationToServer();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any exception, such as a missing or non-numeric article_id, is caught and dropped, so
        // that message shows no notification.
        try {
            Log.e("onMessageReceived", "" + remoteMessage.getData());
            sendNotification(remoteMessage);
        } catch (Exception ex) {
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        // parseInt throws on a null or non-numeric ID, which lands in the catch in
        // onMessageReceived. Because the notification ID comes from the article, a second push for
        // the same article replaces the first.
        int nId = Integer.parseInt(remoteMessage.getData().get("article_id"));

        Intent launchIntent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // The launcher activity receives the article ID as the int extra KEY_NEWS_ID. CLEAR_TOP
        // removes activities above it if it is already in the task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.putExtra("KEY_NEWS_ID", nId);

        // The per-article request code keeps PendingIntents for different articles distinct, so
        // their extras don't overwrite each other; FLAG_ONE_SHOT lets each fire once.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, nId
                , launchIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel ID is the bundle string, matching the channel created below. On Android O
        // and later the notification shows only if that channel exists.
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, getString(R.string.bundle))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(App.instance().getString(R.string.mainTitle))
                        .setContentText(remoteMessage.getData().get("title"))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // From Lollipop on, the small icon is swapped for a dedicated notification drawable tinted
        // with the app's main color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(ThemeUtil.getMainAppColor());
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Runs before every notify; creating a channel again with an existing ID does not
        // duplicate it.
        createNotificationsChannel(notificationManager);

        notificationManager.notify(nId, notificationBuilder.build());

        String url = remoteMessage.getData().get("article_thumbnail");
        // The icon loads asynchronously once the builder is complete; the notification above shows
        // at once without it and is re-posted when the bitmap arrives.
        if (AppUtils.isUrlValid(url)) {
            loadIcon(notificationBuilder, remoteMessage);
        }
    }

    private void createNotificationsChannel(NotificationManager notificationManager) {
        // Channels exist only from API 26; below that this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String channelId = getString(R.string.bundle);
            CharSequence channelName = getString(R.string.mainTitle);

            String channelDescription = getString(R.string.mainTitle);
            // High importance lets the notification appear as a heads-up alert.
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    // Loads the article thumbnail and re-posts the notification with it as the large icon
    private void loadIcon(NotificationCompat.Builder notificationBuilder, RemoteMessage remoteMessage) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap resource, Picasso.LoadedFrom from) {
                // Removing the target here releases the strong reference so it can be collected.
                loadingTargets.remove(this);
                // setOnlyAlertOnce stops the re-post of an already shown notification from
                // sounding again.
                notificationBuilder.setLargeIcon(resource).setDefaults(NotificationCompat.DEFAULT_ALL)
                        .setOnlyAlertOnce(true);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // This uses the same article ID, so it replaces the notification posted earlier
                // instead of adding another.
                notificationManager.notify(
                        Integer.parseInt(remoteMessage.getData().get("article_id")),
                        notificationBuilder.build());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                loadingTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // Messages arrive off the main thread, while Picasso's into must run on it, so the load is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The target is added before the load starts, so it is strongly held even if
                // Picasso completes at once from its cache.
                loadingTargets.add(target);
                Picasso
                        .with(AppFirebaseMessagingService.this)
                        .load(remoteMessage.getData().get("article_thumbnail"))
                        .into(target);
            }
        });
    }
}
