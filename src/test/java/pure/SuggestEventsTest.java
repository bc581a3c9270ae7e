/*
 * Gives the SDK settings cache for app id 5678 one production event and one prediction event, and
 * writes an empty SUGGEST_EVENT rules file. SuggestEvents.initialize must then sort the events
 * into those two sets and turn the suggestion display on for the activity just built. Clearing
 * both sets and updating turns the display off again.
 */
package pure;

import static org.junit.Assert.*;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.DeviceLoginTest;

import java.io.File;
import java.nio.file.Files;
import java.util.EnumSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SuggestEventsTest {
    @Test
    public void eventListsAndFilesTurnTheDisplayOnForTheCurrentActivity() throws Exception {
        DeviceLoginTest.declareAppId("5678");
        FetchedAppSettingsManager.settings.put("5678", new FetchedAppSettings(EnumSet.noneOf(SmartLoginOption.class), "{\"production_events\":"
                + "[\"fb_mobile_purchase\"],\"eligible_for_prediction_events\":[\"fb_mobile_add_to_cart\"]}"));
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), FileManager.DIRECTORY);
        // mkdirs must create the directory, so this fails if it already exists.
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "SUGGEST_EVENT").toPath(), "{\"rules\":[]}".getBytes());
        BaseActivity<?> activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        try {
            SuggestEvents.initialize();
        } finally {
            // The settings entry is removed even if initialize throws, so no later test sees
            // settings for app 5678.
            FetchedAppSettingsManager.settings.remove("5678");
        }
        assertTrue(SuggestEvents.isProductionEvent("fb_mobile_purchase"));
        assertTrue(SuggestEvents.isEligibleForPrediction("fb_mobile_add_to_cart"));
        // An event only in the prediction list is not a production event.
        assertFalse(SuggestEvents.isProductionEvent("fb_mobile_add_to_cart"));
        assertTrue(SuggestionDisplay.enabled.contains(activity));

        // With both sets empty, updateSuggestions takes the display off for the activity.
        SuggestEvents.productionEvents.clear();
        SuggestEvents.eligibleForPredictionEvents.clear();
        SuggestEvents.updateSuggestions(activity);
        assertFalse(SuggestionDisplay.enabled.contains(activity));
    }
}
