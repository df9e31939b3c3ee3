/*
 * Decides at launch whether the app can start. When offline it opens MainActivity only if no
 * device registration is pending and feeds are already stored; otherwise it shows an error panel
 * with a retry. When online it cleans stored articles and calls the inherited
 * doRegisterDeviceIfNeed. onRegisterSuccess then downloads the feeds, saves them, syncs push topic
 * subscriptions and reads any Firebase dynamic link before starting MainActivity.
 */
package com.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.news.App;
import com.news.R;
import com.news.database.Feed;
import com.news.database.IDatabaseManager;
import com.news.databinding.ActivitySplashBinding;
import com.news.managers.RegisterManager;
import com.news.network.APIError;
import com.news.network.APIRequestCallback;
import com.news.network.RequestManager;
import com.news.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class start MainActivity
 */

public class SplashActivity extends PurchaseActivity implements BaseActivity.RegisterCallback{

    private ActivitySplashBinding binding;
    private IDatabaseManager databaseManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        binding.setHandlers(this);
        databaseManager = App.instance().getDatabaseManager();
        // Tints the spinner white; SRC_IN keeps only the drawable's shape.
        binding.progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        checkInternetConnection();
    }

    private void checkDynamicLink() {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    Uri deepLink = null;
                    if (pendingDynamicLinkData != null) {
                        deepLink = pendingDynamicLinkData.getLink();
                        try {
                            // A link with articleId=42 puts 42 under KEY_NEWS_ID on this
                            // activity's own intent, which startMainActivity copies to
                            // MainActivity; a missing or non-numeric articleId throws and is
                            // skipped.
                            int newsId = Integer.parseInt(deepLink.getQueryParameter("articleId"));
                            getIntent().putExtra("KEY_NEWS_ID", newsId);
                        }catch (Exception e) {
                            // no usable article id; main activity is started below without it
                        }
                    }
                    // Runs whether or not a link was found, so a plain launch also reaches
                    // MainActivity.
                    startMainActivity();
                })
                .addOnFailureListener(this, e -> {
                    Log.w("checkDynamicLink", "getDynamicLink:onFailure", e);
                    startMainActivity();
                });
    }

    private void checkInternetConnection() {
        if (!isOnline()) {
            // An offline start can go on only with a registered device and at least one stored
            // feed.
            if (RegisterManager.shouldRegisterDevice() || databaseManager.getAllFeeds().size() == 0) {
                binding.progressBar.setVisibility(View.GONE);
                binding.llInternetError.setVisibility(View.VISIBLE);
            } else {
                startMainActivity();
            }
        } else {
            // Stored articles are cleaned only on this online path; an offline start leaves them
            // in place.
            databaseManager.cleanDBArticles();
            doRegisterDeviceIfNeed(this);
        }
    }

    private void getFeeds() {
        RequestManager.getInstance().getFeeds(new APIRequestCallback() {
            @Override
            public void onResponse(Object object) {
                // The callback hands the response over as Object; this cast relies on getFeeds
                // delivering a Feed array.
                Feed[] feedsArray = (Feed[]) object;
                databaseManager.insertOrUpdateFeeds(new ArrayList<>(Arrays.asList(feedsArray)));
                // The subscription calls are made before the dynamic link check, and MainActivity
                // starts only after that check completes.
                subscribeTopics(feedsArray);
                checkDynamicLink();
            }

            @Override
            public void onErrorResponse(APIError error) {
                // An expired token is dropped, so the device registers again. onRegisterSuccess
                // then calls getFeeds once more, which repeats as long as the token keeps expiring.
                if (error.isTokenExpired) {
                    PreferencesUtils.saveToken("");
                    doRegisterDeviceIfNeed(SplashActivity.this);
                } else {
                    alertBaseErrorAndFinish();
                }
            }
        });
    }

    private void subscribeTopics(Feed[] feeds) {
        // Every device joins the all topic; each feed's domain topic is joined or left by its
        // in-my-feed flag, so an empty array joins only all.
        FirebaseMessaging.getInstance().subscribeToTopic("all");

        for (Feed item : feeds) {
            String domain = item.getDomain();

            if (item.getInMyFeed()) {
                FirebaseMessaging.getInstance().subscribeToTopic(domain);
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(domain);
            }
        }
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().hasExtra("KEY_NEWS_ID")) {
            // The default 1 is returned only if the extra exists but is not an int.
            intent.putExtra("KEY_NEWS_ID", getIntent().getIntExtra("KEY_NEWS_ID", 1));
        }
        // Clearing the task removes this splash from the back stack even though it never calls
        // finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRegisterSuccess() {
        getFeeds();
    }

    /**
     * Retry from the error panel: shows the spinner again and reruns the check, which brings the
     * panel back if nothing has changed.
     */
    public void onRefreshClick(View view) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.llInternetError.setVisibility(View.GONE);
        checkInternetConnection();
    }
}
