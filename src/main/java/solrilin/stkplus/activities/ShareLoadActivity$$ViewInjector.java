/*
 * Binds ShareLoadActivity's views: inject looks up each view id in source through the finder,
 * casts it into the matching target field, and routes the submit button's click to onClick_submit,
 * while reset nulls the five fields again. inject must run after the layout is set, because every
 * lookup is required, and each cast assumes the id names a view of the declared type.
 */
package solrilin.stkplus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class ShareLoadActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShareLoadActivity target, Object source) {
    View view;
    // The third argument only names the binding for the finder's error message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.actv_phonenumber, "field 'actv_phonenumber'");
    target.actv_phonenumber = (AutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_pin, "field 'et_pin'");
    target.et_pin = (EditText) view;
    view = finder.findRequiredView(source, R.id.s_network, "field 's_network'");
    target.s_network = (Spinner) view;
    // b_submit has no field. Only its click is routed to onClick_submit.
    view = finder.findRequiredView(source, R.id.b_submit, "method 'onClick_submit'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick_submit();
        }
      });
  }

  public static void reset(ShareLoadActivity target) {
    target.toolbar = null;
    target.actv_phonenumber = null;
    target.et_amount = null;
    target.et_pin = null;
    target.s_network = null;
  }
}
