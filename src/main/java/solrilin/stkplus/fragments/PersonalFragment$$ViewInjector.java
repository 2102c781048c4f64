/*
 * Binds PersonalFragment by first running BaseFragment's binding, so elv_promo is set, then
 * finding R.id.b_add_promo as a required view and routing its clicks to promo_onClick. reset only
 * clears what the BaseFragment binding set.
 */
package solrilin.stkplus.fragments;

import android.view.View;

import butterknife.ButterKnife;

import solrilin.stkplus.R;

public class PersonalFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final solrilin.stkplus.fragments.PersonalFragment target, Object source) {
    View view;
    BaseFragment$$ViewInjector.inject(finder, target, source);
    view = finder.findRequiredView(source, R.id.b_add_promo, "method 'promo_onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.promo_onClick();
        }
      });
  }

  public static void reset(solrilin.stkplus.fragments.PersonalFragment target) {
    BaseFragment$$ViewInjector.reset(target);
  }
}
