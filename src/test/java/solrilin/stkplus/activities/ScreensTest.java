/*
 * Robolectric tests of the screens opened from MainActivity: load sharing, settings, about and
 * help. Each test builds MainActivity through launchAt first, so the settings preferences and the
 * disclaimer agreement exist before the screen under test is built. The tests then use the
 * screen's bound fields directly. Dialog and toast checks read the newest one Robolectric
 * recorded, so each check has to follow the action that raised it.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import solrilin.stkplus.Constants;
import solrilin.stkplus.R;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;
import solrilin.stkplus.utils.SharedPreferenceUtil;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilin.stkplus.MainActivityTest.launchAt;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Opens a screen once MainActivity has set up the preferences, as the app does. */
    private static <T extends Activity> T open(Class<T> screen) {
        // The returned controller is not kept; the screen below is built as an activity of its
        // own.
        launchAt(1);
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void submit(ShareLoadActivity screen, String number, String amount, String pin, int network) {
        screen.actv_phonenumber.setText(number);
        screen.et_amount.setText(amount);
        screen.et_pin.setText(pin);
        screen.s_network.setSelection(network);
        // The spinner's selection reaches its listener through the main looper, so the looper is
        // idled before the submit click reads the chosen network.
        shadowOf(getMainLooper()).idle();
        screen.findViewById(R.id.b_submit).performClick();
    }

    @Test
    public void loadSharingSendsTheNetworksMessageThroughTheSendConfirm() {
        ShareLoadActivity screen = open(ShareLoadActivity.class);
        // Only indices 0 and 3 take a pin. The six expected titles show each network's order of
        // number, amount and pin and its short code; for index 0 the pin joins the amount and the
        // number's leading 0 becomes 2.
        String[] pins = {"1234", "", "", "", "", ""};
        String[] confirms = {"Send 50 1234 to 29123456789", "Send 09123456789 50 to 808", "Send 50 09123456789 to 2292",
                "Send 50 to 29123456789", "Send 09123456789 50 to 808", "Send 09123456789 50 to 2132"};
        for (int network = 0; network < confirms.length; network++) {
            submit(screen, "09123456789", "50", pins[network], network);
            assertEquals(confirms[network], dialogTitle());
        }
        // Six submits of the same number leave it in the autocomplete list only once.
        assertEquals(new ArrayList<>(Arrays.asList("09123456789")), SharedPreferenceUtil.getLoadSharingRecents());
    }

    @Test
    public void thePinShowsForGlobeAndTMOnly() {
        ShareLoadActivity screen = open(ShareLoadActivity.class);
        for (int network = 0; network < 6; network++) {
            screen.s_network.setSelection(network);
            shadowOf(getMainLooper()).idle();
            // The pin field is visible only for indices 0 and 3.
            assertEquals(network == 0 || network == 3, screen.et_pin.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void anEmptyFieldOrAShortNumberWarnsAndIsNotKeptForTheAutocomplete() {
        ShareLoadActivity screen = open(ShareLoadActivity.class);
        // The empty-field check comes first; then the number must have 11 digits, and 0912345678
        // has only 10.
        submit(screen, "09123456789", "", "", 1);
        assertEquals("Please fill up mobile number and amount field", dialogMessage());
        submit(screen, "0912345678", "50", "", 1);
        assertEquals("Contact number must be 11 digits (ex.: 0912-345-6789)", dialogMessage());

        // A newly built screen has an empty autocomplete adapter, so neither rejected number was
        // stored.
        screen = Robolectric.buildActivity(ShareLoadActivity.class).setup().get();
        assertEquals(0, screen.actv_phonenumber.getAdapter().getCount());
    }

    @Test
    public void settingsKeepTheAutoRefreshSwitchAndClearEachStore() {
        // One PromoRecent and one blank Promo are saved so that each clear row has something to
        // delete; the switch first shows the stored true, and a click stores false.
        launchAt(1);
        SharedPreferenceUtil.setSettingsAutoRefresh(true);
        SharedPreferenceUtil.setLoadSharingRecents(new ArrayList<>(Arrays.asList("09123456789")));
        new Promo().save();
        new PromoRecent("sun", "CTU25", "247", 0, 25).save();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(screen.s_autorefresh.isChecked());
        screen.s_autorefresh.performClick();
        assertFalse(SharedPreferenceUtil.isSettingsAutoRefresh());

        // Each clear row empties one store and raises its own toast: pv_clearrecent deletes the
        // history rows, pv_clearloadsharing the autocomplete numbers and pv_clearbookmarks the
        // Promo rows.
        screen.findViewById(R.id.pv_clearrecent).performClick();
        assertEquals("History Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PromoRecent.count(PromoRecent.class));
        screen.findViewById(R.id.pv_clearloadsharing).performClick();
        assertEquals("Load Sharing Auto-Complete Cleared", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPreferenceUtil.getLoadSharingRecents().isEmpty());
        screen.findViewById(R.id.pv_clearbookmarks).performClick();
        assertEquals("Bookmark Clear", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Promo.count(Promo.class));
    }

    @Test
    public void aboutShowsTheVersionOpensTheStoreAndShowsTheDisclaimer() {
        AboutActivity screen = open(AboutActivity.class);
        // The version is read from the tv_description of the version row; the update row opens
        // Constants.APP_URL, and the disclaimer row shows the same titled dialog as the first
        // launch.
        assertEquals("2.0.1", ((TextView) screen.pv_version.findViewById(R.id.tv_description)).getText().toString());

        screen.findViewById(R.id.pv_update).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Constants.APP_URL, store.getDataString());

        screen.findViewById(R.id.pv_disclaimer).performClick();
        assertEquals("Disclaimer", dialogTitle());
    }

    @Test
    public void helpShowsItsTextAndItsBackArrowLeavesIt() {
        HelpActivity screen = open(HelpActivity.class);
        assertEquals("Help", screen.toolbar.getTitle().toString());
        // The help text is found by position: the content root's first child, that child's second
        // child, then that child's first child, so reordering help_layout breaks this lookup.
        ViewGroup page = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertEquals(screen.getString(R.string.help_content), text.getText().toString());
        ((View) ReflectionHelpers.getField(screen.toolbar, "mNavButtonView")).performClick();
        assertTrue(screen.isFinishing());
    }
}
