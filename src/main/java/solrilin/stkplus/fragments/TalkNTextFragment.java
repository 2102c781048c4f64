/*
 * Inflates a swipe-to-refresh layout as this fragment's root view, using the refresh listener and
 * color scheme inherited from BaseFragment. It then binds views and fills the expandable list from
 * a raw promo resource.
 */
package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class TalkNTextFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;
        NETWORK = TNT;
		swipeRefreshLayout =  (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_expandable_list_layout, container, false);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        swipeRefreshLayout.setColorScheme(R.color.grey01, R.color.grey02, R.color.grey03, R.color.grey04);
        // ButterKnife binds this fragment's annotated view fields from the inflated layout, so it
        // must run after inflation and before setExpandableListView.
        ButterKnife.inject(this, swipeRefreshLayout);
        setExpandableListView(R.raw.tnt_promo);
		return swipeRefreshLayout;
	}
}
