/*
 * Reads and writes the app's settings and session values in one private SharedPreferences file
 * named after the package. Each getter returns a fixed default when its key is absent. Each setter
 * writes through an editor with apply, which updates memory at once and saves to disk in the
 * background. Enum settings are stored by constant name, and their getters return those names as
 * strings.
 */
package com.news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.news.App;
import com.news.R;

import java.util.Locale;

public class PreferencesUtils {

    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_VERSION = "KEY_VERSION";
    /**
     * A sentinel stored as the current feed ID to mean the user's own feed set; RequestManager and
     * AppUtils compare against it.
     */
    public static final String KEY_FOR_MY_FEEDS = "KEY_FOR_MY_FEEDS";
    private static final String KEY_CURRENT_FEED_ID = "KEY_CURRENT_FEED_ID";

    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";
    private static final String KEY_THEME = "KEY_THEME";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TYPE_SIZE = "KEY_TYPE_SIZE";
    private static final String KEY_IS_PREMIUM = "KEY_IS_PREMIUM";
    private static final String KEY_UUID = "KEY_UUID";

    public static String getUUID() {
        return getSharedPreferences().getString(KEY_UUID, "");
    }

    public static String getAppVersion() {
        return getSharedPreferences().getString(KEY_VERSION, "");
    }

    public static String getToken() {
        return getSharedPreferences().getString(KEY_TOKEN, "");
    }

    public static String getCurrentFeedId() {
        // Empty until a feed is saved; RequestManager then falls back to the default feed.
        return getSharedPreferences().getString(KEY_CURRENT_FEED_ID, "");
    }

    public static String getSettingLang() {

        // With nothing stored, the default is RU. It becomes UA only when the
        // shouldBeLanguageSettings flag is on and the device language is uk; a saved choice always
        // wins.
        String defLocaleLang = Locale.getDefault().getLanguage();
        String behaviorLanguage = LanguageUtil.Languages.RU.name();

        if (App.instance().getResources().getBoolean(R.bool.shouldBeLanguageSettings)) {
            if (defLocaleLang.equals("uk")) {
                behaviorLanguage = LanguageUtil.Languages.UA.name();
            }
        }

        return getSharedPreferences().getString(KEY_LANGUAGE, behaviorLanguage);
    }

    public static String getSettingTheme() {
        return getSharedPreferences().getString(KEY_THEME, ThemeUtil.Themes.LIGHT.name());
    }

    public static String getSettingType() {
        return getSharedPreferences().getString(KEY_TYPE, TypeFaceUtil.TypeFaces.ROBOTO.name());
    }

    public static int getSettingTypeSize() {
        // Text size defaults to 14 when none is saved.
        return getSharedPreferences().getInt(KEY_TYPE_SIZE, 14);
    }

    public static boolean getIsPremium() {
        return getSharedPreferences().getBoolean(KEY_IS_PREMIUM, false);
    }

    public static void saveUUID(String uuid) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_UUID, uuid);
        editor.apply();
    }

    public static void saveAppVersion(String version) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_VERSION, version);
        editor.apply();
    }

    public static void saveToken(String token) {
        // Non-empty tokens are stored only as their hash, so getToken returns the hash. An empty
        // string is stored unchanged, which clears the token.
        if (!token.equals("")) {
            token = AppUtils.hashToken(token);
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_TOKEN, token);
        editor.apply();
    }

    public static void saveCurrentFeedId(String currentFeedId) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_CURRENT_FEED_ID, currentFeedId);
        editor.apply();
    }

    public static void saveSettingLang(LanguageUtil.Languages lang) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_LANGUAGE, lang.name());
        editor.apply();
    }

    public static void saveSettingTheme(ThemeUtil.Themes theme) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_THEME, theme.name());
        editor.apply();
    }

    public static void saveSettingType(TypeFaceUtil.TypeFaces type) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_TYPE, type.name());
        editor.apply();
    }

    public static void saveSettingTypeSize(int size) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putInt(KEY_TYPE_SIZE, size);
        editor.apply();
    }

    public static void savePremium() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_IS_PREMIUM, true);
        editor.apply();
    }

    /**
     * Stores false instead of removing the key; it reads the same as the default.
     */
    public static void deletePremium() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_IS_PREMIUM, false);
        editor.apply();
    }

    private static SharedPreferences getSharedPreferences() {
        // Looked up on each call; the platform caches one instance per file name, so repeated
        // lookups don't reread the file.
        return App.instance().getSharedPreferences(App.instance().getPackageName(), Context.MODE_PRIVATE);
    }
}
