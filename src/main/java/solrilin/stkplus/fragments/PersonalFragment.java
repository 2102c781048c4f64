package solrilin.stkplus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import solrilin.stkplus.R;

/**
 * PersonalFragment class
 * A subclass of the BaseFragment class which shows the personal promo list.
 *
 * @see BaseFragment
 */
public class PersonalFragment extends BaseFragment {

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

        // PERSONAL is not BOOKMARK, so long clicks here offer bookmarking rather than deletion.
        NETWORK = PERSONAL;

        // This layout has no swipe view, so swipeRefreshLayout stays null and onResume's auto
        // refresh ends in its catch.
        View view = inflater.inflate(R.layout.no_refresh_personal_fragment_expandable_list_layout, container, false);
        ButterKnife.inject(this, view);

        setExpandableListView(R.raw.abscbn_promo);

        return view;

    }

    @OnClick(R.id.b_add_promo)
    public void promo_onClick() {

    }

}
