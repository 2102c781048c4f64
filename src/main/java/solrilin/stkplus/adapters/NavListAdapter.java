/*
 * Adapts two parallel arrays, network names and icon resource ids, to a spinner-style list where
 * one position indexes both arrays. getView fills the closed-state row from nav_list_item, and
 * getDropDownView fills each dropdown row from nav_dropdown_item. Each method stores a view holder
 * in the view's tag, so a recycled view skips the id lookups on later calls.
 */
package solrilin.stkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import solrilin.stkplus.R;

public class NavListAdapter extends BaseAdapter {

    Context context;
    /**
     * Must hold at least as many entries as networks, since getCount uses networks.length and each
     * position reads icons[position].
     */
    int[] icons;
    String[] networks;
    LayoutInflater inflater;

    public NavListAdapter(Context context, String[] networks, int[] icons) {
        this.context = context;
        this.networks = networks;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return networks.length;
    }

    @Override
    public Object getItem(int position) {
        return networks[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NavListItemViewHolder item;
        // The inflater field is fetched again on every call, so it is always set before use here.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView != null) {
            // A recycled view already carries its holder in the tag, which the else branch set
            // when the view was first inflated.
            item = (NavListItemViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.nav_list_item, parent, false);
            item = new NavListItemViewHolder(convertView);
            convertView.setTag(item);
        }

        item.tv_title.setText(networks[position]);
        item.iv_icon.setImageResource(icons[position]);

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        NavDropdownItemViewHolder item;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if(convertView != null) {
            // Assumes convertView was created by this method; a tag holding the other holder type
            // would fail this cast.
            item = (NavDropdownItemViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.nav_dropdown_item, parent, false);
            item = new NavDropdownItemViewHolder(convertView);
            convertView.setTag(item);
        }

        item.iv_icon.setImageResource(icons[position]);
        item.tv_title.setText(networks[position]);

        return convertView;
    }

    public class NavListItemViewHolder {

        @InjectView(R.id.iv_icon) ImageView iv_icon;
        @InjectView(R.id.tv_title) TextView tv_title;

        public NavListItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public class NavDropdownItemViewHolder {

        @InjectView(R.id.iv_icon) ImageView iv_icon;
        @InjectView(R.id.tv_title) TextView tv_title;

        public NavDropdownItemViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
