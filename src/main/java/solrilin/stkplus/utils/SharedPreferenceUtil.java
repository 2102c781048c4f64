/*
 * Provides static getters and setters over one "settings" preferences file. It stores the current
 * navigation item, the disclaimer and auto-refresh flags, a JSON list of load-sharing recents and
 * an interstitial counter. setSharedPreference must be called before any other method, because
 * they all use the static sp field it fills. Every write is committed synchronously.
 */
package solrilin.stkplus.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SharedPreferenceUtil {
    public static SharedPreferences sp;
    public static Context context;
    public static void setSharedPreference(Context context) {
		SharedPreferenceUtil.context = context;
        sp = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

    public static void setCurrentNavItem(int num){
        sp.edit().putInt("currentNavItem", num).commit();
    }

    public static int getCurrentNavItem(){
        return sp.getInt("currentNavItem", 0);
    }

    public static boolean isDisclaimerAgree() {
		return sp.getBoolean("disclaimerAgree", false);
	}
	
	public static void setDisclaimerAgree(boolean isDisclaimerAgree) {
		sp.edit().putBoolean("disclaimerAgree", isDisclaimerAgree).commit();
	}
	
	public static boolean isSettingsAutoRefresh() {
		return sp.getBoolean("autorefresh", false);
	}
	
	public static void setSettingsAutoRefresh(boolean isSettingsAutoRefresh) {
		sp.edit().putBoolean("autorefresh", isSettingsAutoRefresh).commit();
	}
	
	public static void setLoadSharingRecents(ArrayList<String> loadSharingRecents){
		Gson prefGson = new Gson();
		sp.edit().putString("loadsharingrecents", prefGson.toJson(loadSharingRecents)).commit();
	}
	
	/**
	 * Gson parses the stored JSON into a raw ArrayList. A missing key gives "[]", which yields an
	 * empty list, and any parse failure also falls back to an empty list.
	 */
	public static ArrayList getLoadSharingRecents(){
		Gson prefGson = new Gson();
		ArrayList recents;
		try{
			recents = prefGson.fromJson(sp.getString("loadsharingrecents", "[]"), ArrayList.class);
		}catch(Exception e){
			recents = new ArrayList<String>();
		}
		return recents;
	}
	
	public static void clearLoadSharingRecents(){
		Gson prefGson = new Gson();
		// Stores "[]", which getLoadSharingRecents reads back as an empty list.
		sp.edit().putString("loadsharingrecents", prefGson.toJson(new ArrayList())).commit();
	}

    /**
     * Each call adds one to the stored counter and returns true on every fifth call, resetting the
     * counter then. For example, a stored 4 becomes 5, so 0 is stored and true is returned; a
     * stored 0 becomes 1, which is stored, and false is returned.
     */
    public static boolean getAdmobInterstitialCounter() {
        int counter = sp.getInt("admobinterstitialcounter", 0);
        counter++;
        Log.i("Counter", String.valueOf(counter));
        if(counter >= 5){
            sp.edit().putInt("admobinterstitialcounter", 0).commit();
            return true;
        }else {
            sp.edit().putInt("admobinterstitialcounter", counter).commit();
            return false;
        }
    }
}
