/*
 * Carries out a promo the user picked, where sendTo chooses the action: "call" dials the keyword,
 * "link" opens the promo's link, and any other value is treated as a number to text the keyword
 * to. sendSMSDialog asks for confirmation first and calls sendSMS on "Yes". An SMS shows a
 * progress dialog until a receiver gets the sent broadcast. On success it toasts, sends an
 * analytics event, saves a recent entry and constructs AppRater; a listed failure shows a toast
 * naming the error. Calls are saved to recents right away, and links are never saved.
 */
package solrilin.stkplus.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.telephony.SmsManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

import solrilin.stkplus.Constants;
import solrilin.stkplus.STKPlusApplication;
import solrilin.stkplus.models.Promo;
import solrilin.stkplus.models.PromoRecent;

public class SendSMS{
	
	/**
	 * Kept static so makeToast can cancel the previous send toast before showing a new one.
	 */
	private static Toast toast; 
	
	public static void sendSMS(final Context context, final Promo promo) {
		if(promo.getSendTo().equals("call")){
			saveRecent(promo);
			callService(context, promo.getKeyword());
		}else if(promo.getSendTo().equals("link")){
			gotoWebsite(context, promo.getLink());
		}else{
			
			final ProgressDialog pDialog = new ProgressDialog(context);
			pDialog.setTitle("Sending " + promo.getKeyword() + " to " + promo.getSendTo());
			pDialog.setMessage("Please Wait...");
			// The dialog cannot be cancelled, so only the sent receiver below dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
			
			String SENT = "SMS_SENT";
			String DELIVERED = "SMS_DELIVERED";

			// The system broadcasts this intent once the send finishes and sets a result code,
			// which the receiver reads with getResultCode.
			PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, new Intent(SENT), 0);
			context.registerReceiver(new BroadcastReceiver(){
				@Override
				public void onReceive(Context arg0, Intent arg1) {
					// Each receiver answers its own send only once.
					context.unregisterReceiver(this);
					pDialog.dismiss();
					switch (getResultCode()) {
					case Activity.RESULT_OK:
						makeToast(context, promo);
						sendActionPromo(context, promo.getNetwork(), promo.getKeyword());
						saveRecent(promo);
						// Building an AppRater counts this successful send as a launch and may
						// show the rate prompt.
						new AppRater(context);
						break;
					case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
						Toast.makeText(context, "Generic failure", Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NO_SERVICE:
						Toast.makeText(context, "No service", Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_NULL_PDU:
						Toast.makeText(context, "Null PDU", Toast.LENGTH_SHORT).show();
						break;
					case SmsManager.RESULT_ERROR_RADIO_OFF:
						Toast.makeText(context, "Radio off", Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}, new IntentFilter(SENT));
 
			PendingIntent deliveredPI = PendingIntent.getBroadcast(context, 0, new Intent(DELIVERED), 0);
			
	        SmsManager sms = SmsManager.getDefault();
	        
	        Log.i("Sending SMS", promo.getKeyword() + " to " + promo.getSendTo());
			// Passing null as the service center uses the default one.
			sms.sendTextMessage(promo.getSendTo(), null, promo.getKeyword(), sentPI, deliveredPI); 
		}
	}
	
	public static void callService(Context context, String number){
		// ACTION_CALL places the call directly rather than opening the dialer.
		Intent intent = new Intent(Intent.ACTION_CALL, ussdToCallableUri(number));
		context.startActivity(intent);
	}
	
	public static void gotoWebsite(Context c, String url){
		Uri uri = Uri.parse(url);
		try {
			c.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(c, "No app can open " + url, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * '#' must be percent-encoded, or the URI parser would treat it as the start of a fragment and
	 * cut off the code. For example, "*143#" becomes "tel:*143%23". Input that already starts with
	 * "tel:" keeps its prefix unchanged.
	 */
	private static Uri ussdToCallableUri(String ussd) {

	    String uriString = "";

	    if (!ussd.startsWith("tel:"))
	        uriString += "tel:";

	    for (char c : ussd.toCharArray()) {

	        if (c == '#')
	            uriString += Uri.encode("#");
	        else
	            uriString += c;
	    }
	    return Uri.parse(uriString);
	}

	public static void sendSMSDialog(final Context context, final Promo promo) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	            switch (which){
	            case DialogInterface.BUTTON_POSITIVE:
	            	sendSMS(context, promo);
	                break;
	            case DialogInterface.BUTTON_NEGATIVE:
	                break;
	            }
	        }
	    };

	    AlertDialog.Builder builder = new AlertDialog.Builder(context);
	    
	    String confirmationMsg = "";
	    // This uses the same three-way split on sendTo as sendSMS, so the prompt matches the
	    // action that will run.
	    if(promo.getSendTo().equals("call"))
	    	confirmationMsg = "Call " + promo.getKeyword();
	    else if(promo.getSendTo().equals("link"))
	    	confirmationMsg = "Go to " + promo.getLink() + "?"; 
	    else
	    	confirmationMsg = "Send " + promo.getKeyword() + " to " + promo.getSendTo();
	    
	    builder.setTitle(confirmationMsg)
	    	   .setMessage("Are you sure?")
	    	   .setPositiveButton("Yes", dialogClickListener)
	    	   .setNegativeButton("No", dialogClickListener).show();
	}
	
	private static void sendActionPromo(Context context, String network, String keyword){
		// The context is cast to Activity to reach the application's tracker, so this path needs
		// an Activity context.
		STKPlusApplication application = (STKPlusApplication) ((Activity) context).getApplication();
		Tracker mTracker = application.getTracker(STKPlusApplication.TrackerName.APP_TRACKER);
		mTracker.setScreenName(Constants.SCREENVIEW_LAUNCH);
		
		// The event category is the network in upper case and the action is the keyword.
		mTracker.send(new HitBuilders.EventBuilder()
			.setCategory(network.toUpperCase())
			.setAction(keyword)
			.build());
	}
	
	private static void saveRecent(Promo promo){
		Calendar calendar = Calendar.getInstance();
		// The entry is stamped with the current time in milliseconds and saved together with the
		// promo's network, keyword, target and cost.
		PromoRecent promoRecent = new PromoRecent(promo.getNetwork(), promo.getKeyword(), promo.getSendTo(), calendar.getTimeInMillis(), promo.getCost());
		promoRecent.save();
	}
	
	private static void makeToast(Context c, Promo promo){
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(c, promo.getKeyword() + " sent to " + promo.getSendTo(), Toast.LENGTH_SHORT);
		toast.show();
	}
}
