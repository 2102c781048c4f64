/*
 * Binds AboutActivity's views once its layout is set. inject looks up each id in source, stores
 * the toolbar and version view in the target's fields, and wires the update and disclaimer rows to
 * the target's click methods. reset clears only the two fields, so the click listeners stay on
 * their views.
 */
package solrilin.stkplus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import solrilin.stkplus.R;
import solrilin.stkplus.views.PreferenceView;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AboutActivity target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, so every id here must exist in the
    // about layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.pv_version, "field 'pv_version'");
    target.pv_version = (PreferenceView) view;
    view = finder.findRequiredView(source, R.id.pv_update, "method 'onClick_update'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick_update();
      }
    });
    view = finder.findRequiredView(source, R.id.pv_disclaimer, "method 'onClick_disclaimer'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick_disclaimer();
      }
    });
  }

  public static void reset(AboutActivity target) {
    target.toolbar = null;
    target.pv_version = null;
  }
}
