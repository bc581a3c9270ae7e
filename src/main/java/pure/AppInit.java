/*
 * Makes the video/download folder, with any missing parents, under the storage root; the context
 * passed must be the ModelHolder app.
 */
package pure;

import android.content.Context;

import java.io.File;

/** Prepares, when the main screen opens, the folders that downloads are saved into. */
public final class AppInit {
    private AppInit() {
    }

    public static void init(Context context) {
        new File(((ModelHolder) context).getStorageRoot(), "video/download").mkdirs();
    }
}
