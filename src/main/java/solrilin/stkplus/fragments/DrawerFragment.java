/*
 * Builds the navigation drawer from two arrays on MainActivity. Entries in navigationsActivity
 * start a new activity for their class; entries in navigations switch the host's current section
 * by index and close the drawer. Each entry becomes a NavigationItem appended to ll_container in
 * array order, so ButterKnife must bind the container before setNavigationList runs.
 */
package solrilin.stkplus.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import solrilin.stkplus.R;
import solrilin.stkplus.activities.MainActivity;
import solrilin.stkplus.models.Navigation;
import solrilin.stkplus.views.NavigationItem;

public class DrawerFragment extends Fragment {

    MainActivity activity;
    @InjectView(R.id.ll_container) LinearLayout ll_container;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();

        View view = inflater.inflate(R.layout.drawer_layout, container, false);
        ButterKnife.inject(this, view);

        setNavigationList();

        return view;
    }

    private void setNavigationList() {
        // First loop: each click builds an Intent from nav.getFragmentClass(), which therefore has
        // to name an Activity class.
        for (int x = 0; x < ((MainActivity) getActivity()).navigationsActivity.length; x++) {
            final Navigation nav = ((MainActivity) getActivity()).navigationsActivity[x];
            NavigationItem nav_item = new NavigationItem(getActivity());
            nav_item.setIcon(nav.getIconResID());
            nav_item.setTitle(nav.getTitle());
            nav_item.setIconTint(nav.getColorResID());
            nav_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, nav.getFragmentClass()));
                }
            });
            ll_container.addView(nav_item);
        }

        for (int x = 0; x < ((MainActivity) getActivity()).navigations.length; x++) {
            final Navigation nav = ((MainActivity) getActivity()).navigations[x];
            NavigationItem nav_item = new NavigationItem(getActivity());
            nav_item.setIcon(nav.getIconResID());
            nav_item.setTitle(nav.getTitle());
            nav_item.setIconTint(nav.getColorResID());
            // Copied into a final local because the anonymous listener cannot capture the loop
            // variable; it is the index into navigations, not the child index in ll_container.
            // Example: with three activity entries, navigations[0] is the fourth child but passes
            // 0.
            final int position = x;
            nav_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.changeNavigation(position);
                    activity.getDrawer().closeDrawers();
                }
            });
            ll_container.addView(nav_item);
        }
    }

}
