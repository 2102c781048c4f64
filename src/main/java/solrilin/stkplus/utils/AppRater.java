/*
 * Counts app launches in a private "apprater" preferences file and shows a rate dialog once the
 * count reaches three and at least a day has passed since the first recorded launch. All the
 * counting happens in the constructor, so each construction counts as one launch. It adds to the
 * counter, records the first-launch time if none is stored, may reset the counter and show the
 * dialog, and then commits. The dialog's "Never" button sets a flag that makes later constructions
 * return before counting.
 */
package solrilin.stkplus.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import solrilin.stkplus.R;

public class AppRater extends AlertDialog {
	
	private final static String APP_TITLE = "SIM Toolkit Plus";
    private final static String APP_PNAME = "solrilin.stkplus";// Package Name
 
    private final static int DAYS_UNTIL_PROMPT = 1;// Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 3;// Min number of launches
 
    public AppRater(final Context mContext) {
        super(mContext);

        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // With the flag set, the constructor returns before creating an editor, so nothing is
        // counted or written.
        if (prefs.getBoolean("dontshowagain", false)) { return ; }
         
        final SharedPreferences.Editor editor = prefs.edit();
         
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
         
        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
         
        // A stored 0 is the default and means no first launch has been recorded yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
 
        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // The delay is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms. Resetting the counter to 0
            // means another three launches are needed before the next prompt.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) { 
                editor.putLong("launch_count", 0);
            	showRateDialog(mContext, editor);
            }
        }
         
        // The counter, first-launch time and reset are written together here. The "Never" button
        // shares the same editor and commits again when pressed.
        editor.commit();
    }

	public void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
		setTitle("Rate " + APP_TITLE);
		setMessage(getContext().getString(R.string.rate_message, APP_TITLE));

		setButton(DialogInterface.BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppRater.APP_PNAME)));
                dialog.dismiss();
            }
        });

        setButton(DialogInterface.BUTTON_NEGATIVE, "Never", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dismiss();
            }
        });
        
        // "Later" only dismisses the dialog. The counter was already reset, so the prompt returns
        // after three more launches; the first-launch time is never changed, so the day condition
        // stays met.
        setButton(DialogInterface.BUTTON_NEUTRAL, "Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dismiss();
            }
        });
        
        show();
	}
}
