/*
 * Sends user actions to Firebase Analytics. Each call logs one event named User_Action whose
 * bundle holds a single parameter keyed by the action string, with the label as its value. Callers
 * pass one of the ACTION_ constants and, optionally, a LABEL_ constant.
 */
package com.news.managers;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.news.App;

public class AnalyticsManager {

    private static final String CATEGORY_USER = "User_Action";
    private static final String CATEGORY_AD = "Ad";
    // ACTIONS
    public static final String ACTION_CLICK_BTN_ORIGINAL = "Click button original";
    public static final String ACTION_REMOVE_AD = "Remove ad pressed";
    public static final String ACTION_REMOVE_AD_SUCCESS = "Remove ad success";
    public static final String ACTION_REMOVE_AD_ERROR = "Remove ad error";
    public static final String ACTION_OPEN_FEED = "Open feed";
    public static final String ACTION_SHARE_NEWS = "Share news pressed";
    public static final String ACTION_RATE_APP = "Rate app";
    public static final String ACTION_SHARE_APP = "Share app";
    public static final String ACTION_SENT_FEEDBACK = "Sent feedback";
    public static final String ACTION_SENT_PROBLEM = "Sent problem";
    public static final String ACTION_SET_FONT_SIZE = "Set font size";
    public static final String ACTION_SET_THEME = "Set theme";
    public static final String ACTION_SET_FONT = "Set font";
    public static final String ACTION_SET_LANGUAGE = "Set language";
    // Value
    public static final String LABEL_MY_FEEDS = "моя лента";
    public static final String LABEL_BOOKMARKS = "закладки";

    /**
     * Gets the FirebaseAnalytics instance for App.instance() on every call rather than caching it.
     */
    public static void sendUserEvent(String action, String label) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance());

        Bundle params = new Bundle();
        params.putString(action, label);
        firebaseAnalytics.logEvent(CATEGORY_USER, params);
    }

    /**
     * Logs the same event without a label: the action key is stored with an empty string as its
     * value, so ACTION_RATE_APP becomes the parameter "Rate app" under User_Action.
     */
    public static void sendUserEvent(String action) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(App.instance());

        Bundle params = new Bundle();
        params.putString(action, "");
        firebaseAnalytics.logEvent(CATEGORY_USER, params);
    }
}
