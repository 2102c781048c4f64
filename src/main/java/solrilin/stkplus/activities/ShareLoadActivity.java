/*
 * Builds a load-sharing screen that turns a phone number, an amount, an optional PIN and the
 * chosen network into a text message, then hands it to SendSMS. onCreate binds the views, fills
 * the number autocomplete from stored recents and the network spinner from a resource array, and
 * shows the PIN field only for the networks that use it. onClick_submit validates the input,
 * records the number in recents, and picks a destination and message body by spinner position. It
 * passes them to shareLoad, which wraps them in a Promo.
 */
package solrilin.stkplus.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

import solrilin.stkplus.R;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.utils.SendSMS;
import solrilin.stkplus.utils.SharedPreferenceUtil;

public class ShareLoadActivity extends Activity {

    SendSMS sms;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.actv_phonenumber) AutoCompleteTextView actv_phonenumber;
    @InjectView(R.id.et_amount) EditText et_amount;
    @InjectView(R.id.et_pin) EditText et_pin;
    @InjectView(R.id.s_network) Spinner s_network;

    @OnClick(R.id.b_submit)
    public void onClick_submit() {
        String number = actv_phonenumber.getText().toString();
        String amount = et_amount.getText().toString();
        String pin = et_pin.getText().toString();

        // Number and amount must both be non-empty, otherwise the second warning dialog shows; the
        // PIN may be empty.
        if(!number.isEmpty() && !amount.isEmpty()) {

            // Only a minimum of 11 characters is enforced, so longer entries pass this check.
            if(number.length() < 11) {
                new AlertDialog.Builder(this)
                        .setTitle("Warning")
                        .setMessage("Contact number must be 11 digits (ex.: 0912-345-6789)")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
            else {
                // Each distinct number that passed the checks above is stored once in the recents
                // list that feeds the autocomplete. contains() keeps duplicates out.
                ArrayList<String> loadSharingRecents = SharedPreferenceUtil.getLoadSharingRecents();
                if(!loadSharingRecents.contains(actv_phonenumber.getText().toString())) {
                    loadSharingRecents.add(actv_phonenumber.getText().toString());
                    SharedPreferenceUtil.setLoadSharingRecents(loadSharingRecents);
                }

                // Positions follow the order of R.array.networks. A position outside 0 to 5 sends
                // nothing, although the number has already been saved to recents.
                switch(s_network.getSelectedItemPosition()) {

                    // Globe
                    case 0:
                        // replaceFirst swaps the first '0' in the string for '2', so 09123456789
                        // becomes 29123456789, and that number is the destination. trim drops the
                        // trailing space when the PIN is empty: amount 50 with no PIN gives "50".
                        number = number.replaceFirst("0", "2");
                        shareLoad("Globe", number, (amount + " " + pin).trim());
                        break;

                    // Smart
                    case 1:
                        // Here the message goes to a fixed destination and carries the recipient
                        // first, e.g. "09123456789 50"; Talk 'N Text below uses the same
                        // destination and format.
                        shareLoad("Smart", "808", number + " " + amount);
                        break;

                    // Sun
                    case 2:
                        // The order is reversed for this network, amount first, e.g. "50
                        // 09123456789".
                        shareLoad("Sun", "2292", amount + " " + number);
                        break;

                    // TM
                    case 3:
                        // Same rewrite and PIN handling as the first case.
                        number = number.replaceFirst("0", "2");
                        shareLoad("TM", number, (amount + " " + pin).trim());
                        break;

                    // Talk 'N Text
                    case 4:
                        shareLoad("Talk 'N Text", "808", number + " " + amount);
                        break;

                    // ABS-CBN
                    case 5:
                        shareLoad("ABS-CBN", "2132", number + " " + amount);
                        break;

                }

            }

        } else {
            new AlertDialog.Builder(this)
                    .setTitle("Warning")
                    .setMessage("Please fill up mobile number and amount field")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loadsharing_layout);
        // Must follow setContentView so the required views exist; the injected fields are null
        // before this call.
        ButterKnife.inject(this);

        // setup Toolbar
        toolbar.setTitle(R.string.load_sharing);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // setup AutoCompleteTextView adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                SharedPreferenceUtil.getLoadSharingRecents());
        // Suggestions come from the recents that are stored when the activity is created.
        actv_phonenumber.setAdapter(adapter);

        // setup network Spinner adapter
        ArrayAdapter<CharSequence> spinner_adapter = ArrayAdapter.createFromResource(this,
                R.array.networks,
                R.layout.network_spinner_layout);

        // The same layout serves the closed spinner and its dropdown rows.
        spinner_adapter.setDropDownViewResource(R.layout.network_spinner_layout);
        s_network.setAdapter(spinner_adapter);

        // The PIN field is shown only for positions 0 and 3, the two branches in onClick_submit
        // that append a PIN.
        s_network.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                    case 3:
                        et_pin.setVisibility(View.VISIBLE);
                        break;

                    default:
                        et_pin.setVisibility(View.GONE);
                        break;
                }
            }

            // When nothing is selected, the PIN field keeps whatever visibility it had.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Builds a zero-cost Promo with an empty link and labels it with the network plus " - Load
     * Sharing". The keyword is the message body and send-to is the destination, and the Promo goes
     * with this activity to SendSMS.sendSMSDialog.
     */
    private void shareLoad(String network, final String phone_number, String message) {
        Promo promo = new Promo();
        promo.setNetwork(network + " - Load Sharing");
        promo.setKeyword(message);
        promo.setSendTo(phone_number);
        promo.setLink("");
        promo.setCost(0);
        SendSMS.sendSMSDialog(this, promo);
    }
}
