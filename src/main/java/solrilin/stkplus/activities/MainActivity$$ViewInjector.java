/*
 * Binds MainActivity's four layout views into its fields. inject looks up each id in source and
 * casts it to the field's type, and reset sets all four fields back to null. No listeners are
 * attached here.
 */
package solrilin.stkplus.activities;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.activities.MainActivity target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, so each of these ids must exist in
    // the activity layout.
    view = finder.findRequiredView(source, R.id.ll_ads_container, "field 'll_ads_container'");
    target.ll_ads_container = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.dl_drawer_layout, "field 'dl_drawer_layout'");
    target.dl_drawer_layout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
    target.fl_container = (FrameLayout) view;
  }

  public static void reset(solrilin.stkplus.activities.MainActivity target) {
    target.ll_ads_container = null;
    target.toolbar = null;
    target.dl_drawer_layout = null;
    target.fl_container = null;
  }
}
