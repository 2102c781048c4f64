/*
 * Tests the network promo screens. Each screen lists its promo categories as expandable groups,
 * read from a copy in the app's files when one exists and otherwise from the bundled raw list. A
 * tap asks for confirmation and then texts the keyword to send_to, dials a call promo or opens a
 * link promo; a long press bookmarks the promo. A texted promo is recorded in history, tracked and
 * counted only once an SMS_SENT broadcast reports success, so the tests fake that broadcast
 * through radioReports. row, text and groupTitle are also used by the bookmark tests.
 */
package solrilin.stkplus.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import solrilin.stkplus.R;
import solrilin.stkplus.activities.MainActivity;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilin.stkplus.MainActivityTest.click;
import static solrilin.stkplus.MainActivityTest.launchAt;
import static solrilin.stkplus.MainActivityTest.shown;
import static solrilin.stkplus.MainActivityTest.trackedScreen;

@RunWith(RobolectricTestRunner.class)
public class PromoListTest {

    /**
     * The navigation index of the Globe screen, as stored under currentNavItem.
     */
    private static final int GLOBE = 1;

    /** Opens the group and returns the row that the list shows for the promo. */
    static View row(BaseFragment fragment, int group, int child) {
        // Rows exist only for an open group, so the group is expanded and laid out first. The
        // packed child position becomes a flat position, then an index among the visible children.
        // Example: with only group 0 open, child 0 is flat position 1 after the header at 0. A row
        // scrolled out of view comes back null.
        ExpandableListView list = fragment.elv_promo;
        list.expandGroup(group);
        shadowOf(getMainLooper()).idle();
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String groupTitle(BaseFragment fragment, int group) {
        // A new group view is built from the adapter with no view to reuse, so a group can be read
        // even when it is not on screen.
        return text(fragment.elv_promo.getExpandableListAdapter().getGroupView(group, false, null, fragment.elv_promo), R.id.tv_group_title);
    }

    /** Taps a promo row of the Globe screen and answers the confirm with Yes. */
    private static MainActivity sendGlobePromo(int group, int child, String confirm) {
        MainActivity activity = launchAt(GLOBE).get();
        row((BaseFragment) shown(activity), group, child).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(confirm, shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    /** Writes the Globe list that the app keeps in its files, then opens the Globe screen. */
    private static BaseFragment globeWithCopy(String json) throws Exception {
        // The copy is written before launch because the list is read when the screen opens;
        // globe.txt in getFilesDir is read ahead of the bundled list.
        try (FileWriter out = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), "globe.txt"))) {
            out.write(json);
        }
        return (BaseFragment) shown(launchAt(GLOBE).get());
    }

    private static void radioReports(Activity activity, int resultCode) {
        // The given code is the ordered broadcast's starting result, as the radio would report
        // after a send, and idling delivers it. RESULT_OK counts as sent, and an SmsManager error
        // code counts as a failure.
        activity.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, resultCode, null, null);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void eachNetworkScreenListsItsBundledPromosInGroups() throws Exception {
        MainActivity activity = launchAt(GLOBE).get();
        int[] lists = {R.raw.globe_promo, R.raw.smart_promo, R.raw.sun_promo, R.raw.tm_promo, R.raw.tnt_promo, R.raw.abscbn_promo};
        // For navigations 1 to 6 the group count equals the bundled array's length, and each title
        // is category (n), where n is the length of that category's promos.
        for (int x = 0; x < lists.length; x++) {
            activity.changeNavigation(x + 1);
            BaseFragment fragment = (BaseFragment) shown(activity);
            // The delimiter \A matches only at the start of input, so next returns the whole raw
            // resource as one string.
            java.util.Scanner raw = new java.util.Scanner(activity.getResources().openRawResource(lists[x])).useDelimiter("\\A");
            JSONArray bundled = new JSONArray(raw.next());

            assertEquals(bundled.length(), fragment.elv_promo.getExpandableListAdapter().getGroupCount());
            for (int group = 0; group < bundled.length(); group++) {
                int promos = bundled.getJSONObject(group).getJSONArray("promos").length();
                assertEquals(bundled.getJSONObject(group).getString("category") + " (" + promos + ")", groupTitle(fragment, group));
            }
        }
    }

    @Test
    public void rowsShowKeywordDescriptionAndCostAndLinkRowsTheirLinkWithoutCost() {
        BaseFragment fragment = (BaseFragment) shown(launchAt(GLOBE).get());

        // Group 0 row 0 shows keyword, description and cost written as P and the number, so a cost
        // of 50 shows P50. Group 2 row 1 is a link promo: its link takes the place of the
        // description, and the cost view is INVISIBLE, which still keeps its space.
        View texted = row(fragment, 0, 0);
        assertEquals("GOSURF50", text(texted, R.id.tv_child));
        assertEquals("1GB of mobile data for 3 days", text(texted, R.id.tv_description));
        assertEquals("P50", text(texted, R.id.tv_cost));
        assertEquals(View.VISIBLE, texted.findViewById(R.id.tv_cost).getVisibility());

        View link = row(fragment, 2, 1);
        assertEquals("https://www.globe.com.ph/", text(link, R.id.tv_description));
        assertEquals(View.INVISIBLE, link.findViewById(R.id.tv_cost).getVisibility());
    }

