/*
 * Exercises pull-to-refresh and refresh-on-resume of the promo list fragment against a local
 * PromoHost, which each test starts on the port in the promo.port property and which serves JSON
 * files from a temporary folder. Each test launches MainActivity at position SUN and fires the
 * SwipeRefreshLayout's listener. It then pumps the main looper until the spinner stops. The
 * assertions check the groups shown, the copy saved in the app's files folder and the tracked
 * screen.
 */
package solrilin.stkplus.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import promohost.PromoHost;
import solrilin.stkplus.R;
import solrilin.stkplus.activities.MainActivity;
import solrilin.stkplus.utils.SharedPreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilin.stkplus.MainActivityTest.launchAt;
import static solrilin.stkplus.MainActivityTest.shown;
import static solrilin.stkplus.MainActivityTest.trackedScreen;
import static solrilin.stkplus.fragments.PromoListTest.groupTitle;

/** Refreshes through the stand-in promo host, which the build points the app at. */
@RunWith(RobolectricTestRunner.class)
public class RefreshTest {

    /**
     * Position passed to launchAt and changeNavigation; the tests pair it with the sun list and
     * the sun.txt file.
     */
    private static final int SUN = 3;
    /**
     * One category holding one promo, so a successful refresh shows the single group "Served (1)";
     * the saved file is compared against this exact text.
     */
    private static final String SERVED = "[{\"category\": \"Served\", \"promos\": [{\"keyword\": \"NEW99\", \"send_to\": \"247\", \"cost\": 99}]}]";

    /**
     * A fresh folder for each test, so a network only has a list once serve writes one; otherwise
     * the host answers 404.
     */
    @Rule
    public TemporaryFolder lists = new TemporaryFolder();
    private PromoHost host;

    @Before
    public void startHost() throws Exception {
        // Integer.getInteger gives null when promo.port is unset, and unboxing it then throws, so
        // the property must be supplied.
        host = new PromoHost(Integer.getInteger("promo.port"), lists.getRoot().toPath());
    }

    @After
    public void stopHost() {
        // Frees the port so the next test's host can bind to it.
        host.stop();
    }

    private void serve(String network) throws Exception {
        // The host answers GET /promos_v2/<network>_promo.php with this file.
        Files.write(new File(lists.getRoot(), network + ".json").toPath(), SERVED.getBytes(StandardCharsets.UTF_8));
    }

    private static void awaitRefresh(BaseFragment fragment) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about 10 seconds, for the background request to finish.
        for (int wait = 0; wait < 500 && fragment.swipeRefreshLayout.isRefreshing(); wait++) {
            Thread.sleep(20);
            // Runs the callbacks the request posted to the paused Robolectric main looper; without
            // this the spinner would never stop.
            shadowOf(getMainLooper()).idle();
        }
        // Fails the test if the wait ran out with the spinner still on.
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
    }

    /** Pulls the list down: the layout hands the gesture to the listener the fragment gave it. */
    private static void pullDown(BaseFragment fragment) throws InterruptedException {
        // Calling the listener directly does not show the spinner, and awaitRefresh would return
        // at once if it were off.
        fragment.swipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(fragment.swipeRefreshLayout, "mListener")).onRefresh();
        awaitRefresh(fragment);
    }

    @Test
    public void aPullDownReplacesTheListWithTheServedOneWhichLaterReadsUse() throws Exception {
        serve("sun");
        MainActivity activity = launchAt(SUN).get();
        BaseFragment fragment = (BaseFragment) shown(activity);
        pullDown(fragment);

        assertEquals("launch", trackedScreen(activity));
        assertEquals(1, fragment.elv_promo.getExpandableListAdapter().getGroupCount());
        assertEquals("Served (1)", groupTitle(fragment, 0));
        // The served body is saved byte for byte as sun.txt.
        assertEquals(SERVED, new String(Files.readAllBytes(new File(activity.getFilesDir(), "sun.txt").toPath()), StandardCharsets.UTF_8));

        // Showing the same network again builds a new fragment, which reads the saved list instead
        // of the initial one.
        activity.changeNavigation(SUN);
        assertEquals("Served (1)", groupTitle((BaseFragment) shown(activity), 0));
    }

    @Test
    public void aMissingListOrAnUnreachableHostStopsTheSpinnerAndKeepsTheList() throws Exception {
        // Nothing is served, so the host answers 404 for sun.
        BaseFragment fragment = (BaseFragment) shown(launchAt(SUN).get());
        pullDown(fragment);
        assertEquals("Call and Text (2)", groupTitle(fragment, 0));
        // No screen is tracked after a failed refresh, unlike the successful one above.
        assertNull(trackedScreen(fragment.getActivity()));

        host.stop();
        // With no retries and no timeout, the refused connection fails quickly, within
        // awaitRefresh's budget.
        fragment.client.setMaxRetriesAndTimeout(0, 0);
        pullDown(fragment);
        assertEquals("Call and Text (2)", groupTitle(fragment, 0));
    }

    @Test
    public void resumingRefreshesOnlyWithAutoRefreshOn() throws Exception {
        serve("sun");
        ActivityController<MainActivity> controller = launchAt(SUN);
        BaseFragment fragment = (BaseFragment) shown(controller.get());
        assertFalse(fragment.swipeRefreshLayout.isRefreshing());
        // Gives any request started at launch time to land; the initial list must still show.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals("Call and Text (2)", groupTitle(fragment, 0));

        SharedPreferenceUtil.setSettingsAutoRefresh(true);
        // With auto-refresh on, resuming starts a refresh, so the spinner must be on straight
        // away.
        controller.pause().resume();
        // Looked up again from the container so the checks follow whichever fragment it holds
        // after resume.
        fragment = (BaseFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(fragment.swipeRefreshLayout.isRefreshing());
        awaitRefresh(fragment);
        assertEquals("Served (1)", groupTitle(fragment, 0));
    }
}
