/*
 * Each call writes one info-level line under the tag ActionTracker naming the event; the context
 * argument is not kept.
 */
package app.analytics.event.usage.tracker;

import android.content.Context;
import android.util.Log;

/**
 * Records the user's download actions in the log.
 */
public class ActionTracker {
    private static final String TAG = "ActionTracker";

    public ActionTracker(Context context) {
    }

    public void trackDownloadClick() {
        Log.i(TAG, "download_click");
    }

    public void trackDownloadComplete() {
        Log.i(TAG, "download_complete");
    }
}
