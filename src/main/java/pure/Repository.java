package pure;

/**
 * Marks a persistent store of the app's records (VideoDownloadDao).
 */
public interface Repository {
}
