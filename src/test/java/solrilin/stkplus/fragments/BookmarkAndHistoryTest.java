/*
 * Tests the bookmarks list, at navigation 0, and the history list, at navigation 7, against Promo
 * and PromoRecent rows saved before launch. Bookmarks are grouped by network, and each group is
 * titled with its network and its count. A tap sends a bookmark and a long press deletes it.
 * History rows show the sends and calls newest first, each with a dated time and a relative age.
 */
package solrilin.stkplus.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import solrilin.stkplus.R;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solrilin.stkplus.MainActivityTest.click;
import static solrilin.stkplus.MainActivityTest.launchAt;
import static solrilin.stkplus.MainActivityTest.shown;
import static solrilin.stkplus.fragments.PromoListTest.groupTitle;
import static solrilin.stkplus.fragments.PromoListTest.row;
import static solrilin.stkplus.fragments.PromoListTest.text;

@RunWith(RobolectricTestRunner.class)
public class BookmarkAndHistoryTest {

    private static void bookmark(String network, String keyword) throws Exception {
        // A bookmark needs only keyword and send_to; optString and optInt give the other fields an
        // empty description and link and a cost of 0.
        new Promo(network, new JSONObject().put("keyword", keyword).put("send_to", "8080")).save();
    }

    @Test
    public void bookmarksAreGroupedByNetworkInTheFixedOrderLeavingOutNetworksWithNone() throws Exception {
        bookmark(BaseFragment.PERSONAL, "MINE");
        bookmark(BaseFragment.TM, "TP10");
        bookmark(BaseFragment.GLOBE, "GOSURF50");
        bookmark(BaseFragment.TM, "ALLNET30");
        BaseFragment fragment = (BaseFragment) shown(launchAt(0).get());

        assertEquals(3, fragment.elv_promo.getExpandableListAdapter().getGroupCount());
        assertEquals("GLOBE (1)", groupTitle(fragment, 0));
        assertEquals("TM (2)", groupTitle(fragment, 1));
        assertEquals("PERSONAL (1)", groupTitle(fragment, 2));
    }

    @Test
    public void aTapSendsABookmarkAndALongPressDeletesIt() throws Exception {
        bookmark(BaseFragment.GLOBE, "GOSURF50");
        bookmark(BaseFragment.SUN, "CTU25");
        BaseFragment fragment = (BaseFragment) shown(launchAt(0).get());

        row(fragment, 0, 0).performClick();
        assertEquals("Send GOSURF50 to 8080", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        row(fragment, 0, 0).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete GOSURF50?", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, Promo.listAll(Promo.class).size());
        assertEquals(1, fragment.elv_promo.getExpandableListAdapter().getGroupCount());
        assertEquals("SUN (1)", groupTitle(fragment, 0));
    }

    @Test
    public void historyListsSendsAndCallsNewestFirst() {
        // The records are saved oldest first, two days and one day old, so the sun send is row 0
        // when sorted newest first. A send row reads keyword send to number, a call row reads
        // Called keyword, and the time ends with the age, here 1 day ago.
        long day = 24 * 60 * 60 * 1000L;
        new PromoRecent("globe", "*143#", "call", System.currentTimeMillis() - 2 * day, 0).save();
        new PromoRecent("sun", "CTU25", "247", System.currentTimeMillis() - day, 25).save();
        ListView list = ((RecentFragment) shown(launchAt(7).get())).getListView();
        // The list lays out its rows only after this idle, and getChildAt returns null before
        // that.
        shadowOf(getMainLooper()).idle();

        View newest = list.getChildAt(0);
        assertEquals("SUN", text(newest, R.id.tv_network));
        assertEquals("CTU25 send to 247", text(newest, R.id.tv_promo));
        assertTrue(text(newest, R.id.tv_time), text(newest, R.id.tv_time).matches("\\w{3} \\d{2}, \\d{4} \\(\\w+\\) - \\d{2}:\\d{2}(AM|PM) \\(1 day ago\\)"));
        assertEquals("Called *143#", text(list.getChildAt(1), R.id.tv_promo));
    }
}
