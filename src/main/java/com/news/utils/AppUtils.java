/*
 * Static helpers that read app-wide values through App.instance(), such as a persisted random
 * device UUID, build version, display density and resource strings. These values feed requests and
 * news display. The class also formats article timestamps as relative "ago" labels and picks feed
 * IDs from the stored current feed. It hashes tokens before storage and logs signing-key hashes.
 */
package com.news.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;

import com.news.App;
import com.news.R;
import com.news.database.Feed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.TimeZone;
import java.util.UUID;

public class AppUtils {

    public static String getUUID() {
        // A UUID is generated only when preferences hold none (an empty string), then saved, so
        // later calls return the same value.
        String uuid = PreferencesUtils.getUUID();

        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            PreferencesUtils.saveUUID(uuid);
        }

        return uuid;
    }

    public static String getBundle() {
        return App.instance().getString(R.string.bundle);
    }

    public static String getDefaultNewsFeed() {
        return App.instance().getString(R.string.defaultNewsFeed);
    }

    public static String getVersionCode() {
        // Falls back to 1 when the package lookup fails; getVersionName does the same with "1".
        int versionCode = 1;
        try {
            versionCode = App.instance().getPackageManager().getPackageInfo(App.instance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return Integer.toString(versionCode);
    }

    public static String getVersionName() {
        String versionName = "1";
        try {
            versionName = App.instance().getPackageManager().getPackageInfo(App.instance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getPixelRatio() {
        DisplayMetrics metrics = App.instance().getResources().getDisplayMetrics();
        // The cast truncates: density 2.75 gives 2, and 0.75 gives 0.
        return String.valueOf((int) metrics.density);
    }

    public static boolean isUrlValid(CharSequence url) {
        // Null and empty input are rejected before the WEB_URL pattern runs.
        return url != null && !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }


    public static CharSequence getModifiedDateForNewsHead1(Long timestamp) {
        // Treats the timestamp as seconds and lets DateUtils phrase it relative to now, with a
        // minimum resolution of 0 ms.
        return DateUtils.getRelativeTimeSpanString(timestamp * 1000, System.currentTimeMillis(), 0);
    }

    /**
     * Returns an empty string without a Context; otherwise it returns one of four localized labels
     * chosen by elapsed time.
     */
    public static String getModifiedDateForNewsHead(Context context, Long timestamp) {
        if (context == null)
            return "";

        // Timestamps given in seconds are converted to milliseconds
        if (timestamp < 1000000000000L) {
            // Any value under 10^12 counts as seconds; for example, 1,500 becomes 1,500,000 ms.
            timestamp = timestamp * 1000;
        }

        // Shifts "now" by the device zone's raw offset minus two hours. A zone at UTC+3 adds one
        // hour, while UTC+2 adds nothing; the raw offset ignores daylight saving.
        long OFFSET_SERVER = TimeZone.getDefault().getRawOffset() - 7200000;

        long nowMillis = System.currentTimeMillis() + OFFSET_SERVER;

        // Future times and non-positive values both show as zero minutes ago.
        if (timestamp > nowMillis || timestamp <= 0) {
            return context.getResources().getString(R.string.min_ago, 0);
        }

        long diff = nowMillis - timestamp;

        String ago;
        // Example: a diff of 5,400,000 ms (90 minutes) gives hour_ago with 1, 30 hours gives
        // yesterday, and 72 hours gives day_ago with 3. Integer division truncates each count.
        if (diff < 60 * 60 * 1000) {
            ago = context.getResources().getString(R.string.min_ago, (diff / (60 * 1000)));
        } else if (diff < 24 * 60 * 60 * 1000) {
            ago = context.getResources().getString(R.string.hour_ago, (diff / (60 * 60 * 1000)));
        } else if (diff < 48 * 60 * 60 * 1000) {
            ago = context.getResources().getString(R.string.yesterday);
        } else {
            ago = context.getResources().getString(R.string.day_ago, (diff / (24 * 60 * 60 * 1000)));
        }
        return ago;
    }

    public static Collection<String> getFeedIdArray(ArrayList<Feed> feedList) {

        Collection<String> array = new ArrayList<>();

        // In my-feeds mode every feed in the list adds its ID. Otherwise the list is ignored and
        // the result holds only the current feed ID.
        if (PreferencesUtils.getCurrentFeedId().equals(PreferencesUtils.KEY_FOR_MY_FEEDS)) {
            for (Feed feed : feedList) {
                array.add(feed.getId().toString());
            }
        } else {
            array.add(PreferencesUtils.getCurrentFeedId());
        }
        return array;
    }

    // SHA-256 of the reversed token as 64 hex digits
    public static String hashToken(String token) {
        try {
            // Reversing first means the digest covers the token backwards; for example, abc is
            // hashed as cba.
            token = new StringBuilder(token).reverse().toString();
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(token.getBytes());

            byte byteData[] = md.digest();

            // Signum 1 makes BigInteger read the bytes as unsigned, and %064x restores leading
            // zeros a small value would drop.
            return String.format("%064x", new BigInteger(1, byteData));
        } catch (final NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the reversed token is returned, not the original.
            return token;
        }
    }

    public static void printHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // SHA names the SHA-1 digest; each signing certificate's hash is logged
                // Base64-encoded.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("TAG", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), 0)));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("TAG", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("TAG", "printHashKey()", e);
        }
    }
}
