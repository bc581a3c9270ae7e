/*
 * Loads the suggested-event configuration from the fetched app settings into two static sets and
 * turns suggestion display on or off for an activity. initialize runs loadEvents only on its first
 * call, and updateSuggestions enables display only after that flag is set, the suggestion files
 * are loaded and at least one set is non-empty. Every failure in either method is swallowed.
 */
package pure;

import android.app.Activity;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.FetchedAppSettings;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static storage for suggested events
 */
public final class SuggestEvents {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final Set<String> productionEvents = new HashSet<>();
    public static final Set<String> eligibleForPredictionEvents = new HashSet<>();

    public static synchronized void initialize() {
        if (initialized.get()) {
            return;
        }

        // The flag is set before loading, so a load that returns early or throws is not retried by
        // later calls.
        initialized.set(true);
        loadEvents();
    }

    public static void loadEvents() {
        try {
            String appId = SdkSettings.getApplicationId();
            FetchedAppSettings appSettings = FetchedAppSettingsManager.queryAppSettings(appId, false);
            // Missing settings or a missing suggested-events string add nothing to the sets and
            // skip the file loading.
            if (appSettings == null) {
                return;
            }

            String jsonString = appSettings.getSuggestedEventsSetting();
            if (jsonString == null) {
                return;
            }

            // Parsing errors go to the catch below; entries read before an error stay in the sets.
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("production_events")) {
                JSONArray jsonArray = jsonObject.getJSONArray("production_events");
                for (int i = 0; i < jsonArray.length(); i++) {
                    productionEvents.add(jsonArray.getString(i));
                }
            }
            if (jsonObject.has("eligible_for_prediction_events")) {
                JSONArray jsonArray = jsonObject.getJSONArray("eligible_for_prediction_events");
                for (int i = 0; i < jsonArray.length(); i++) {
                    eligibleForPredictionEvents.add(jsonArray.getString(i));
                }
            }

            // With no events in either set, the suggestion files are not loaded and display is
            // left unchanged.
            if (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty()) {
                File directory = FileManager.getFile("SUGGEST_EVENT");
                if (directory == null) {
                    return;
                }

                SuggestFiles.load(directory);

                Activity activity = ActivityTracker.getCurrentActivity();
                if (activity != null) {
                    updateSuggestions(activity);
                }
            }
        } catch (Exception e) {
        }
    }

    public static void updateSuggestions(Activity activity) {
        try {
            // Calling loadEvents directly without initialize leaves the flag false, so this branch
            // would disable display.
            if (
                initialized.get() &&
                SuggestFiles.isLoaded() &&
                (!productionEvents.isEmpty() || !eligibleForPredictionEvents.isEmpty())
            ) {
                SuggestionDisplay.enable(activity);
            } else {
                SuggestionDisplay.disable(activity);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isEligibleForPrediction(String event) {
        return eligibleForPredictionEvents.contains(event);
    }

    public static boolean isProductionEvent(String event) {
        return productionEvents.contains(event);
    }
}
