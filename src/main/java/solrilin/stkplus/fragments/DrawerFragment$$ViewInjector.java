/*
 * Binds DrawerFragment's ll_container: inject finds R.id.ll_container as a required view in the
 * source and casts it to LinearLayout, and reset nulls the field.
 */
package solrilin.stkplus.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class DrawerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.fragments.DrawerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) view;
  }

  public static void reset(solrilin.stkplus.fragments.DrawerFragment target) {
    target.ll_container = null;
  }
}
