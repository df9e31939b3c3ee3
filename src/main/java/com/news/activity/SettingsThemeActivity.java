/*
 * Shows four theme rows, ticks the one whose theme is stored in preferences, and saves a new
 * choice when another row is tapped. onCreate binds the views, builds the shared tick drawable,
 * ticks the stored theme's row and records that theme in currentTheme. Each click handler redraws
 * all four rows with the tick only on its own row, saves its theme, then calls setTheme to retint
 * the tick and redraw every bound view. On leaving, onBackPressed compares the stored theme with
 * currentTheme to decide whether to report a change to the caller.
 */
package com.news.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;
import com.news.view.DividerView;
import com.news.view.MainLinearLayoutView;

import java.util.List;

public class SettingsThemeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    AppToolbarView toolbar;
    @BindView(R.id.tv_settingsThemeTitle)
    AppTextView settingsThemeTitle;
    @BindView(R.id.tv_settingsThemeLight)
    AppTextView settingsThemeLight;
    @BindView(R.id.tv_settingsThemeDark)
    AppTextView settingsThemeDark;
    @BindView(R.id.tv_settingsThemeSepia)
    AppTextView settingsThemeSepia;
    @BindView(R.id.tv_settingsThemePaper)
    AppTextView settingsThemePaper;
    @BindView(R.id.ll_settingsThemeLayout)
    CellLinearLayoutView settingsThemeLayout;
    @BindView(R.id.ll_settingsThemeMainLayout)
    MainLinearLayoutView settingsThemeMainLayout;
    /**
     * The four dividers are bound as one list so setTheme can redraw them in a single loop.
     */
    @BindViews({R.id.separatorLayout1, R.id.separatorLayout2, R.id.separatorLayout3, R.id.separatorLayout4})
    List<DividerView> separators;

    /**
     * A single drawable instance moves between rows; each click handler gives it to exactly one
     * row and passes null for the other three.
     */
    private Drawable checkIcon;
    /**
     * Holds the theme stored when the screen opened and is never updated by clicks, so
     * onBackPressed compares against the entry state: open on LIGHT, tap DARK, then tap LIGHT, and
     * no change is reported.
     */
    private ThemeUtil.Themes currentTheme;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_theme);
        ButterKnife.bind(this);

        setTitle(toolbar, getString(R.string.settingsThemeTitle));

        // The tick drawable is built here, before the row matching the saved theme is marked with
        // it. setTheme tints this same drawable again, so every row that holds it follows.
        checkIcon = changeDrawableMainIconsColor(R.drawable.ic_check);

        // Each branch compares the stored string with the constant's name(). The left theme icon
        // is passed again because setCompoundDrawablesWithIntrinsicBounds replaces all four
        // drawables at once, and the tick goes in the right slot. If the stored value matches none
        // of the four names, no row is ticked.
        if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light),
                    null, checkIcon, null);
            currentTheme = ThemeUtil.Themes.LIGHT;
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark),
                    null, checkIcon, null);
            currentTheme = ThemeUtil.Themes.DARK;
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia),
                    null, checkIcon, null);
            currentTheme = ThemeUtil.Themes.SEPIA;
        } else if (PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper),
                    null, checkIcon, null);
            currentTheme = ThemeUtil.Themes.PAPER;
        }

        // Runs once at creation so the tick and the bound views show the stored theme's colours on
        // first draw.
        setTheme();
    }

    /**
     * invalidate only schedules a redraw, so the activity is not recreated; each view picks up the
     * new look the next time it draws.
     */
    private void setTheme() {
        // The tick is tinted again after each theme change, so the row ticked just before gets the
        // icon colour of the new theme.
        checkIcon.setColorFilter(ThemeUtil.getMainIconsColor(), PorterDuff.Mode.SRC_ATOP);

        toolbar.invalidate();
        settingsThemeTitle.invalidate();
        settingsThemeLayout.invalidate();
        settingsThemeMainLayout.invalidate();
        settingsThemeLight.invalidate();
        settingsThemeDark.invalidate();
        settingsThemeSepia.invalidate();
        settingsThemePaper.invalidate();

        for (DividerView separator : separators) {
            separator.invalidate();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home arrow goes through onBackPressed, so the same change check and result
        // run as for the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_settingsThemeLight)
    void onThemeLightClick() {
        // Tapping the row of the theme already stored does nothing: no preference write and no
        // redraw.
        if (!PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.LIGHT.name())) {
            // All four rows are reset with their left icons, and only the tapped row receives
            // checkIcon, so the previous tick is cleared whichever row held it.
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light),
                    null, checkIcon, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark),
                    null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia),
                    null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper),
                    null, null, null);

            // Saving comes before setTheme, so the preference already holds the new theme when the
            // tick is retinted and the views redraw.
            PreferencesUtils.saveSettingTheme(ThemeUtil.Themes.LIGHT);

            setTheme();
        }
    }

    @OnClick(R.id.tv_settingsThemeDark)
    void onThemeDarkClick() {
        // Same steps as the light handler, with the tick placed on the dark row and DARK saved.
        if (!PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.DARK.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light),
                    null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark),
                    null, checkIcon, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia),
                    null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper),
                    null, null, null);

            PreferencesUtils.saveSettingTheme(ThemeUtil.Themes.DARK);

            setTheme();
        }
    }

    @OnClick(R.id.tv_settingsThemeSepia)
    void onThemeSepiaClick() {
        // Same steps as the light handler, with the tick placed on the sepia row and SEPIA saved.
        if (!PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.SEPIA.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light),
                    null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark),
                    null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia),
                    null, checkIcon, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper),
                    null, null, null);

            PreferencesUtils.saveSettingTheme(ThemeUtil.Themes.SEPIA);

            setTheme();
        }
    }

    @OnClick(R.id.tv_settingsThemePaper)
    void onThemePaperClick() {
        // Same steps as the light handler, with the tick placed on the paper row and PAPER saved.
        if (!PreferencesUtils.getSettingTheme().equals(ThemeUtil.Themes.PAPER.name())) {
            settingsThemeLight.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_light),
                    null, null, null);
            settingsThemeDark.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_dark),
                    null, null, null);
            settingsThemeSepia.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_sepia),
                    null, null, null);
            settingsThemePaper.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.theme_paper),
                    null, checkIcon, null);

            PreferencesUtils.saveSettingTheme(ThemeUtil.Themes.PAPER);

            setTheme();
        }
    }

    @Override
    public void onBackPressed() {
        // A changed result is set only when the stored theme differs from the one on entry, so
        // switching away and back reports nothing.
        if (!currentTheme.name().equals(PreferencesUtils.getSettingTheme())) {
            // RESULT_UI_CHANGED tells the caller that the stored theme changed.
            setResult(SettingsActivity.RESULT_UI_CHANGED);

            // The event label is the display string that ThemeUtil.getThemeByKey maps the stored
            // theme key to, resolved with getString.
            AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SET_THEME, getString(ThemeUtil.getThemeByKey(PreferencesUtils.getSettingTheme())));
        }

        // finish is called directly rather than super.onBackPressed, after any result has been
        // set.
        finish();
    }

}
