/*
 * Shows past promo sends as rows in reverse of the given list order. Each row has the network in
 * upper case, a sentence for what was sent, and an absolute time followed by a relative one from
 * PrettyTime. Rows reuse a ViewHolder kept in the view's tag.
 */
package solrilin.stkplus.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import solrilin.stkplus.R;
import solrilin.stkplus.models.PromoRecent;

import org.ocpsoft.prettytime.PrettyTime;

public class RecentBaseListAdapter extends ArrayAdapter<PromoRecent> {
    private Context context;
    private List<PromoRecent> recents;

    public RecentBaseListAdapter(Context context, List<PromoRecent> objects) {
        super(context, R.layout.recent_list_item, objects);
        this.context = context;

        // Reverses the caller's list in place. The superclass and recents share that same list, so
        // the last element passed in appears at position 0.
        Collections.reverse(objects);
        this.recents = objects;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder item;

        if (convertView != null) {
            item = (ViewHolder)convertView.getTag();
        } else {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.recent_list_item, parent, false);
            item = new ViewHolder(convertView);
            convertView.setTag(item);
        }

        PromoRecent recent = recents.get(position);
        item.tv_network.setText(recent.getNetwork().toUpperCase());

        // Rows with send-to "call" read "Called " plus the keyword; other rows read the keyword, "
        // send to ", then the destination.
        if(recent.getSendTo().equals("call"))
            item.tv_promo.setText("Called " + recent.getKeyword());
        else
            item.tv_promo.setText(recent.getKeyword() + " send to " + recent.getSendTo());

        Calendar calendar = Calendar.getInstance();
        // getDate holds epoch milliseconds as a string, and Long.valueOf throws
        // NumberFormatException if the string is not a number.
        calendar.setTimeInMillis(Long.valueOf(recent.getDate()));

        // Five E letters give the full weekday name, and the relative time from PrettyTime is
        // appended in parentheses.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, y (EEEEE) - hh:mma");
        PrettyTime p = new PrettyTime();
        String date = formatter.format(calendar.getTimeInMillis()) + " (" + p.format(calendar) + ")";
        item.tv_time.setText(date);

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_network) TextView tv_network;
        @InjectView(R.id.tv_promo) TextView tv_promo;
        @InjectView(R.id.tv_time) TextView tv_time;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
