/*
 * Fills a RecentBaseListAdapter.ViewHolder's network, promo and time text fields from a
 * recent_list_item row by id, and reset nulls them. The holder's constructor reaches this class
 * through ButterKnife.inject.
 */
package solrilin.stkplus.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class RecentBaseListAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecentBaseListAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_network, "field 'tv_network'");
    target.tv_network = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_promo, "field 'tv_promo'");
    target.tv_promo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) view;
  }

  public static void reset(RecentBaseListAdapter.ViewHolder target) {
    target.tv_network = null;
    target.tv_promo = null;
    target.tv_time = null;
  }
}
