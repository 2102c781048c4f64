package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

/**
 * SunFragment class
 * A subclass of the BaseFragment class which is responsible for displaying
 * the promos of the Sun network.
 *
 * @see BaseFragment
 */
public class SunFragment extends BaseFragment {

    /**
     * onCreateView method.
     * Overrides the onCreateView of the fragment.
     *
     * @param inflater LayoutInflater
     * @param container ViewGroup
     * @param savedInstanceState Bundle
     * @return Fragment view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;

        // Must be set before setExpandableListView and any refresh, because the bundled file
        // lookup, each Promo and the refresh URL use it.
        NETWORK = SUN;

        //Setup SwipeRefreshLayout
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_expandable_list_layout, container, false);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorScheme(R.color.grey01, R.color.grey02, R.color.grey03, R.color.grey04);
        // Must come before setExpandableListView, which uses elv_promo straight away.
        ButterKnife.inject(this, swipeRefreshLayout);

        setExpandableListView(R.raw.sun_promo);

        return swipeRefreshLayout;
    }

}
