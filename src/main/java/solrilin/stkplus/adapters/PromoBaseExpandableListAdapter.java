/*
 * Feeds an expandable list of promos. parentItems holds the group titles, and childItems holds
 * each group's ArrayList<Promo> at the same index, typed as Object. setInflater supplies the
 * inflater and the click and long-click listeners, and it must be called before any view is
 * requested. getChildView renders a promo and copies its fields and positions into the row's tags,
 * where the shared listeners read them; removeChild deletes a promo by those positions and
 * refreshes the list.
 */
package solrilin.stkplus.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import solrilin.stkplus.R;
import solrilin.stkplus.models.Promo;

public class PromoBaseExpandableListAdapter extends BaseExpandableListAdapter {
    private String network;
    private LayoutInflater inflater;
    private ArrayList<String> parentItems;
    /**
     * Scratch reference to the current group's promo list, overwritten by getChildView and
     * removeChild; it carries nothing between calls.
     */
    private ArrayList<Promo> child;
    private ArrayList<Object> childItems;
    private Activity activity;
    private View.OnClickListener ocl;
    private View.OnLongClickListener olcl;

    public PromoBaseExpandableListAdapter(String network, ArrayList<String> parents, ArrayList<Object> children){
        this.network = network;
        this.parentItems = parents;
        this.childItems = children;
    }

    public void setInflater(LayoutInflater inflater, Activity activity, View.OnClickListener ocl, View.OnLongClickListener olcl){
        this.inflater =  inflater;
        this.activity = activity;
        this.ocl = ocl;
        this.olcl = olcl;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout root's layout parameters are not
            // applied.
            convertView = inflater.inflate(R.layout.expandable_group, null);
        }

        TextView tv_group_title = (TextView) convertView.findViewById(R.id.tv_group_title);
        // The title shows the group's promo count, so a group "Regular" with 3 promos reads
        // "Regular (3)".
        tv_group_title.setText(parentItems.get(groupPosition) + " (" + getChildrenCount(groupPosition) + ")");
        return convertView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        child = (ArrayList<Promo>) childItems.get(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.expandable_child, null);
        }

        Promo promo = child.get(childPosition);

        TextView tv_child = ButterKnife.findById(convertView, R.id.tv_child);
        tv_child.setText(promo.getKeyword());

        TextView tv_description = ButterKnife.findById(convertView, R.id.tv_description);

        TextView tv_cost = ButterKnife.findById(convertView, R.id.tv_cost);
       // Cost is prefixed with P, so 15 shows "P15".
       tv_cost.setText("P" + String.valueOf(promo.getCost()));

      // A send-to of "link" marks a link promo: the cost is hidden but keeps its space (INVISIBLE,
      // not GONE), and the link replaces the description.
      if (promo.getSendTo().equals("link")) {
          tv_cost.setVisibility(View.INVISIBLE);
          tv_description.setText(promo.getLink());
      } else {
          tv_cost.setVisibility(View.VISIBLE);
          tv_description.setText(promo.getDescription());
      }

        // The same two listeners serve every row. The tags below are how they tell rows apart, and
        // recycled rows are retagged on each bind.
        convertView.setOnClickListener(ocl);
        convertView.setOnLongClickListener(olcl);
        convertView.setTag(R.id.promo, promo);
        convertView.setTag(R.id.child_position, childPosition);
        convertView.setTag(R.id.group_position, groupPosition);
        convertView.setTag(R.id.network, promo.getNetwork());
        convertView.setTag(R.id.keyword, promo.getKeyword());
        convertView.setTag(R.id.send_to, promo.getSendTo());
        convertView.setTag(R.id.cost, promo.getCost());
        convertView.setTag(R.id.description, promo.getDescription());
        convertView.setTag(R.id.link, promo.getLink());

        return convertView;
    }

    public void removeChild(Object groupPosition, Object itemPosition) {
        child = (ArrayList<Promo>) childItems.get((int) groupPosition);
        // The int cast makes this remove by index rather than by object. Positions are expected as
        // the Integer values stored in the group_position and child_position tags.
        child.remove((int) itemPosition);

        notifyDataSetChanged();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
            return ((ArrayList<Promo>) childItems.get(groupPosition)).size();
    }

    @Override
    public int getGroupCount() {
        return parentItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

}
