/*
 * Shows the app's settings screen. It fills rows with the stored language, theme and typeface
 * choices, and opens a sub-screen for each of those with REQUEST_SETTINGS. It also launches the
 * share, rate, contact and email actions. shouldUpdateUI records that something visible changed,
 * either because a sub-screen returned RESULT_UI_CHANGED or because a purchase succeeded. onResume
 * then rebuilds the layout, and onBackPressed passes RESULT_UI_CHANGED back to the screen that
 * opened this one. Purchases run through the parent class, which reports back through the
 * PurchaseListener methods at the end; setUI registers this activity as that listener.
 */
package com.news.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.news.R;
import com.news.managers.AnalyticsManager;
import com.news.utils.AppUtils;
import com.news.utils.LanguageUtil;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;
import com.news.view.AppToolbarView;
import com.news.view.CellLinearLayoutView;

import java.util.Random;

public class SettingsActivity extends PurchaseActivity implements PurchaseActivity.PurchaseListener {

    /**
     * Request code used for every sub-screen opened here; onActivityResult reacts only to results
     * that carry it.
     */
    public static final int REQUEST_SETTINGS = 11;
    /**
     * Read from sub-screen results and also sent back by onBackPressed. It shares the value 11
     * with REQUEST_SETTINGS, but one is compared as a result code and the other as a request code.
     */
    public static final int RESULT_UI_CHANGED = 11;

    /**
     * Set by onActivityResult or onPurchaseSuccess and never cleared in this class. Once it is
     * true, every later onResume rebuilds the layout, and leaving the screen returns
     * RESULT_UI_CHANGED.
     */
    private boolean shouldUpdateUI;
    // BIND
    @BindView(R.id.toolbar)
    AppToolbarView toolbar;
    @BindView(R.id.tv_settingsVersion)
    AppTextView settingsVersion;
    @BindView(R.id.tv_settingLang)
    AppTextView settingLang;
    @BindView(R.id.tv_settingType)
    AppTextView settingType;
    @BindView(R.id.tv_settingTheme)
    AppTextView settingTheme;
    @BindView(R.id.tv_settingAd)
    AppTextView settingAd;
    @BindView(R.id.tv_settingShare)
    AppTextView settingShare;
    @BindView(R.id.tv_settingsContacts)
    AppTextView settingContacts;
    @BindView(R.id.ll_settingLangDivider)
    View settingLangDivider;
    @BindView(R.id.ll_settingLang)
    LinearLayout settingLangLayout;
    /**
     * Outer remove-ads row, shown or hidden as a whole. Its clicks are taken by a different view,
     * ll_settingsRemoveAds.
     */
    @BindView(R.id.ll_settingsRemoveAdsMain)
    CellLinearLayoutView settingsRemoveAds;

