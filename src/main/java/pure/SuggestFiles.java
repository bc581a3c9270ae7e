/*
 * Parses a UTF-8 JSON file into a static rules object shared by all threads. isLoaded reports
 * whether any load has succeeded.
 */
package pure;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONException;
import org.json.JSONObject;

/** The rules that match views to suggested events, read from their file. */
public final class SuggestFiles {
    /**
     * volatile, so a load on one thread is seen by isLoaded and by readers on others.
     */
    public static volatile JSONObject rules;

    public static void load(File file) throws IOException, JSONException {
        // The field is assigned only after reading and parsing succeed, so an IOException or
        // JSONException leaves the earlier rules in place.
        rules = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public static boolean isLoaded() {
        return rules != null;
    }
}
