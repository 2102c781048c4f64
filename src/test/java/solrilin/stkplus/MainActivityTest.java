/*
 * Robolectric tests of MainActivity: the first-run disclaimer and network selector, reopening the
 * screen shown last, the drawer, the options menu, the ads and the analytics tracker the
 * application hands out. launchAt presets the settings preferences so a test skips the disclaimer
 * and lands on a chosen navigation index, and shown idles the main looper before reading
 * fl_container because fragment changes are posted there. Other test classes import launchAt,
 * shown, click and trackedScreen, so a change to them reaches those tests too.
 */
package solrilin.stkplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import solrilin.stkplus.activities.AboutActivity;
import solrilin.stkplus.activities.HelpActivity;
import solrilin.stkplus.activities.MainActivity;
import solrilin.stkplus.activities.SettingsActivity;
import solrilin.stkplus.activities.ShareLoadActivity;
import solrilin.stkplus.fragments.GlobeFragment;
import solrilin.stkplus.fragments.RecentFragment;
import solrilin.stkplus.fragments.SunFragment;
import solrilin.stkplus.utils.SharedPreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the app as a user who has agreed to the disclaimer and last saw screen navItem. */
    public static ActivityController<MainActivity> launchAt(int navItem) {
        // The preferences named settings are written before the activity is built, and commit
        // writes synchronously, so onCreate already sees the agreement and the index. Example:
        // navItem 7 opens History and navItem 0 opens the bookmarks list, as the tests below show.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
                .putBoolean("disclaimerAgree", true).putInt("currentNavItem", navItem).commit();
        // setup runs create, start, resume and visible, so the controller holds a resumed
        // activity; this launch counts as the first resume in the interstitial test.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static Fragment shown(MainActivity activity) {
        // Without this idle a pending fragment commit has not run yet, so the previous fragment,
        // or none, would be returned.
        shadowOf(getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The screen name that the app's analytics events set on the tracker: null before any event. */
    public static String trackedScreen(Activity activity) {
        // &cd is the tracker's screen-name field; getTracker returns the cached tracker for the
        // name, so a value the app sets on it is read back here.
        return ((STKPlusApplication) activity.getApplication()).getTracker(STKPlusApplication.TrackerName.APP_TRACKER).get("&cd");
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    public static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Without this idle the dialog's listener has not run yet, so an assertion right after the
        // click would still see the old state.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the drawer's slide to its end: it moves one step a frame. */
    private static void settle(MainActivity activity) {
        // Drawing the decor view each frame gives the drawer's slide the frame callbacks it
        // advances on; 60 frames of 16 ms give about 960 ms of looper time. The bitmap takes the
        // window's laid-out size, so the activity must already be set up.
        View window = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    private static int toolbarColor(MainActivity activity) {
        // The cast works only while the toolbar background is a ColorDrawable; tests compare its
        // color with a network's color resource.
        return ((ColorDrawable) activity.getToolbar().getBackground()).getColor();
    }

    /**
     * getTracker caches by name, so a second call returns the same object, and &tid holds the
     * tracking id the tracker was made with.
     */
    @Test
    public void theApplicationHandsOutOneTrackerPerNameForTheTrackerId() {
        STKPlusApplication application = (STKPlusApplication) RuntimeEnvironment.getApplication();
        Tracker tracker = application.getTracker(STKPlusApplication.TrackerName.APP_TRACKER);

        assertSame(tracker, application.getTracker(STKPlusApplication.TrackerName.APP_TRACKER));
        assertEquals(Constants.TRACKER_ID, tracker.get("&tid"));
    }

    /**
     * With no saved preferences, the first setup raises the disclaimer, and it cannot be
     * cancelled, so the user must answer it.
     */
    @Test
    public void firstLaunchShowsTheDisclaimer() {
        Robolectric.buildActivity(MainActivity.class).setup();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disclaimer", shadowOf(dialog).getTitle().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    /**
     * Yes on the disclaimer leads to a non-cancelable selector; item 2 maps to navigation 3, Sun,
     * which sets the title and the Sun toolbar color and stores the agreement.
     */
    @Test
    public void agreeOpensTheNetworkSelectorWhoseChoiceOpensThatNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);

        AlertDialog selector = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose your network", shadowOf(selector).getTitle().toString());
        assertFalse(shadowOf(selector).isCancelable());
        shadowOf(selector).clickOnItem(2);

        assertTrue(shown(activity) instanceof SunFragment);
        assertEquals("Sun", activity.getToolbar().getTitle().toString());
        assertEquals(activity.getResources().getColor(R.color.sun), toolbarColor(activity));
        assertTrue(SharedPreferenceUtil.isDisclaimerAgree());
    }

    @Test
    public void eachSelectorItemOpensTheNavigationOfTheSameName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // The selector lists six networks, and item i maps to navigations[i + 1] because
        // navigation 0 is the bookmarks list; for example item 0 opens navigation 1 and stores 1
        // as the current item.
        assertEquals(6, items.length);
        for (int item = 0; item < items.length; item++) {
            // A new selector is shown each round so that every item is clicked on a dialog of its
            // own.
            activity.showNetworkSelector();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);

            assertEquals(activity.navigations[item + 1].getFragmentClass(), shown(activity).getClass());
            assertEquals(items[item].toString(), activity.getToolbar().getTitle().toString());
            assertEquals(item + 1, SharedPreferenceUtil.getCurrentNavItem());
        }
    }

    @Test
    public void disagreeClosesTheApp() {
        // Disagree finishes the whole activity; it does more than close the dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLaterLaunchOpensTheScreenShownLast() {
        // Navigation 7 is History: no disclaimer appears, RecentFragment is shown and the toolbar
        // takes the BG4 color.
        MainActivity activity = launchAt(7).get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shown(activity) instanceof RecentFragment);
        assertEquals("History", activity.getToolbar().getTitle().toString());
        assertEquals(activity.getResources().getColor(R.color.BG4), toolbarColor(activity));
    }

    @Test
    public void theDrawerListsLoadSharingThenTheScreensAndSwitchesThem() {
        MainActivity activity = launchAt(0).get();
        ViewGroup items = (LinearLayout) activity.getSupportFragmentManager().findFragmentById(R.id.f_drawer)
                .getView().findViewById(R.id.ll_container);
        // The drawer has nine rows: row 0, Load Sharing, starts ShareLoadActivity, and row x for x
        // of 1 or more switches to navigation x - 1, so row 2 opens navigation 1, Globe.
        String[] titles = {"Load Sharing", "Bookmarks", "Globe", "Smart", "Sun", "TM", "Talk 'N Text", "ABS-CBN", "History"};
        assertEquals(titles.length, items.getChildCount());
        for (int x = 0; x < titles.length; x++) {
            assertEquals(titles[x], ((TextView) items.getChildAt(x).findViewById(R.id.tv_title)).getText().toString());
        }

        activity.getDrawer().openDrawer(Gravity.START);
        settle(activity);
        // The drawer is opened and settled before the click and settled again after it, so the
        // close that the click starts has finished before isDrawerOpen is checked.
        items.getChildAt(2).findViewById(R.id.ll_container).performClick();
        settle(activity);
        assertTrue(shown(activity) instanceof GlobeFragment);
        assertEquals("Globe", activity.getToolbar().getTitle().toString());
        assertEquals(activity.getResources().getColor(R.color.globe), toolbarColor(activity));
        assertFalse(activity.getDrawer().isDrawerOpen(Gravity.START));

        items.getChildAt(0).findViewById(R.id.ll_container).performClick();
        assertEquals(ShareLoadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeaves() {
        MainActivity activity = launchAt(1).get();
        activity.getDrawer().openDrawer(Gravity.START);
        settle(activity);
        assertTrue(activity.getDrawer().isDrawerOpen(Gravity.START));

        // The first back press only closes the open drawer and keeps the activity; the second,
        // with the drawer closed, finishes it.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.getDrawer().isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMenuOpensHelpAboutSettingsAndFeedback() {
        MainActivity activity = launchAt(1).get();
        // Help, About and Settings each start their own activity; Feedback opens an https link,
        // and once a package named com.facebook.katana is installed it opens an fb link instead.
        int[] menu = {R.id.menu_help, R.id.menu_about, R.id.menu_settings};
        Class[] screens = {HelpActivity.class, AboutActivity.class, SettingsActivity.class};
        for (int x = 0; x < menu.length; x++) {
            shadowOf(activity).clickMenuItem(menu[x]);
            assertEquals(screens[x].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https", browser.getData().getScheme());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        assertEquals("fb", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void theBannerIsInTheAdsContainerAndEveryFifthResumeLoadsTheInterstitial() throws Exception {
        ActivityController<MainActivity> controller = launchAt(1);
        MainActivity activity = controller.get();
        // The banner is the first child of ll_ads_container and carries Constants.AD_UNIT_ID.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.ll_ads_container)).getChildAt(0);
        assertEquals(Constants.AD_UNIT_ID, banner.getAdUnitId());

        // The interstitial is a private field, so it is read through reflection; its ad listener
        // being set shows that loading has begun.
        Field field = MainActivity.class.getDeclaredField("interstitial");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(activity);
        // Counting launchAt's setup as resume 1, resumes 2 to 4 leave the listener unset and
        // resume 5 sets it.
        for (int resume = 2; resume <= 4; resume++) {
            controller.pause().resume();
            assertNull(interstitial.getAdListener());
        }
        controller.pause().resume();
        assertNotNull(interstitial.getAdListener());
    }
}