    // END
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All layout and binding work lives in setUI so that onResume can reuse it.
        setUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreate the flag is still false, so the layout is not built
        // twice.
        if (shouldUpdateUI) {
            setUI();
        }
    }

    private void setUI() {
        // The layout must be inflated first because binding looks views up in the current content.
        // Re-inflating on a later call discards the old views, so the bind must be repeated to
        // point the fields at the new ones.
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setPurchaseListener(this);
        setTitle(toolbar, getString(R.string.settingsTitle));
        // The remove-ads row stays only when this build allows purchases in settings and the user
        // is not premium yet. onGetPurchasePrice can make it visible again later.
        if (!getResources().getBoolean(R.bool.shouldBePurchaseSettings) || PreferencesUtils.getIsPremium()) {
            settingsRemoveAds.setVisibility(View.GONE);
        }

        settingsVersion.setText(getString(R.string.settingsVersion, AppUtils.getVersionName()));
        settingShare.setCompoundDrawablesWithIntrinsicBounds(changeDrawableMainIconsColor(R.drawable.ic_share), null, null, null);
        // One tinted arrow drawable is shared by the three rows that open sub-screens.
        Drawable imageMainColor = changeDrawableMainIconsColor(R.drawable.ic_arrow_settings);
        settingLang.setCompoundDrawablesWithIntrinsicBounds(null, null, imageMainColor, null);
        settingTheme.setCompoundDrawablesWithIntrinsicBounds(null, null, imageMainColor, null);
        settingType.setCompoundDrawablesWithIntrinsicBounds(null, null, imageMainColor, null);

        // Each summary string is tinted over its full length with the main icon color, so the
        // current value stands out in its row.
        SpannableString spannableLang = new SpannableString(getString(LanguageUtil.getLanguageByKey(PreferencesUtils.getSettingLang())));
        spannableLang.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, spannableLang.length(), 0);
        settingLang.setText(spannableLang);

        SpannableString spannableTheme = new SpannableString(getString(ThemeUtil.getThemeByKey(PreferencesUtils.getSettingTheme())));
        spannableTheme.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, spannableTheme.length(), 0);
        settingTheme.setText(spannableTheme);

        // The typeface summary joins the typeface name and the stored size; for example, a name of
        // Serif and a size of 14 gives "Serif, 14".
        SpannableString spannableType = new SpannableString(getString(TypeFaceUtil.getTypeByKey(PreferencesUtils.getSettingType())) + ", " + PreferencesUtils.getSettingTypeSize());
        spannableType.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, spannableType.length(), 0);
        settingType.setText(spannableType);

        // Without language settings in this build, both the row and its divider are hidden, so no
        // stray line is left.
        if (!getResources().getBoolean(R.bool.shouldBeLanguageSettings)) {
            settingLangLayout.setVisibility(View.GONE);
            settingLangDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through onBackPressed, so the UI-changed result is set the
        // same way as with the system back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ll_settingLang)
    void onLangClick() {
        // All three sub-screens share REQUEST_SETTINGS. Which one answered does not matter, only
        // whether it reported a change.
        startActivityForResult(new Intent(this, SettingsLangActivity.class), REQUEST_SETTINGS);
    }

    @OnClick(R.id.ll_settingType)
    void onTypeClick() {
        startActivityForResult(new Intent(this, SettingsTypeActivity.class), REQUEST_SETTINGS);
    }

    @OnClick(R.id.ll_settingTheme)
    void onThemeClick() {
        startActivityForResult(new Intent(this, SettingsThemeActivity.class), REQUEST_SETTINGS);
    }

    @OnClick(R.id.tv_settingShare)
    void onShareClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SHARE_APP);
        startSharing(getString(R.string.share_msg));
    }

    @OnClick(R.id.ll_settingsRemoveAds)
    void onRemoveAdsClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD);
        // The purchase flow lives in the parent class; the price and a success come back through
        // the listener methods below.
        onBuyPremium();
    }

    @OnClick(R.id.tv_settingsPurchaseRestore)
    void onPurchaseRestoreClick() {
        restorePurchase();
    }

    @OnClick(R.id.tv_settingsRate)
    void onRateClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_RATE_APP);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.app_url))));
    }

    @OnClick(R.id.tv_settingsProblem)
    void onProblemClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SENT_PROBLEM);
        startEmailIntent();
    }

    @OnClick(R.id.tv_settingsFeedback)
    void onFeedbackClick() {
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_SENT_FEEDBACK);
        startEmailIntent();
    }

    @OnClick(R.id.tv_settingsContacts)
    void onContactsClick() {
        try {
            // Any failure to open the link, such as no app for it, is swallowed, so the tap just
            // does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.media_links_url))));
        } catch (Exception ignore) {
        }
    }

    protected void startEmailIntent() {
        // nine-digit number to tell feedback mails apart
        int requestId = new Random().nextInt(999999999 - 111111111 + 1) + 111111111;
        String subj = getString(R.string.mainTitle) + " - feedback #" + requestId
                + " OS: Android Версия " + AppUtils.getVersionName();
        // SENDTO with a mailto URI limits the choice to mail apps and fills in the feedback
        // address as the recipient.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + getString(R.string.feedbackEmail)));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subj);
        // When no app can handle the intent, the start is skipped instead of throwing, and nothing
        // visible happens.
        if (emailIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_UI_CHANGED from a screen started here sets the flag. Any other result,
        // including backing out of that screen, leaves the flag as it is.
        if (requestCode == REQUEST_SETTINGS && resultCode == RESULT_UI_CHANGED) {
            shouldUpdateUI = true;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult must come before finish for the caller to receive it. With no change, the
        // default canceled result goes back.
        if (shouldUpdateUI) {
            setResult(RESULT_UI_CHANGED);
        }
        finish();
    }

    @Override
    public void onPurchaseSuccess() {
        // Hides the row at once and stores premium, so later setUI calls keep the row hidden. It
        // also raises the flag, so the caller is told the UI changed.
        settingsRemoveAds.setVisibility(View.GONE);
        PreferencesUtils.savePremium();
        shouldUpdateUI = true;
        AnalyticsManager.sendUserEvent(AnalyticsManager.ACTION_REMOVE_AD_SUCCESS);
    }

    @Override
    public void onGetPurchasePrice(String price) {
        // An arriving price reveals the row even if setUI hid it, and the price is shown in the
        // main icon color.
        settingsRemoveAds.setVisibility(View.VISIBLE);
        SpannableString spannableAd = new SpannableString(price);
        spannableAd.setSpan(new ForegroundColorSpan(ThemeUtil.getMainIconsColor()), 0, spannableAd.length(), 0);
        settingAd.setText(spannableAd);
    }
}
