/*
 * Shows the ABSCBN promos: NETWORK is set first, then a SwipeRefreshLayout is inflated, wired to
 * the inherited refresh listener and given grey spinner colours, elv_promo is bound inside it, and
 * the list is filled from R.raw.abscbn_promo. The swipe layout itself is returned as the
 * fragment's root view.
 */
package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class ABSCBNFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;

        NETWORK = ABSCBN;

        //Setup SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_expandable_list_layout, container, false);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorScheme(R.color.grey01, R.color.grey02, R.color.grey03, R.color.grey04);
        ButterKnife.inject(this, swipeRefreshLayout);

        setExpandableListView(R.raw.abscbn_promo);

        return swipeRefreshLayout;
    }

}
