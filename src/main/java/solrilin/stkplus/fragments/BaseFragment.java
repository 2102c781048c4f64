/*
 * Shared base for the promo fragments. A subclass sets NETWORK, activity and inflater, binds
 * elv_promo, then calls setExpandableListView with a raw resource or
 * setBookmarkExpandableListView; each builds a PromoBaseExpandableListAdapter that hands row
 * clicks and long clicks back to this fragment. A click opens the SMS dialog for the row's Promo,
 * and a long click bookmarks or deletes it. A pull to refresh, or onResume with auto refresh on,
 * downloads the network's promo JSON, stores it and rebuilds the list from res_id.
 */
package solrilin.stkplus.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import solrilin.stkplus.Constants;
import solrilin.stkplus.R;
import solrilin.stkplus.STKPlusApplication;
import solrilin.stkplus.adapters.PromoBaseExpandableListAdapter;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.utils.FileManager;
import solrilin.stkplus.utils.GetUtils;
import solrilin.stkplus.utils.SendSMS;
import solrilin.stkplus.utils.SharedPreferenceUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Network keys. Each can be NETWORK, is matched against the Promo network column in the
     * bookmark list, and names the refresh file, e.g. GLOBE requests globe_promo.php.
     */
    public static final String GLOBE = "globe";
    public static final String SMART = "smart";
    public static final String SUN = "sun";
    public static final String ABSCBN = "abscbn";
    public static final String TM = "tm";
    public static final String TNT = "tnt";
    public static final String PERSONAL = "personal";

    public static final String BOOKMARK = "bookmark";

    /**
     * Read by list building, the refresh URL, analytics and onLongClick, so subclasses assign it
     * before building the list; BookmarkFragment keeps the BOOKMARK default.
     */
    String NETWORK = BOOKMARK;

    /**
     * Marked for javax.inject field injection; onClick calls sms directly, so it must be filled
     * before a row is clicked.
     */
    @Inject GetUtils get;
    @Inject SendSMS sms;
    Activity activity;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Bound by ButterKnife.inject in the subclass's onCreateView; every list builder dereferences
     * it, so binding must come first.
     */
    @InjectView(R.id.elv_promo) ExpandableListView elv_promo;
    LayoutInflater inflater;
    PromoBaseExpandableListAdapter adapter;
    /**
     * Raw resource last given to setExpandableListView(int), so the no-argument overload can
     * reload the same list after a refresh.
     */
    int res_id;

    AsyncHttpClient client = new AsyncHttpClient();

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The Promo is read from the view's R.id.promo tag, so only views carrying that tag may use
     * this listener.
     */
    @Override public void onClick(View view) {
        sms.sendSMSDialog(getActivity(), (Promo) view.getTag(R.id.promo));
        Log.i("Sending SMS", ((Promo) view.getTag(R.id.promo)).getKeyword() + " to " + ((Promo) view.getTag(R.id.promo)).getSendTo());
    }

    /**
     * In bookmark mode a confirmed long click deletes the promo and rebuilds the bookmark list. In
     * any other mode it saves the promo. Returning true consumes the long press, so no click follows.
     */
    @Override
    public boolean onLongClick(View view) {
        if (NETWORK.equals(BOOKMARK)) {
            final Promo promo = (Promo) view.getTag(R.id.promo);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("Delete " + promo.getKeyword() + "?");
            dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Analytics first, then the delete, then a full rebuild from storage so a
                    // network left with no bookmarks loses its group.
                    sendActionPromoUnbookmark(getActivity(), promo.getNetwork(), promo.getKeyword());
                    promo.delete();
                    setBookmarkExpandableListView();
                }
            });
            dialog.setNegativeButton(R.string.no, null);
            dialog.show();
        }
        else {
            final Promo promo = (Promo) view.getTag(R.id.promo);
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setTitle("Bookmark " + promo.getKeyword() + "?");
            dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    sendActionPromoBookmark(getActivity(), promo.getNetwork(), promo.getKeyword());
                    // Saving is what makes the Promo show up in the bookmark list, which reads
                    // stored rows.
                    promo.save();
                }
            });
            dialog.setNegativeButton(R.string.no, null);
            dialog.show();
        }
        return true;
    }

    public void setExpandableListView() {
        setExpandableListView(res_id);
    }

    /**
     * Each JSON element becomes one group: "category" is the group title and "promos" holds the
     * child rows, each built with the current NETWORK. On a JSONException the stack trace is
     * printed and the groups read in full before it are still shown.
     */
    public void setExpandableListView(int id) {
        res_id = id;
        ArrayList<String> parentItems = new ArrayList<>();
        ArrayList<Object> childItems = new ArrayList<>();
        elv_promo.setDividerHeight(2);
        elv_promo.setGroupIndicator(null);
        elv_promo.setClickable(true);

        // Keep only one group expanded at a time
        elv_promo.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: with group 2 open, expanding group 5 collapses 2 and records 5;
                // expanding the recorded group again skips the collapse.
                if(groupPosition != previousGroup)
                    elv_promo.collapseGroup(previousGroup);
                previousGroup = groupPosition;
            }
        });

        JSONArray promo_arr, child_arr;
        JSONObject promo_child;

        try {
            // The text readRaw returns for this resource and NETWORK must be a JSON array; a parse
            // failure jumps to the catch before any group is added.
            promo_arr = new JSONArray(FileManager.readRaw(activity, id, NETWORK));

            for (int x = 0; x < promo_arr.length(); x++) {
                promo_child = promo_arr.getJSONObject(x);
                child_arr = promo_child.getJSONArray("promos");

                ArrayList<Promo> child = new ArrayList<Promo>();
                for (int y = 0; y < child_arr.length(); y++) {
                    Promo promo = new Promo(NETWORK, child_arr.getJSONObject(y));
                    child.add(promo);
                }
                // The title is added only after all children have parsed, so a failing group adds
                // neither a title nor children and the two lists stay index-aligned.
                parentItems.add(promo_child.getString("category"));
                childItems.add(child);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Built on every call, even when parsing failed and both lists are empty.
        adapter = new PromoBaseExpandableListAdapter(NETWORK, parentItems, childItems);
        adapter.setInflater(inflater, activity, this, this);
        elv_promo.setAdapter(adapter);
    }

    public void setBookmarkExpandableListView() {
        // With no stored Promo rows, an adapter over two empty lists replaces the old one; a local
        // adapter is used here, so the adapter field is not updated.
        if (Promo.listAll(Promo.class).size() == 0) {
            ArrayList<String> parentItems = new ArrayList<>();
            ArrayList<Object> childItems = new ArrayList<>();
            PromoBaseExpandableListAdapter adapter = new PromoBaseExpandableListAdapter(NETWORK, parentItems, childItems);
            adapter.setInflater(inflater, activity, this, this);
            elv_promo.setAdapter(adapter);
        } else {
            // Groups follow this fixed order and a network with no stored promos gets none; e.g.
            // bookmarks only under sun and tnt give groups SUN then TNT.
            String[] networks = {GLOBE, SMART, SUN, TM, TNT, ABSCBN, PERSONAL};

            ArrayList<String> parentItems = new ArrayList<>();
            ArrayList<Object> childItems = new ArrayList<>();
            elv_promo.setDividerHeight(2);
            elv_promo.setGroupIndicator(null);
            elv_promo.setClickable(true);

            for (String network : networks) {
                List<Promo> promos = Promo.find(Promo.class, "network = ?", network);
                if (promos.size() > 0) {
                    parentItems.add(network.toUpperCase());
                    childItems.add(promos);
                }
            }

            PromoBaseExpandableListAdapter adapter = new PromoBaseExpandableListAdapter(NETWORK, parentItems, childItems);
            adapter.setInflater(inflater, activity, this, this);
            elv_promo.setAdapter(adapter);
        }
    }

    public void setPersonalExpandableListView() {

    }

    /**
     * Fetches HOST + HOST_PROMOS + NETWORK + "_promo.php". Success stores the body with writeRaw
     * under NETWORK, rebuilds from res_id, logs an update event and stops the spinner; failure
     * only prints the error and stops the spinner, leaving the current list in place.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            client.get(Constants.HOST + Constants.HOST_PROMOS + NETWORK + "_promo.php", new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    FileManager.writeRaw(activity, new String(responseBody), NETWORK);
                    setExpandableListView();
                    sendActionPromoUpdate();
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    error.printStackTrace();
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    };

    /**
     * Logs an event with the upper-cased NETWORK as category; any exception, such as getActivity()
     * returning null after detach, is printed and ignored so the refresh still completes.
     */
    private void sendActionPromoUpdate() {
        try {
            Tracker t = ((STKPlusApplication) getActivity().getApplication()).getTracker(STKPlusApplication.TrackerName.APP_TRACKER);
            t.setScreenName(Constants.SCREENVIEW_LAUNCH);
            t.send(new HitBuilders.EventBuilder()
                            .setCategory(NETWORK.toUpperCase())
                            .setAction(Constants.EVENT_ACTION_PROMO_UPDATE)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same event shape with the keyword appended to the bookmark action; context is cast to
     * Activity, and a failed cast or lookup is printed and swallowed.
     */
    private void sendActionPromoBookmark(Context context, String network, String keyword) {
        try {
            Tracker t = ((STKPlusApplication) ((Activity) context).getApplication()).getTracker(STKPlusApplication.TrackerName.APP_TRACKER);
            t.setScreenName(Constants.SCREENVIEW_LAUNCH);
            t.send(new HitBuilders.EventBuilder()
                            .setCategory(network.toUpperCase())
                            .setAction(Constants.EVENT_ACTION_PROMO_BOOKMARK + keyword)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of sendActionPromoBookmark using the unbookmark action.
     */
    private void sendActionPromoUnbookmark(Context context, String network, String keyword) {
        try {
            Tracker t = ((STKPlusApplication) ((Activity) context).getApplication()).getTracker(STKPlusApplication.TrackerName.APP_TRACKER);
            t.setScreenName(Constants.SCREENVIEW_LAUNCH);
            t.send(new HitBuilders.EventBuilder()
                            .setCategory(network.toUpperCase())
                            .setAction(Constants.EVENT_ACTION_PROMO_UNBOOKMARK + keyword)
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // With auto refresh on, the spinner is shown and the same listener as a manual pull runs;
        // any exception is printed so resuming continues.
        try {
            if (SharedPreferenceUtil.isSettingsAutoRefresh()) {
                swipeRefreshLayout.setRefreshing(true);
                onRefreshListener.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
