/*
 * Resolves a key to a file inside the DIRECTORY folder of the application's files directory, and
 * hands back only a file that already exists.
 */
package pure;

import java.io.File;

/** Files the SDK keeps under the app's files folder. */
public final class FileManager {
    public static final String DIRECTORY = "facebook_ml";

    /** The file stored under key, or null when it is not there. */
    public static File getFile(String key) {
        // Nothing is created here, so a missing folder and a missing file both give null.
        File file = new File(new File(ModelHolder.getInstance().getFilesDir(), DIRECTORY), key);
        return file.exists() ? file : null;
    }
}
