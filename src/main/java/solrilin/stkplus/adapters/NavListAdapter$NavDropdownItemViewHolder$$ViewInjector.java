/*
 * Fills a NavDropdownItemViewHolder's icon and title fields from the given row view by id, casting
 * them to ImageView and TextView, and reset clears both. ButterKnife.inject in the holder's
 * constructor reaches this class.
 */
package solrilin.stkplus.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class NavListAdapter$NavDropdownItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NavListAdapter.NavDropdownItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) view;
  }

  public static void reset(NavListAdapter.NavDropdownItemViewHolder target) {
    target.iv_icon = null;
    target.tv_title = null;
  }
}
