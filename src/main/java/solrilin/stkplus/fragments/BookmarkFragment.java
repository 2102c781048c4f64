/*
 * Shows saved bookmarks: NETWORK keeps its BOOKMARK default, so long clicks delete, the layout has
 * no swipe refresh, and the list is built from stored Promo rows instead of a raw resource.
 */
package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class BookmarkFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.no_refresh_fragment_expandable_list_layout, container, false);
        ButterKnife.inject(this, view);

        setBookmarkExpandableListView();

        return view;
    }

}
