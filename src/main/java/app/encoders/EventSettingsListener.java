/*
 * Stores each dispatched event's report as an object with appName and sessionName in the
 * SharedPreferences file named by the settings. Each dispatch reads the stored array, keeps its
 * newest max minus one entries, appends the new report and writes the result back with apply.
 * Because the method is synchronized, two dispatches on one listener cannot interleave their read
 * and write.
 */
package app.encoders;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Keeps the last getMaxEvents() reports, oldest first, as a JSON array under KEY.
public final class EventSettingsListener implements EventDispatcher {
    public static final String KEY = "reports";
    public final Context context;
    public final EventSettings settings;

    public EventSettingsListener(Context context, EventSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    @Override
    public synchronized void dispatch(EventData event) {
        SharedPreferences prefs = context.getSharedPreferences(settings.getName(), Context.MODE_PRIVATE);
        int max = settings.getMaxEvents();
        try {
            JSONArray old = new JSONArray(prefs.getString(KEY, "[]"));
            JSONArray kept = new JSONArray();
            // The start index leaves max - 1 old entries so the new report fits. For example, with
            // 5 stored and max 3, i runs from 3 to 4 and keeps two entries. With max 0 or less,
            // the start is past the end, so nothing is kept.
            for (int i = Math.max(0, old.length() + 1 - max); i < old.length(); i++) {
                kept.put(old.get(i));
            }
            // With max 0 or less no report is added and the stored array ends up empty; otherwise
            // event.report must be set.
            if (max > 0) {
                EventData.Report report = event.report;
                kept.put(new JSONObject().put("appName", report.appName).put("sessionName", report.sessionName));
            }
            prefs.edit().putString(KEY, kept.toString()).apply();
        } catch (JSONException e) {
            // A JSON error, such as a stored string that is not an array, is rethrown as an
            // unchecked exception and nothing is written.
            throw new IllegalStateException(e);
        }
    }
}
