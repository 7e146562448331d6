/*
 * Robolectric tests that drive the app as Android would: activities are built from the intents the
 * app itself fires, clicks run their listeners synchronously, and queued main-thread work runs
 * only when a test drains the looper. Ad results are posted to the main looper and pick success or
 * failure from the network state at the moment they run, so offline must come before the idle that
 * delivers them. The application's adLoading and backupAdLoading flags are the shared state that
 * the ad tests watch.
 */
package com.mv.telugu.samethalu.telugu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.mv.telugu.samethalu.telugu.apps.AppsClass;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The Application that Robolectric builds from the manifest, cast so that tests can read its
     * ad loading flags.
     */
    ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();

    /** Starts the activity that the intent names, as Android would. */
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent the app fired opens exactly
        // the activity it names. An implicit intent has no component and fails here with a
        // NullPointerException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its layout is
        // attached before any findViewById.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    <T extends Activity> T open(Class<T> type) throws Exception {
        return open(new Intent(app, type));
    }

    static void idle() {
        // Runs every task queued on the main looper, including posted ad reports and dismissals.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device's network away, so that ad loads fail. */
    void offline() {
        // With no active network, every ad report that runs after this takes its failure branch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Waits for the pager's loader thread to parse s.json, then runs the post that shows the pages. */
    static PagerActivity loaded(PagerActivity pager) throws Exception {
        // The wait returns early only once the executor has terminated. Otherwise it blocks the
        // full five seconds, and its result is ignored either way.
        pager.executor.awaitTermination(5, TimeUnit.SECONDS);
        idle();
        return pager;
    }

    static JSONArray proverbs() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets().open("s.json");
        // Reads the whole asset as UTF-8, so the assertions follow whatever s.json holds rather
        // than fixed strings.
        return new JSONArray(new String(in.readAllBytes(), "UTF-8"));
    }

    static String proverb(int index) throws Exception {
        // Each array element is an object whose "s" key holds the proverb text.
        return proverbs().getJSONObject(index).getString("s");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String font(Activity activity, int id) {
        // Robolectric records a font description when a typeface is created, and its family name
        // is compared with the font file's name.
        return shadowOf(((TextView) activity.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    static Intent shared(Activity activity, String title) {
        // Each call takes the oldest started intent not yet read, or null when none is left. A
        // chooser carries its title and nests the real send intent as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send;
    }

    @Test
    public void startsFromItsManifestAndOpensTheProverbs() throws Exception {
        // Both loads must already be in flight once the application has started, before any
        // activity exists.
        assertTrue(app.adLoading && app.backupAdLoading);
        // The launcher intent is resolved from the manifest, so the cast fails if the launcher
        // activity is not HomeScreen.
        HomeScreen home = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals("Ramabhadra.ttf", font(home, R.id.start));

        home.startButton.performClick();
        PagerActivity pager = loaded(open(shadowOf(home).getNextStartedActivity()));
        assertEquals(proverb(0), text(pager, R.id.question));
    }

    @Test
    public void screensShowTheNativeAdOrElseABanner() throws Exception {
        // The same check runs for both screens that hold my_template.
        for (Class<? extends Activity> screen : new Class[] {HomeScreen.class, PagerActivity.class}) {
            Activity activity = open(screen);
            // The native ad report is posted, so until this idle runs the template is still
            // hidden.
            idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
            // NativeAd's headline embeds its ad unit id, so this shows the ad came from the
            // native_id unit.
            assertTrue(text(activity, R.id.headline).contains(app.getString(R.string.native_id)));
        }
        offline();
        for (Class<? extends Activity> screen : new Class[] {HomeScreen.class, PagerActivity.class}) {
            Activity activity = open(screen);
            idle();
            assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
            // On failure the screen's banner fallback puts an AdView first in adContainer.
            assertTrue(((ViewGroup) activity.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void homeSharesTheStoreLinkOfTheApp() throws Exception {
        HomeScreen home = open(HomeScreen.class);
        home.shareButton.performClick();
        Intent send = shared(home, "Share via");
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must end with the store details path for this package.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mv.telugu.samethalu.telugu"));
    }

    @Test
    public void homeRatesAndShowsMoreInTheStoreAndElseDoesNothing() throws Exception {
        HomeScreen home = open(HomeScreen.class);
        home.rateButton.performClick();
        assertEquals("market://details?id=com.mv.telugu.samethalu.telugu", shadowOf(home).getNextStartedActivity().getDataString());
        home.moreButton.performClick();
        assertEquals("market://search?q=pub:Example Studio", shadowOf(home).getNextStartedActivity().getDataString());

        // From here, starting an activity that nothing resolves throws ActivityNotFoundException.
        // No app here handles market: URIs, so both clicks must absorb that and record no start.
        shadowOf(app).checkActivities(true);
        home.rateButton.performClick();
        home.moreButton.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void homeBackOpensTheLeaveScreenWhoseExitClosesTheApp() throws Exception {
        HomeScreen home = open(HomeScreen.class);
        // Back opens the leave screen without finishing home.
        home.onBackPressed();
        Intent leave = shadowOf(home).getNextStartedActivity();
        assertEquals(AppsClass.class.getName(), leave.getComponent().getClassName());
        assertFalse(home.isFinishing());

        AppsClass apps = open(leave);
        apps.findViewById(R.id.exit).performClick();
        assertTrue(apps.isFinishing());
        // A fresh instance, since the first one is already finishing.
        apps = open(leave);
        apps.onBackPressed();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void pagerShowsEveryProverbInOrderInRamabhadra() throws Exception {
        PagerActivity pager;
        synchronized (app.getAssets()) { // the loader waits at s.json until the screen is up
            // The lock is released only after open returns, so the whole setup runs before the
            // loader can read the asset.
            pager = open(PagerActivity.class);
        }
        // The loader may be done now, but the post that hands over its pages has not run yet.
        pager.executor.awaitTermination(5, TimeUnit.SECONDS);
        assertEquals(0, pager.items.size()); // the pages reach the list on the UI thread alone
        loaded(pager);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.bottom).getVisibility());
        assertEquals("Ramabhadra.ttf", font(pager, R.id.app_title));
        assertEquals("Ramabhadra.ttf", font(pager, R.id.question));
        JSONArray proverbs = proverbs();
        assertEquals(proverbs.length(), pager.adapter.getItemCount());
        for (int i = 0; i < proverbs.length(); i++) {
            // Jumping without smooth scroll lands directly on page i, and the idle lets the pager
            // bind that page before its text is read.
            pager.pager.setCurrentItem(i, false);
            idle();
            assertEquals(proverbs.getJSONObject(i).getString("s"), text(pager, R.id.question));
        }
    }

    @Test
    public void previousAndNextWrapAroundAndGoOnFromASwipe() throws Exception {
        PagerActivity pager = loaded(open(PagerActivity.class));
        // From page 0, previous wraps to the last index, N - 1 for N proverbs, and next from there
        // wraps back to 0.
        pager.previousButton.performClick();
        assertEquals(proverbs().length() - 1, pager.pager.getCurrentItem());
        pager.nextButton.performClick();
        assertEquals(0, pager.pager.getCurrentItem());
        // A jump made without the buttons, as a swipe would make, is followed from that page: 5
        // goes to 6, so next reads the pager's current item.
        pager.pager.setCurrentItem(5, false);
        pager.nextButton.performClick();
        assertEquals(6, pager.pager.getCurrentItem());
    }

    @Test
    public void pagerSharesTheProverbShown() throws Exception {
        PagerActivity pager = loaded(open(PagerActivity.class));
        pager.pager.setCurrentItem(2, false);
        pager.shareButton.performClick();
        assertEquals(proverb(2), shared(pager, "Share with").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void pageThreeShowsThePrimaryAdWhichReloadsItsSlot() throws Exception {
        PagerActivity pager = loaded(open(PagerActivity.class));
        // With a network, the startup loads have reported success by now and cleared both flags.
        assertFalse(app.adLoading || app.backupAdLoading);
        pager.pager.setCurrentItem(3, false);
        // runOneTask runs only the oldest queued task. After it the primary reload must have begun
        // while its report is still queued, and idle then delivers that report.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(app.adLoading);
        assertFalse(app.backupAdLoading);
        idle();
        assertFalse(app.adLoading);
    }

    @Test
    public void withNoAdReadyAShowStartsOneLoadAndRetriesAfterAFailure() throws Exception {
        // Offline, the startup loads fail, so both flags are clear once the pager is loaded.
        offline();
        PagerActivity pager = loaded(open(PagerActivity.class));
        assertFalse(app.adLoading || app.backupAdLoading);
        pager.pager.setCurrentItem(3, false);
        // Without an idle, showing with no ad ready starts the primary load right away.
        assertTrue(app.adLoading);
        assertFalse(app.backupAdLoading);
        pager.pager.setCurrentItem(21, false);
        // Page 21 uses the backup slot, so both loads are in flight at once.
        assertTrue(app.backupAdLoading);
        idle();
        // Both failure reports run here and clear their flags.
        assertFalse(app.adLoading || app.backupAdLoading);
        pager.pager.setCurrentItem(3, false);
        // A failed load does not block the next try: returning to page 3 starts a new one.
        assertTrue(app.adLoading);
    }
}
