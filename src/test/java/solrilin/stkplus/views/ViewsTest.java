/*
 * Inflates the app's custom views and NavListAdapter rows inside an uncreated MainActivity, then
 * checks the text, typeface and icon each one takes from its layout or arguments.
 */
package solrilin.stkplus.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.devspark.robototextview.util.RobotoTypefaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import solrilin.stkplus.R;
import solrilin.stkplus.activities.MainActivity;
import solrilin.stkplus.adapters.NavListAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Only used as the context for inflating, so it is never created.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aRobotoTextViewTakesTheTypefaceItsLayoutNames() {
        // NavigationItem inflates its own layout, whose tv_title is a RobotoTextView.
        RobotoTextView title = (RobotoTextView) new NavigationItem(activity).findViewById(R.id.tv_title);

        // The assertSame relies on obtainTypeface returning the same instance for the same
        // typeface.
        assertSame(RobotoTypefaceManager.obtainTypeface(activity, RobotoTypefaceManager.Typeface.ROBOTO_MEDIUM), title.typeface);
        // The typeface the view keeps is also the one applied to it.
        assertSame(title.typeface, title.getTypeface());
    }

    @Test
    public void aPreferenceViewShowsTheTitleAndDescriptionOfItsLayoutOrEmptyText() {
        // Inflated without a parent, only to read the attributes each preference view takes from
        // the layout.
        View settings = LayoutInflater.from(activity).inflate(R.layout.settings_layout, null);
        View clearHistory = settings.findViewById(R.id.pv_clearrecent);
        assertEquals("Clear History", text(clearHistory, R.id.tv_title));
        assertEquals("Delete every sent and called promo", text(clearHistory, R.id.tv_description));

        View version = LayoutInflater.from(activity).inflate(R.layout.about_layout, null).findViewById(R.id.pv_version);
        assertEquals("Version", text(version, R.id.tv_title));
        // The version entry's layout gives no description, so the view shows empty text.
        assertEquals("", text(version, R.id.tv_description));
    }

    @Test
    public void theNavListAdapterShowsEachNetworkWithItsIconInRowsAndDropdownRows() {
        NavListAdapter adapter = new NavListAdapter(activity, new String[]{"Globe", "Smart"}, new int[]{R.drawable.sim, R.drawable.bookmark});
        FrameLayout parent = new FrameLayout(activity);

        View row = adapter.getView(0, null, parent);
        assertEquals("Globe", text(row, R.id.tv_title));
        // Passing the old row back as convertView reuses it, rebinding it to position 1.
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("Smart", text(row, R.id.tv_title));

        View dropdown = adapter.getDropDownView(1, null, parent);
        assertEquals("Smart", text(dropdown, R.id.tv_title));
        // Dropdown rows also carry the icon from the drawable array.
        assertNotNull(((ImageView) dropdown.findViewById(R.id.iv_icon)).getDrawable());
    }
}
