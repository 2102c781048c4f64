package solrilin.stkplus;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.orm.SugarApp;

import java.util.HashMap;

/**
 * Sugar's application, which also hands out the analytics trackers.
 */
public class STKPlusApplication extends SugarApp {

    public enum TrackerName {
        APP_TRACKER
    }

    HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    /**
     * Each name gets one Tracker for Constants.TRACKER_ID, made on its first call.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!trackers.containsKey(trackerName)) {
            trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(Constants.TRACKER_ID));
        }
        return trackers.get(trackerName);
    }
}
