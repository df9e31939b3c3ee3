/*
 * Lets the user pick Russian or Ukrainian as the app language and applies the choice when leaving.
 * onCreate snapshots the stored language into currentLang and marks it with a check icon. Each
 * click stores the new choice immediately and moves the check. onBackPressed compares the stored
 * value with the snapshot. If they differ, it switches the locale, clears the saved token and feed
 * id, and restarts the app from SplashActivity in a fresh task; otherwise it simply closes.
 */
package com.news.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.LanguageUtil;
import com.news.utils.LanguageUtil.Languages;
import com.news.utils.PreferencesUtils;
import com.news.view.AppTextView;

import java.util.Locale;

public class SettingsLangActivity extends BaseActivity {

    private Drawable checkIcon;
    /**
     * Language stored when the screen opened. Picking UA and then RU again matches it, so leaving
     * just finishes.
     */
    private Languages currentLang;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_settingsLangRu)
    AppTextView settingsLangRu;
    @BindView(R.id.tv_settingsLangUa)
    AppTextView settingsLangUa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_language);
        ButterKnife.bind(this);
        setTitle(toolbar, getString(R.string.settingsLangTitle));
        checkIcon = changeDrawableColor(R.drawable.ic_check);
        // Any stored value other than RU, including an unknown one, is treated as UA.
        if (PreferencesUtils.getSettingLang().equals(Languages.RU.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentLang = Languages.RU;
        } else {
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            currentLang = Languages.UA;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_settingsLangRu)
    void onLangRuClick() {
        // Acts only when the other language is stored, so tapping the row that is already checked
        // changes nothing.
        if (PreferencesUtils.getSettingLang().equals(Languages.UA.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            PreferencesUtils.saveSettingLang(Languages.RU);
        }
    }

    @OnClick(R.id.tv_settingsLangUa)
    void onLangUaClick() {
        if (PreferencesUtils.getSettingLang().equals(Languages.RU.name())) {
            settingsLangRu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            settingsLangUa.setCompoundDrawablesWithIntrinsicBounds(null, null, checkIcon, null);
            PreferencesUtils.saveSettingLang(Languages.UA);
        }
    }

    public void updateLanguage(String lang) {
        // Receives the stored enum name, such as RU; Locale lowercases the language, giving ru.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // A fresh Configuration carries only the new locale into updateConfiguration.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    @Override
    public void onBackPressed() {
        if (!currentLang.name().equals(PreferencesUtils.getSettingLang())) {
            updateLanguage(PreferencesUtils.getSettingLang());
            // The token and feed id are emptied before the restart, so the splash flow starts
            // without them.
            PreferencesUtils.saveToken("");
            PreferencesUtils.saveCurrentFeedId("");
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_LANGUAGE, getString(LanguageUtil.getLanguageByKey(PreferencesUtils.getSettingLang())));
            Intent i = new Intent(this, SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity of the task. No screen
            // built with the old language stays behind, and finish is not needed here.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {
            finish();
        }
    }
}
