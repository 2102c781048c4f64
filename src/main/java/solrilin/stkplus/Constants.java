package solrilin.stkplus;

/**
 * Holds the fixed endpoints, ad and tracker ids, and analytics labels.
 */
public class Constants {

    /**
     * HOST ends with a slash and HOST_PROMOS does not start with one, so the two join into a
     * single path. The system property "stkplus.host" points HOST at another host.
     */
    public static final String HOST = System.getProperty("stkplus.host", "http://promos.example/");
    public static final String HOST_PROMOS = "promos_v2/";
    public static final String APP_URL = "https://play.google.com/store/apps/details?id=solrilin.stkplus";

    public static final String ZUCKS_ID = "YOUR_ZUCKS_ID";
    public static final String TRACKER_ID = "YOUR_TRACKER_ID";

    public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    public static final String AD_UNIT_INTERSTITIAL_ID = "YOUR_AD_UNIT_INTERSTITIAL_ID";

    public static final String SCREENVIEW_LAUNCH = "launch";

    public static final String EVENT_CATEGORY_MAIN = "Main";
    public static final String EVENT_ACTION_APPLAUNCH = "App Launch";
    /**
     * These action labels end in ": " so that a name can be appended after them.
     */
    public static final String EVENT_ACTION_PROMO_UPDATE = "Promo List Update: ";
    public static final String EVENT_ACTION_PROMO_SEND = "Promo Send: ";
    public static final String EVENT_ACTION_PROMO_BOOKMARK = "Promo Bookmark: ";
    public static final String EVENT_ACTION_PROMO_UNBOOKMARK = "Promo Unbookmark: ";

}
