/*
 * Assigns PreferenceView's title and description fields from views found in source, and reset
 * nulls both; each lookup is required, so the inflated layout must contain both ids.
 */
package solrilin.stkplus.views;

import android.view.View;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class PreferenceView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.views.PreferenceView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = (android.widget.TextView) view;
  }

  public static void reset(solrilin.stkplus.views.PreferenceView target) {
    target.tv_title = null;
    target.tv_description = null;
  }
}
