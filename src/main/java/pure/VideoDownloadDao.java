/*
 * Declares repository operations for stored video download records: grouping them into maps,
 * listing them, finding them by a byte-array URL and writing them back.
 */
package pure;

import java.util.List;
import java.util.Map;

public interface VideoDownloadDao extends Repository {
    Map<
            Integer, List<DownloadItem>> getDownloadsByStatus();

    Map<Config, List<ConfigItem>> groupByCallback();

    List<TypedValue> getAll();

    /**
     * Unlike getAll, this declares DownloadInfo, a throwable type, as a checked failure.
     */
    List<TypedValue> loadAll() throws DownloadInfo;

    List<ObjectValue> queryObjects(byte[] pageUrl);

    ObjectValue findObject(byte[] url);

    TypedValue insert(TypedValue videoInfo);

    TypedValue update(TypedValue videoInfo);
}
