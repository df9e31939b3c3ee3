/*
 * Turns the stored theme setting into display values: a string-resource id that labels a theme
 * key, and one resolved color int per UI element for the current theme. Every color getter works
 * the same way. It reads the key from PreferencesUtils.getSettingTheme(), compares it with the
 * Themes enum names, and picks the DEFAULT, DARK, SEPIA or PAPER variant of one color resource
 * family, falling back to DEFAULT. Colors are resolved through App.instance() on every call and
 * nothing is cached here, so the next call after a theme change already returns the new color.
 */
package com.news.utils;

import androidx.core.content.ContextCompat;

import com.news.App;
import com.news.R;

public class ThemeUtil {

    /**
     * The constant names are the exact strings the setting is compared against, so renaming a
     * constant sends previously stored values to the light fallback. Adding a theme needs a
     * constant, a branch in getThemeByKey and a branch plus a color variant in every getter below;
     * otherwise the new key silently gets the DEFAULT colors.
     */
    public enum Themes {
        LIGHT,
        DARK,
        SEPIA,
        PAPER
    }

    /**
     * Returns the resource id of the theme's label, not a color. Matching is exact and
     * case-sensitive, so "dark" or any unknown key falls through to the light label. themeKey must
     * be non-null because equals is called on it.
     */
    public static int getThemeByKey(String themeKey) {
        if (themeKey.equals(Themes.LIGHT.name())) {
            return R.string.settingsThemeLight;
        }
        if (themeKey.equals(Themes.DARK.name())) {
            return R.string.settingsThemeDark;
        }
        if (themeKey.equals(Themes.SEPIA.name())) {
            return R.string.settingsThemeSepia;
        }
        if (themeKey.equals(Themes.PAPER.name())) {
            return R.string.settingsThemePaper;
        }
        // Any key outside the four names still yields a defined label instead of failing.
        return R.string.settingsThemeLight;
    }

    // colors begin
    public static int getMainAppColor() {
        // Preloading the DEFAULT variant makes it the result for a key that matches none of the
        // four names. The LIGHT branch then assigns the same resource again, so LIGHT and unknown
        // keys give identical output. Example: the setting "SEPIA" fails the LIGHT and DARK tests
        // and returns mainColorSEPIA.
        int mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorDEFAULT);
        // The setting is read again for each comparison rather than once, so up to four calls to
        // getSettingTheme() happen per lookup. The value must be non-null because equals is called
        // on it.
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorPAPER);
        }
        // The result is a resolved color int from ContextCompat.getColor, ready to set on a view,
        // unlike the resource id that getThemeByKey returns.
        return mainColor;
    }

    /**
     * Only the light theme has an icon-specific color. For DARK, SEPIA and PAPER this method
     * reuses the same mainColor resources that getMainAppColor returns, so editing one of those
     * main colors also changes the icon color in that theme.
     */
    public static int getMainIconsColor() {
        // Unknown theme keys keep settingsIconsColor, the same result as LIGHT.
        int mainColor = ContextCompat.getColor(App.instance(), R.color.settingsIconsColor);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.settingsIconsColor);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainColorPAPER);
        }
        return mainColor;
    }

    /**
     * Same DEFAULT-first lookup over the cellSeparatorColor family. An unrecognized setting, for
     * example an empty string, keeps cellSeparatorColorDEFAULT.
     */
    public static int getDividerBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSeparatorColorPAPER);
        }
        return mainColor;
    }

    /**
     * Resolves from the mainBgColor family. With the setting "PAPER", the LIGHT, DARK and SEPIA
     * tests fail and mainBgColorPAPER is returned.
     */
    public static int getMainBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.mainBgColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the cellBgColor family. getCellSelectedBackgroundColor below applies the same theme
     * rules to the cellSelectedBgColor family, so for any given setting both return variants with
     * the same suffix.
     */
    public static int getCellBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellBgColorPAPER);
        }
        return mainColor;
    }

    /**
     * Each R.color name referenced here must exist as a color resource for the build to succeed,
     * so every family used in this class needs all four variants.
     */
    public static int getCellSelectedBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.cellSelectedBgColorPAPER);
        }
        return mainColor;
    }

    /**
     * Resolves the main text color from the textColor family. With the setting "DARK", the second
     * test matches and textColorDARK is returned without evaluating the SEPIA or PAPER tests.
     */
    public static int getTextMainColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.textColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the textSettingsTitleColor family. LIGHT and unrecognized keys both give the DEFAULT
     * variant.
     */
    public static int getSettingsTitleTextColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.textSettingsTitleColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the toolbarBgColor family. It is kept separate from getToolbarTitleTextColor so that
     * background and title can differ in each theme.
     */
    public static int getToolbarBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarBgColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the toolbarTitleColor family with the same fallback to the DEFAULT variant.
     */
    public static int getToolbarTitleTextColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.toolbarTitleColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the articleDomainTextColor family. A key differing only in case, such as "Sepia", does
     * not match and gives the DEFAULT variant.
     */
    public static int getArticleDomainTextColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDomainTextColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the articleDateTextColor family, following the same branch order as
     * articleDomainTextColor above.
     */
    public static int getArticleDateTextColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.articleDateTextColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the navMenuHeaderColor family with the same fallback to the DEFAULT variant.
     */
    public static int getNavMenuHeaderBackgroundColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.navMenuHeaderColorPAPER);
        }
        return mainColor;
    }

    /**
     * Uses the linkColor family. With the setting "LIGHT", the first test matches and reassigns
     * linkColorDEFAULT, the value already set.
     */
    public static int getLinkColor() {
        int mainColor = ContextCompat.getColor(App.instance(), R.color.linkColorDEFAULT);
        if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.linkColorDEFAULT);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.linkColorDARK);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.linkColorSEPIA);
        }
        else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
            mainColor = ContextCompat.getColor(App.instance(), R.color.linkColorPAPER);
        }
        return mainColor;
    }

	/**
	 * Uses the emptyBookmarks family. Only the local variable name differs from the other getters;
	 * the lookup and fallback are the same.
	 */
	public static int getEmptyBookmarksColor() {
		int color = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDEFAULT);
		if (PreferencesUtils.getSettingTheme().equals(Themes.LIGHT.name())) {
			color = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDEFAULT);
		}
		else if (PreferencesUtils.getSettingTheme().equals(Themes.DARK.name())) {
			color = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksDARK);
		}
		else if (PreferencesUtils.getSettingTheme().equals(Themes.SEPIA.name())) {
			color = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksSEPIA);
		}
		else if (PreferencesUtils.getSettingTheme().equals(Themes.PAPER.name())) {
			color = ContextCompat.getColor(App.instance(), R.color.emptyBookmarksPAPER);
		}
		return color;
	}
    // colors end

}
