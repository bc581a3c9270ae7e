/*
 * init walks the cache directory recursively with a cutoff of the current time minus MAX_AGE and
 * deletes plain files last modified before it. Directories are kept, even when this leaves them
 * empty.
 */
package pure;

import java.io.File;

/** Keeps the app's cache directory from growing: at start, files unused for a week are deleted. */
public final class CacheManager {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60,000 = 604,800,000.
     */
    private static final long MAX_AGE = 7 * 24 * 60 * 60_000L;

    private CacheManager() {
    }

    public static void init() {
        trim(ModelHolder.getInstance().getCacheDir(), System.currentTimeMillis() - MAX_AGE);
    }

    private static void trim(File dir, long oldest) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing or unreadable directory, which quietly ends that
        // branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                trim(file, oldest);
            } else if (file.lastModified() < oldest) {
                file.delete();
            }
        }
    }
}
