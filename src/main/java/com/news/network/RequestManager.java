/*
 * Builds the app's HTTP calls and hands them to one Volley request queue, held by a lazily created
 * singleton. Callers must call init with a Context first, because the URL builders and the queue
 * depend on it. Each request method builds a URL from the base_url resource plus an endpoint
 * resource. It then wraps that URL, its parameters, a response class and the caller's callback in
 * a GsonRequest and enqueues it. Every call except device registration adds the stored token as
 * the first query parameter, so later parameters are joined with ampersands.
 */
package com.news.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.news.App;
import com.news.R;
import com.news.data.RegisterData;
import com.news.database.Article;
import com.news.database.Feed;
import com.news.database.NewsHeadWrapper;
import com.news.utils.AppUtils;
import com.news.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class RequestManager {

    private Context context;
    private RequestQueue mRequestQueue = null;
    /**
     * volatile makes the fully built instance visible to other threads under the double-checked
     * locking in getInstance.
     */
    private volatile static RequestManager INSTANCE = null;

    private RequestManager() {
    }

    /**
     * Must run before any request method; until then context and the queue are null.
     */
    public void init(Context context) {
        this.context = context;
        mRequestQueue = Volley.newRequestQueue(context);
    }

    public static RequestManager getInstance() {
        if (INSTANCE == null) {
            synchronized (RequestManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new RequestManager();
                }
            }
        }
        return INSTANCE;
    }

    private RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public void doRegisterDevice(APIRequestCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("uuid", AppUtils.getUUID());
        params.put("os", "android");
        // The stored language enum name is lowercased, so RU is sent as ru.
        params.put("lang", PreferencesUtils.getSettingLang().toLowerCase());
        params.put("pixel_ratio", AppUtils.getPixelRatio());
        params.put("bundle", AppUtils.getBundle());
        params.put("version", AppUtils.getVersionName());

        // Registration posts form parameters to a URL built without the token query.
        GsonRequest request = new GsonRequest<>
                (Request.Method.POST, generateUrl(R.string.url_register), RegisterData.class, params, callback);
        getRequestQueue().add(request);
    }

    public void getFeeds(APIRequestCallback callback) {

        GsonRequest request = new GsonRequest<>(Request.Method.GET, generateUrlWithToken(R.string.url_getFeeds), Feed[].class, null, callback);
        getRequestQueue().add(request);
    }

    public void getNewsHeads(Long timestamp, APIRequestCallback callback) {

        String feeds = "";
        // In my-feeds mode the IDs come from the database manager; otherwise the single current
        // feed ID is used. If either gives an empty string, the default feed resource is used.
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            feeds = App.instance().getDatabaseManager().getMyFeedsIds();
        } else {
            feeds = PreferencesUtils.getCurrentFeedId();
        }

        if (feeds.equals("")) {
            feeds = AppUtils.getDefaultNewsFeed();
        }

        // Example: current feed 5 with timestamp T gives base plus path, then
        // ?token=…&feeds=5&limit=50&timestamp=T.
        String url = generateUrlWithToken(R.string.url_getHeads)
                + "&feeds=" + feeds
                + "&limit=50";

        // Without a timestamp the request carries only feeds and limit.
        if (timestamp != null) {
            url += "&timestamp=" + timestamp;
        }

        GsonRequest request = new GsonRequest<>(Request.Method.GET, url, NewsHeadWrapper.class, null, callback);

        getRequestQueue().add(request);
    }

    public void getArticleById(Long id, APIRequestCallback callback) {

        String url = generateUrlWithToken(R.string.url_getArticle)
                + "&id=" + id;

        GsonRequest request = new GsonRequest<>
                (Request.Method.GET, url, Article.class, null, callback);
        getRequestQueue().add(request);
    }

    public void doRegisterFCMToken(String token, APIRequestCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The push token goes in the gcm_token form field, while the app token travels in the
        // query string.
        params.put("gcm_token", token);

        GsonRequest request = new GsonRequest<>
                (Request.Method.POST, generateUrlWithToken(R.string.url_updatePushToken), Void.class, params, callback);
        getRequestQueue().add(request);
    }

    private String generateUrl(int resId) {
        // Plain concatenation, so any separator between base and path must come from the string
        // resources.
        return getBaseUrl() + context.getString(resId);
    }

    private String generateUrlWithToken(int resId) {
        // getToken returns the hash that saveToken stored, or an empty string, which still leaves
        // a bare ?token= on the URL.
        return generateUrl(resId) + "?token=" + PreferencesUtils.getToken();
    }

    private String getBaseUrl() {
        return context.getString(R.string.base_url);
    }

}
