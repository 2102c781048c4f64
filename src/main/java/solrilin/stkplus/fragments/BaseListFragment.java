/*
 * Base for fragments that show recently used promos in a plain ListFragment. After the activity is
 * created it loads every stored PromoRecent row into a RecentBaseListAdapter, and row clicks open
 * the SMS dialog for the Promo tagged on the clicked view. activity has to be assigned in the
 * subclass's onCreateView, since the adapter is built from it.
 */
package solrilin.stkplus.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;

import solrilin.stkplus.R;
import solrilin.stkplus.adapters.RecentBaseListAdapter;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;
import solrilin.stkplus.utils.GetUtils;
import solrilin.stkplus.utils.SendSMS;

public class BaseListFragment extends ListFragment implements View.OnClickListener {

    /**
     * Plain fields with no injection annotation; onClick needs sms set before any row is clicked.
     */
    GetUtils get;
    SendSMS sms;
    Activity activity;
    LayoutInflater inflater;
    RecentBaseListAdapter adapter;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onClick(View view) {
        sms.sendSMSDialog(getActivity(), (Promo) view.getTag(R.id.promo));
        Log.i("Sending SMS", ((Promo) view.getTag(R.id.promo)).getKeyword() + " to " + ((Promo) view.getTag(R.id.promo)).getSendTo());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRecentExpandableListView();
    }

    public void setRecentExpandableListView() {
        adapter = new RecentBaseListAdapter(activity, Lists.newArrayList(PromoRecent.findAll(PromoRecent.class)));
        getListView().setDividerHeight(1);
        setListAdapter(adapter);
    }
}
