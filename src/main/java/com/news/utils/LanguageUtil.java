/*
 * Maps a language key to its settings label; any key but RU yields UA.
 */
package com.news.utils;

import com.news.R;

@SuppressWarnings("ALL")
public class LanguageUtil {

    public static int getLanguageByKey(String key) {
        if(key.equals(Languages.RU.name()))
            return R.string.settingsLangRu;
        return R.string.settingsLangUA;
    }
    public enum Languages {
        RU, UA;
    }
}
