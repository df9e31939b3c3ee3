/*
 * Drives the settings screens through Robolectric and checks what they show, which intents their
 * rows start, and what they save and report back. Each test builds an activity with setup(),
 * clicks its views through TestUtil.click and reads the outcome from the shadow activity: started
 * intents, the result code set on back, and values read back through PreferencesUtils.
 * Asynchronous work is waited on with await, settle or startAndWaitForNext: the price label, the
 * purchase flow and the restart through the splash screen. tearDown runs after every test, so
 * billing installed as paid in one test does not carry into the next.
 */
package com.news.activity;

import static com.news.TestUtil.await;
import static com.news.TestUtil.click;
import static com.news.TestUtil.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.vending.billing.PaidBilling;
import com.news.R;
import com.news.TestUtil;
import com.news.utils.PreferencesUtils;
import com.news.utils.ThemeUtil;
import com.news.utils.TypeFaceUtil;
import com.news.view.AppTextView;
import com.news.view.MainLinearLayoutView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import newsapi.NewsApiServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        // Undoes the PaidBilling.install() that the remove-ads test makes midway, so tests that
        // run after it start on the unpaid path again.
        PaidBilling.uninstall();
    }

    /**
     * Reads the current text of a view the caller knows is a TextView; a null view or a wrong type
     * throws and fails the test.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowTheStateAndStartTheirIntents() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the share row's tint stays on its own copy: the article toolbar's share icon keeps its art
        assertNull(ContextCompat.getDrawable(settings, R.drawable.ic_share).getColorFilter());
        // These are the defaults of a fresh install: version 1.0, Russian, the light theme and
        // Roboto at size 14.
        assertEquals("Версия 1.0", text(settings, R.id.tv_settingsVersion));
        assertEquals("Русский", text(settings, R.id.tv_settingLang));
        assertEquals("Светлая", text(settings, R.id.tv_settingTheme));
        assertEquals("Roboto, 14", text(settings, R.id.tv_settingType));
        // The price label fills in asynchronously, so the test polls until it shows 59,00 ₽, the
        // string BillingService.getPrice returns; a plain assert here would race the load.
        await(() -> text(settings, R.id.tv_settingAd).equals("59,00 ₽"));
        // While the user is not premium the remove-ads row is visible; the paid test below expects
        // GONE after a purchase succeeds.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_settingsRemoveAdsMain).getVisibility());

        click(settings.findViewById(R.id.tv_settingShare));
        // The started activity is a chooser, so the real share intent is the one nested in its
        // EXTRA_INTENT extra.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(settings.getString(R.string.share_msg), share.getStringExtra(Intent.EXTRA_TEXT));
        click(settings.findViewById(R.id.tv_settingsRate));
        assertEquals(settings.getString(R.string.app_url), shadowOf(settings).getNextStartedActivity().getDataString());

        // Robolectric's package manager resolves nothing by default, so a fake mail app is
        // registered for the same mailto SENDTO intent, giving the feedback click an activity to
        // resolve to.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        mailApp.activityInfo.name = "Mail";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + settings.getString(R.string.feedbackEmail))), mailApp);
        click(settings.findViewById(R.id.tv_settingsProblem));
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals("mailto:" + settings.getString(R.string.feedbackEmail), mail.getDataString());
        // The subject must have exactly nine digits after the '#' and then a space and any text,
        // for example "Новости - feedback #123456789 x".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).matches("Новости - feedback #\\d{9} .*"));
        click(settings.findViewById(R.id.tv_settingsContacts));
        assertEquals(settings.getString(R.string.media_links_url), shadowOf(settings).getNextStartedActivity().getDataString());

        // The theme row starts the theme screen for a result; feeding RESULT_UI_CHANGED back must
        // make settings return the same code on back to whatever started it.
        click(settings.findViewById(R.id.ll_settingTheme));
        Intent theme = shadowOf(settings).getNextStartedActivity();
        shadowOf(settings).receiveResult(theme, SettingsActivity.RESULT_UI_CHANGED, null);
        settings.onBackPressed();
        assertEquals(SettingsActivity.RESULT_UI_CHANGED, shadowOf(settings).getResultCode());
    }

    @Test
    public void aNewLanguageRestartsAtTheStartScreenAndRegistersInIt() throws Exception {
        NewsApiServer server = NewsApiServer.start();
        // A stored token lets the test check that the language change wipes it to an empty string.
        PreferencesUtils.saveToken("some-key");
        SettingsLangActivity lang = Robolectric.buildActivity(SettingsLangActivity.class).setup().get();
        // Choosing Ukrainian and pressing back is what triggers the restart.
        click(lang.findViewById(R.id.tv_settingsLangUa));
        lang.onBackPressed();

        Intent restart = shadowOf(lang).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK drops the existing back stack, so no activity built in the old language stays
        // behind the new splash screen.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", PreferencesUtils.getToken());

        // Runs the splash screen on the restart intent until it starts its next activity; its
        // registration must have sent "ua", which is the last entry in registeredLangs.
        Intent next = TestUtil.startAndWaitForNext(restart);
        assertEquals("ua", server.registeredLangs.get(server.registeredLangs.size() - 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The Ukrainian title of the main screen shows that the new language is in effect in the
        // restarted task.
        assertEquals("Моя стрічка", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aNewThemeIsSavedAndReportedAndThemedViewsTakeIt() {
        SettingsThemeActivity theme = Robolectric.buildActivity(SettingsThemeActivity.class).setup().get();
        click(theme.findViewById(R.id.tv_settingsThemeDark));
        theme.onBackPressed();

        // Back on the theme screen must report RESULT_UI_CHANGED, and the choice must be stored
        // under the DARK enum name.
        assertEquals(SettingsActivity.RESULT_UI_CHANGED, shadowOf(theme).getResultCode());
        assertEquals(ThemeUtil.Themes.DARK.name(), PreferencesUtils.getSettingTheme());
        int dark = ContextCompat.getColor(theme, R.color.mainBgColorDARK);
        // A themed view built after the change must already carry the dark background colour.
        MainLinearLayoutView view = new MainLinearLayoutView(theme);
        assertEquals(dark, ((android.graphics.drawable.ColorDrawable) view.getBackground()).getColor());
        AppTextView custom = new AppTextView(theme);
        // Drawing once runs any colour logic the view applies during a draw; the custom red must
        // still be the current text colour afterwards.
        custom.setCustomColor(Color.RED);
        custom.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(Color.RED, custom.getCurrentTextColor());
    }

    @Test
    public void typeAndSizeAreSavedWithinTheirBoundsAndReported() {
        // Two presses of plus from 19 end at 20, so the size stops at 20 instead of reaching 21,
        // and the label shows the stored value.
        PreferencesUtils.saveSettingTypeSize(19);
        SettingsTypeActivity type = Robolectric.buildActivity(SettingsTypeActivity.class).setup().get();
        click(type.findViewById(R.id.btn_settingsTypeSizePlus));
        click(type.findViewById(R.id.btn_settingsTypeSizePlus));
        assertEquals(20, PreferencesUtils.getSettingTypeSize());
        assertEquals("20", text(type, R.id.tv_settingsTypeSize));
        click(type.findViewById(R.id.tv_settingsTypeArial));
        type.onBackPressed();

        assertEquals(SettingsActivity.RESULT_UI_CHANGED, shadowOf(type).getResultCode());
        // The Arial choice is stored as its font file name, type_arial.ttf.
        assertEquals("type_arial.ttf", TypeFaceUtil.getTypeFaceName());
    }

    @Test
    public void removeAdsTakesTheUnpaidPathAndAPaidAnswerHidesTheRow() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // settle lets pending work from activity start finish before the click, so the purchase
        // runs against a ready screen.
        settle();
        click(settings.findViewById(R.id.ll_settingsRemoveAds));
        // The refused purchase shows an alert whose message contains "refused"; await polls until
        // that dialog exists.
        AlertDialog alert = await(ShadowAlertDialog::getLatestAlertDialog);
        assertTrue(shadowOf(alert).getMessage().toString().contains("refused"));
        assertFalse(PreferencesUtils.getIsPremium());
        // The failure is also logged under the FirebaseAnalytics tag with the text "Remove ad
        // error".
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("Remove ad error")));

        // From here purchases succeed; a new activity is built so the click goes through the paid
        // billing.
        PaidBilling.install();
        SettingsActivity paid = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        click(paid.findViewById(R.id.ll_settingsRemoveAds));
        // The premium flag is set asynchronously; once it is, the row must be hidden and back must
        // report RESULT_UI_CHANGED.
        await(PreferencesUtils::getIsPremium);
        assertEquals(View.GONE, paid.findViewById(R.id.ll_settingsRemoveAdsMain).getVisibility());
        paid.onBackPressed();
        assertEquals(SettingsActivity.RESULT_UI_CHANGED, shadowOf(paid).getResultCode());
    }
}
