package com.news.utils;

import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.news.App;

import java.util.Locale;

/**
 * Applies the saved language to an activity before it makes its views: RU shows the default
 * (Russian) strings, UA the Ukrainian ones.
 */
public class LocaleUtils {

    public static void updateConfig(ContextThemeWrapper wrapper) {
        String lang = PreferencesUtils.getSettingLang().equals(LanguageUtil.Languages.UA.name()) ? "uk" : "ru";
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(App.instance().getResources().getConfiguration());
        configuration.setLocale(locale);
        wrapper.applyOverrideConfiguration(configuration);
    }
}
