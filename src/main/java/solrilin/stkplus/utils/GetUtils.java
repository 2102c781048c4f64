/*
 * Gets the telephony service and returns the number it reports for line one; the SIM serial number
 * it reads is discarded.
 */
package solrilin.stkplus.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class GetUtils {
	public static String getSimNumber(Context context) {
	    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.getSimSerialNumber();
		return telephonyManager.getLine1Number();
	}
}