    @Test
    public void onlyOneGroupIsOpenAtATime() {
        BaseFragment fragment = (BaseFragment) shown(launchAt(GLOBE).get());
        // Expanding group 1 collapses group 0, so row never has to count the rows of another open
        // group.
        fragment.elv_promo.expandGroup(0);
        fragment.elv_promo.expandGroup(1);

        assertFalse(fragment.elv_promo.isGroupExpanded(0));
        assertTrue(fragment.elv_promo.isGroupExpanded(1));
    }

    @Test
    public void theCopyInTheAppsFilesIsReadBeforeTheBundledList() throws Exception {
        // The copy has one category with one promo, and the screen shows it in place of the
        // bundled groups.
        BaseFragment fragment = globeWithCopy("[{\"category\": \"Saved\", \"promos\": [{\"keyword\": \"SAVED5\", \"send_to\": \"8080\", \"cost\": 5}]}]");

        assertEquals("Saved (1)", groupTitle(fragment, 0));
        assertEquals("SAVED5", text(row(fragment, 0, 0), R.id.tv_child));
    }

    @Test
    public void aCategoryWithAnUnreadablePromoIsLeftOut() throws Exception {
        // Saved has a promo with only a keyword, and it is still read; Broken's promo is the
        // number 5, not an object, so the whole Broken category is left out and Saved stays.
        BaseFragment fragment = globeWithCopy("[{\"category\": \"Saved\", \"promos\": [{\"keyword\": \"SAVED5\"}]}, {\"category\": \"Broken\", \"promos\": [5]}]");

        assertEquals(1, fragment.elv_promo.getExpandableListAdapter().getGroupCount());
        assertEquals("Saved (1)", groupTitle(fragment, 0));
    }

    @Test
    public void aConfirmedPromoIsTextedAndRecordedOnceTheRadioReportsItSent() {
        // Confirming texts GOSURF50 to 8080 right away and shows a progress dialog, but nothing is
        // recorded or tracked before the report arrives.
        MainActivity activity = sendGlobePromo(0, 0, "Send GOSURF50 to 8080");

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("8080", sms.getDestinationAddress());
        assertEquals("GOSURF50", sms.getText());
        assertTrue(PromoRecent.listAll(PromoRecent.class).isEmpty());
        assertNull(trackedScreen(activity));

        // After RESULT_OK the tracked screen becomes launch, the progress dialog closes, a toast
        // confirms, one history record is saved and apprater's launch_count reaches 1.
        radioReports(activity, Activity.RESULT_OK);
        assertEquals("launch", trackedScreen(activity));
        assertFalse(progress.isShowing());
        assertEquals("GOSURF50 sent to 8080", ShadowToast.getTextOfLatestToast());
        List<PromoRecent> history = PromoRecent.listAll(PromoRecent.class);
        assertEquals(1, history.size());
        assertEquals("GOSURF50", history.get(0).getKeyword());
        assertEquals(1, activity.getSharedPreferences("apprater", 0).getLong("launch_count", 0));

        // A second send of group 0 row 1 leaves two records, so a later report is handled as well.
        row((BaseFragment) shown(activity), 0, 1).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        radioReports(activity, Activity.RESULT_OK);
        assertEquals(2, PromoRecent.listAll(PromoRecent.class).size());
    }

    @Test
    public void aFailedSendToastsItsCauseAndIsNotRecorded() {
        MainActivity activity = sendGlobePromo(0, 0, "Send GOSURF50 to 8080");
        // An error code gives a toast naming its cause, here No service for
        // RESULT_ERROR_NO_SERVICE, and leaves the history empty.
        radioReports(activity, SmsManager.RESULT_ERROR_NO_SERVICE);

        assertEquals("No service", ShadowToast.getTextOfLatestToast());
        assertTrue(PromoRecent.listAll(PromoRecent.class).isEmpty());
    }

    @Test
    public void aCallPromoDialsItsUssdCodeAndIsRecorded() {
        // Group 2 row 0 is a call promo: it dials tel: with # encoded as %23 and is recorded with
        // sendTo call without any broadcast.
        MainActivity activity = sendGlobePromo(2, 0, "Call *143#");

        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:*143%23", call.getDataString());
        assertEquals("call", PromoRecent.listAll(PromoRecent.class).get(0).getSendTo());
    }

    @Test
    public void aLinkPromoOpensItsLink() {
        // A link promo opens its link with ACTION_VIEW and adds no history record.
        MainActivity activity = sendGlobePromo(2, 1, "Go to https://www.globe.com.ph/?");

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.globe.com.ph/", view.getDataString());
        assertTrue(PromoRecent.listAll(PromoRecent.class).isEmpty());
    }

    @Test
    public void aLongPressBookmarksThePromo() {
        BaseFragment fragment = (BaseFragment) shown(launchAt(GLOBE).get());
        // performLongClick returns true because the long press is handled; Yes then saves one
        // Promo with the row's keyword and the globe network and tracks the screen launch.
        assertTrue(row(fragment, 0, 1).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bookmark GOSURF10?", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("launch", trackedScreen(fragment.getActivity()));

        List<Promo> bookmarks = Promo.listAll(Promo.class);
        assertEquals(1, bookmarks.size());
        assertEquals("GOSURF10", bookmarks.get(0).getKeyword());
        assertEquals("globe", bookmarks.get(0).getNetwork());
    }
}
