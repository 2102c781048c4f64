/*
 * Binds the toolbar field of a HelpActivity to the required view with id toolbar found in source,
 * and reset sets that field back to null.
 */
package solrilin.stkplus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
  }

  public static void reset(HelpActivity target) {
    target.toolbar = null;
  }
}
