/*
 * Robolectric tests that drive the app as a user would and check the intents, texts and ad
 * placeholders it produces. start resolves the launcher activity from the manifest, runs it
 * through setup and idles the main looper, tap clicks a view found by its label and returns the
 * intent it fired, and openDetails chains the two to build Details from that intent. Banner text
 * and the consent dialog come from the ad stubs, so each assertion shows which request extras the
 * app sent. Consent chosen in the dialog is kept in the stubs' SharedPreferences, so a second
 * start within the same test reads what the first one stored.
 */
package com.lanvedor.mangalox.andanimeslayerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Prefix of the expected web links, joined with "developer?id=…" for the developer page and
     * "details?id=" plus PACKAGE for the app page.
     */
    private static final String STORE = "https://play.google.com/store/apps/";
    private static final String NON_PERSONALIZED = "Test ad (non-personalized)";
    private static final String PACKAGE = "com.lanvedor.mangalox.andanimeslayerapp";

    /** Starts the activity that the manifest's launcher intent names, as a launcher does. */
    private static MainActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest has no launcher activity, and the
        // next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The stubs post consent answers, form loads and interstitial loads to the main looper, so
        // none of them has run until it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
        // Throws ClassCastException if the manifest's launcher is any activity other than
        // MainActivity.
        return (MainActivity) activity;
    }

    /** Taps the button labelled with the given string and returns the intent it started. */
    private static Intent tap(Activity activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView()
                .findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case, so the
        // first such view is clicked; with no match this throws IndexOutOfBoundsException.
        found.get(0).performClick();
        // Returns null if the click started nothing, and removes the intent from the recorded
        // queue, so a second tap reports only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Details openDetails(int label) throws Exception {
        Intent intent = tap(start(), label);
        assertEquals(Details.class.getName(), intent.getComponent().getClassName());
        // Built from the tapped intent so that Details receives whatever extras the button put in
        // it.
        Details details = Robolectric.buildActivity(Details.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void chooseInForm(int button) {
        // Clicking an AlertDialog button also dismisses the dialog; idling then runs any work that
        // the app posts after the choice.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        MainActivity home = start();
        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.findViewById(R.id.adView));
    }

    @Test
    public void topicButtonsShowTheirTextInDetails() throws Exception {
        Details intro = openDetails(R.string.intro);
        assertEquals("Details", intro.getTitle().toString());
        assertTrue(text(intro, R.id.text_for_activity).startsWith("Maintenant que vous"));
        assertTrue(text(openDetails(R.string.three), R.id.text_for_activity)
                .startsWith("Avoir cette conception"));
    }

    @Test
    public void moreAppsOpensDeveloperPage() throws Exception {
        Intent page = tap(start(), R.string.moreapps);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(STORE + "developer?id=exampledeveloper", page.getDataString());
    }

    @Test
    public void rateOpensStoreAppElseWebPage() throws Exception {
        MainActivity home = start();
        // checkActivities is off by default, so the market intent is recorded even though nothing
        // on the device could handle it.
        assertEquals("market://details?id=" + PACKAGE, tap(home, R.string.rateapp).getDataString());

        String web = STORE + "details?id=" + PACKAGE;
        // A made-up browser entry, so that only the web link resolves once activity checks are
        // turned on.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With checks on, the unresolved market link throws ActivityNotFoundException, and the
        // app's fallback web intent is the one recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(web, tap(home, R.string.rateapp).getDataString());
    }

    @Test
    public void bannersShowOnHomeAndDetails() throws Exception {
        // No consent is stored yet, so every banner asks for non-personalized ads.
        assertEquals(NON_PERSONALIZED, text(start(), R.id.adView));
        Details details = openDetails(R.string.one);
        assertEquals(NON_PERSONALIZED, text(details, R.id.adView));
        assertEquals(NON_PERSONALIZED, text(details, R.id.adViewLarge));
    }

    @Test
    public void backLeavesDetailsAndShowsLoadedInterstitial() throws Exception {
        Details details = openDetails(R.string.two);
        // The interstitial counts as loaded because the stub's posted load already ran during
        // idling in start and openDetails.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Test interstitial ad"));
    }

    @Test
    public void nonPersonalizedChoiceReachesBannerNowAndOnNextStart() throws Exception {
        MainActivity first = start();
        // Nothing is stored yet, so the status is UNKNOWN and the form is showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        chooseInForm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(NON_PERSONALIZED, text(first, R.id.adView));

        MainActivity next = start();
        // No new dialog is shown, so the latest dialog is still the first one, which the button
        // click dismissed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(NON_PERSONALIZED, text(next, R.id.adView));
    }

    @Test
    public void personalizedChoiceGivesNextStartPlainBanner() throws Exception {
        start();
        chooseInForm(AlertDialog.BUTTON_POSITIVE);
        MainActivity next = start();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The plain text means the request carried no "npa" value of "1".
        assertEquals("Test ad", text(next, R.id.adView));
        assertEquals("Test ad", text(openDetails(R.string.four), R.id.adViewLarge));
    }
}
