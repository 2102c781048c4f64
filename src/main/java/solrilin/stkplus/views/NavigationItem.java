/*
 * Builds a drawer row showing an icon beside a title, inside a container view, all inflated from
 * drawer_item_layout. The constructor first inflates that layout into the item itself and then
 * injects the three views, so every setter below depends on that order having run. Icon, tint and
 * title setters accept either resource ids or direct values.
 */
package solrilin.stkplus.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import solrilin.stkplus.R;

public class NavigationItem extends LinearLayout {

    @InjectView(R.id.iv_icon)
    ImageView iv_icon;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.ll_container)
    LinearLayout ll_container;

    public NavigationItem(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.drawer_item_layout, this, true);
        ButterKnife.inject(this);
    }

    public void setIcon(int id) {
        // Resolves the drawable id through the context's resources, then hands off to the Drawable
        // overload.
        setIcon(getContext().getResources().getDrawable(id));
    }

    public void setIcon(Drawable drawable) {
        iv_icon.setImageDrawable(drawable);
    }

    public void setIconTint(String color) {
        // parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for
        // text it cannot parse.
        iv_icon.setColorFilter(Color.parseColor(color));
    }

    public void setIconTint(int color) {
        // Takes a color resource id, not a color value, and resolves it to an ARGB int before
        // tinting.
        iv_icon.setColorFilter(getContext().getResources().getColor(color));
    }

    public void setTitle(int id) {
        setTitle(getContext().getString(id));
    }

    public void setTitle(String str) {
        tv_title.setText(str);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        ll_container.setOnClickListener(l);
    }
}
