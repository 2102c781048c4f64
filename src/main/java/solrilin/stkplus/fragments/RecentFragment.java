/*
 * Inflates the list layout without swipe refresh and records activity and inflater; the list
 * itself is filled later by BaseListFragment.onActivityCreated, which needs activity set here.
 */
package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class RecentFragment extends BaseListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.no_refresh_fragment_list_layout, container, false);
        ButterKnife.inject(this, view);

        return view;
    }

}
