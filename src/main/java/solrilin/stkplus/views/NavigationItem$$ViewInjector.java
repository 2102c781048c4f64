/*
 * Fills NavigationItem's three view fields with views found in source, casting each to its field
 * type, and reset nulls them again; findRequiredView fails with the quoted field name when an id
 * is missing, so the item's layout must be inflated first.
 */
package solrilin.stkplus.views;

import android.view.View;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class NavigationItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.views.NavigationItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
  }

  public static void reset(solrilin.stkplus.views.NavigationItem target) {
    target.ll_container = null;
    target.iv_icon = null;
    target.tv_title = null;
  }
}
