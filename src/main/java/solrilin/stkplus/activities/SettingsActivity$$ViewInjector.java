/*
 * Binds SettingsActivity's views. The toolbar and auto-refresh switch go into fields, the switch's
 * checked changes are forwarded to the activity, and three rows get click listeners for clearing
 * history, load-sharing suggestions and bookmarks. reset nulls the two fields but leaves every
 * listener attached to its view.
 */
package solrilin.stkplus.activities;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.s_autorefresh, "field 's_autorefresh' and method 'onCheckChanged_autorefresh'");
    target.s_autorefresh = (SwitchCompat) view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state; the button argument p0 is dropped.
        target.onCheckChanged_autorefresh(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.pv_clearrecent, "method 'onClick_clearrecent'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick_clearrecent();
      }
    });
    view = finder.findRequiredView(source, R.id.pv_clearloadsharing, "method 'onClick_clearloadsharing'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick_clearloadsharing();
      }
    });
    view = finder.findRequiredView(source, R.id.pv_clearbookmarks, "method 'onClick_clearbookmarks'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        target.onClick_clearbookmarks();
      }
    });
  }

  public static void reset(SettingsActivity target) {
    target.toolbar = null;
    target.s_autorefresh = null;
  }
}
