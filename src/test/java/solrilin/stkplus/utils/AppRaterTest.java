/*
 * Tests AppRater, which is built once per send and is itself the AlertDialog it shows. Its state
 * lives in the "apprater" preferences: the first-launch time and the dontshowagain flag. The tests
 * check that the prompt needs both enough sends and a day since first launch. They also check that
 * the positive button opens the store page, the neutral button only closes the prompt and the
 * negative button stops it for good.
 */
package solrilin.stkplus.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import solrilin.stkplus.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilin.stkplus.MainActivityTest.click;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * Built but never created; it only serves as the context and as the starter of the store
     * intent.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    private final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

    /** Counts sends until the prompt is due, then returns it. */
    private AlertDialog promptAfterADay() {
        new AppRater(activity);
        new AppRater(activity);
        // 25 × 60 × 60 × 1000 = 90,000,000 ms, an hour past one day; commit writes it before the
        // next constructor reads it.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        AppRater third = new AppRater(activity);
        // The dialog shown is the AppRater object itself.
        assertSame(third, ShadowAlertDialog.getLatestAlertDialog());
        return third;
    }

    @Test
    public void theRatePromptComesFromTheThirdSendOnceADayHasPassed() {
        new AppRater(activity);
        new AppRater(activity);
        new AppRater(activity);
        // Three sends within the first day show nothing, so the send count alone is not enough.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog prompt = promptAfterADay();
        assertEquals("Rate SIM Toolkit Plus", shadowOf(prompt).getTitle().toString());
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=solrilin.stkplus", store.getDataString());
    }

    @Test
    public void neverStopsThePromptForGoodAndLaterOnlyClosesIt() {
        AlertDialog prompt = promptAfterADay();
        click(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(prompt.isShowing());
        // The neutral button leaves dontshowagain unset, which is why the next call can prompt
        // again.
        assertFalse(prefs.getBoolean("dontshowagain", false));

        prompt = promptAfterADay();
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.getBoolean("dontshowagain", false));
        for (int send = 0; send < 4; send++) {
            new AppRater(activity);
        }
        // After the negative button, four more sends raise no new dialog, so the latest is still
        // this one.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
