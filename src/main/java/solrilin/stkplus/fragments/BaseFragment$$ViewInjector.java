/*
 * Binds and unbinds BaseFragment's elv_promo: inject looks up R.id.elv_promo in the source through
 * ButterKnife's Finder as a required view and casts it, and reset clears the field again.
 */
package solrilin.stkplus.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class BaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.fragments.BaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_promo, "field 'elv_promo'");
    target.elv_promo = (ExpandableListView) view;
  }

  public static void reset(solrilin.stkplus.fragments.BaseFragment target) {
    target.elv_promo = null;
  }
}
