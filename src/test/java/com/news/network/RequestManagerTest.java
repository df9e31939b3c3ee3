/*
 * Calls RequestManager against a local NewsApiServer and waits for each answer through a callback
 * that puts either the response or the APIError into one AtomicReference; await polls until it is
 * set, and the test then casts to the type it expects. Registration comes first, because feeds are
 * fetched only after the returned api_key is saved as the token.
 */
package com.news.network;

import static com.news.TestUtil.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.news.data.RegisterData;
import com.news.database.Feed;
import com.news.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * Both outcomes go into the same reference, so an error arriving where a response was expected
     * fails the cast after await.
     */
    private static <T> APIRequestCallback<T> into(AtomicReference<Object> answer) {
        return new APIRequestCallback<T>() {
            @Override
            public void onResponse(T response) {
                answer.set(response);
            }

            @Override
            public void onErrorResponse(APIError error) {
                answer.set(error);
            }
        };
    }

    @Test
    public void registerThenFeedsThroughTheApi() throws Exception {
        NewsApiServer.start();
        AtomicReference<Object> registered = new AtomicReference<>();
        RequestManager.getInstance().doRegisterDevice(into(registered));
        RegisterData data = (RegisterData) await(registered::get);
        PreferencesUtils.saveToken(data.api_key);

        AtomicReference<Object> feeds = new AtomicReference<>();
        RequestManager.getInstance().getFeeds(into(feeds));
        Feed[] answer = (Feed[]) await(feeds::get);
        // The server answers with four feeds, and its first is one.news.example.
        assertEquals(4, answer.length);
        assertEquals("one.news.example", answer[0].getDomain());
    }

    @Test
    public void aRefusedTokenIsReportedAsExpired() throws Exception {
        NewsApiServer.start();
        // A key the server never issued must come back as an APIError with isTokenExpired set, not
        // as a response.
        PreferencesUtils.saveToken("never-issued");
        AtomicReference<Object> answer = new AtomicReference<>();
        RequestManager.getInstance().getFeeds(into(answer));
        assertTrue(((APIError) await(answer::get)).isTokenExpired);
    }
}
