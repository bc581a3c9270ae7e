/*
 * Stores download records in one SQLite table. values maps a TypedValue to columns, and query maps
 * rows back to DownloadItem with its BusinessInfo. The DAO methods filter by status, page or URL
 * and reshape the rows into maps or lists. Every read goes through query, ordered by id, and
 * writes are matched by the row id that insert assigns.
 */
package pure;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The download items' repository: one row per video in the table "downloads" of downloads.db.
 */
public class VideoDownloadDb extends SQLiteOpenHelper implements VideoDownloadDao {
    private static final String TABLE = "downloads";

    public VideoDownloadDb(Context context) {
        // Version 1 of downloads.db; the helper opens the file on the first getReadableDatabase or
        // getWritableDatabase call.
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // buss_status holds the BusinessInfo status. url is the only NOT NULL column, so inserting
        // a record without one fails.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL,"
                + " title TEXT, mime TEXT, path TEXT, page TEXT, status INTEGER, done_bytes INTEGER,"
                + " total_bytes INTEGER, progress INTEGER, buss_status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private List<DownloadItem> query(String selection, String... args) {
        List<DownloadItem> items = new ArrayList<>();
        // Ordering by id keeps rows in insertion order, which the grouping methods carry into
        // their maps. try-with-resources closes the cursor even when getColumnIndexOrThrow throws
        // for a missing column.
        try (Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                DownloadItem item = new DownloadItem();
                item.id = c.getLong(c.getColumnIndexOrThrow("id"));
                item.url = c.getString(c.getColumnIndexOrThrow("url"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.mimeType = c.getString(c.getColumnIndexOrThrow("mime"));
                item.path = c.getString(c.getColumnIndexOrThrow("path"));
                item.pageUrl = c.getString(c.getColumnIndexOrThrow("page"));
                item.status = c.getInt(c.getColumnIndexOrThrow("status"));
                item.doneBytes = c.getLong(c.getColumnIndexOrThrow("done_bytes"));
                item.totalBytes = c.getLong(c.getColumnIndexOrThrow("total_bytes"));
                item.progress = c.getInt(c.getColumnIndexOrThrow("progress"));
                // Each item gets a BusinessInfo built from its page URL, with the stored
                // buss_status laid over it.
                item.business = new BusinessInfo(item.pageUrl);
                item.business.status = c.getInt(c.getColumnIndexOrThrow("buss_status"));
                items.add(item);
            }
        }
        return items;
    }

    private static ObjectValue toObject(TypedValue v) {
        ObjectValue o = new ObjectValue(v.url, v.title, v.mimeType, v.totalBytes, v.pageUrl);
        // The id is copied so the ObjectValue still names its row.
        o.id = v.id;
        return o;
    }

    private static ContentValues values(TypedValue v) {
        ContentValues cv = new ContentValues();
        cv.put("url", v.url);
        cv.put("title", v.title);
        cv.put("mime", v.mimeType);
        cv.put("path", v.path);
        cv.put("page", v.pageUrl);
        cv.put("status", v.status);
        cv.put("done_bytes", v.doneBytes);
        cv.put("total_bytes", v.totalBytes);
        cv.put("progress", v.progress);
        // buss_status is written only for a DownloadItem that has a BusinessInfo. Otherwise an
        // insert leaves the column NULL and an update leaves the stored value alone.
        if (v instanceof DownloadItem && ((DownloadItem) v).business != null) {
            cv.put("buss_status", ((DownloadItem) v).business.status);
        }
        return cv;
    }

    @Override
    public Map<Integer, List<DownloadItem>> getDownloadsByStatus() {
        // The LinkedHashMap keeps statuses in the order first met: with status 2 on row 1 and
        // status 0 on row 2, 2 is listed before 0, and each list stays in id order.
        Map<Integer, List<DownloadItem>> map = new LinkedHashMap<>();
        for (DownloadItem item : query(null)) {
            List<DownloadItem> list = map.get(item.status);
            if (list == null) map.put(item.status, list = new ArrayList<>());
            list.add(item);
        }
        return map;
    }

    /** Unfinished downloads, grouped by the task that runs them. */
    @Override
    public Map<Config, List<ConfigItem>> groupByCallback() {
        Map<Config, List<ConfigItem>> map = new LinkedHashMap<>();
        // The SQL filter leaves out finished rows. Items whose Config.forItem results are equal
        // share one list of id and status pairs.
        for (DownloadItem item : query("status != ?", String.valueOf(AdState.FINISHED.code))) {
            Config config = Config.forItem(item);
            List<ConfigItem> list = map.get(config);
            if (list == null) map.put(config, list = new ArrayList<>());
            list.add(new ConfigItem(item.id, item.status));
        }
        return map;
    }

    @Override
    public List<TypedValue> getAll() {
        // Copied into a new list because a List<DownloadItem> is not a List<TypedValue> under Java
        // generics.
        return new ArrayList<>(query(null));
    }

    /** The finished videos; a database failure is thrown, not swallowed. */
    @Override
    public List<TypedValue> loadAll() throws DownloadInfo {
        try {
            return new ArrayList<>(query("status = ?", String.valueOf(AdState.FINISHED.code)));
        } catch (SQLException e) {
            // A SQLException, such as a failed open, becomes a STORAGE DownloadInfo that holds the
            // cause.
            throw new DownloadInfo(DownloadInfo.STORAGE, e);
        }
    }

    /** The videos downloaded from the page whose address is given as UTF-8 bytes. */
    @Override
    public List<ObjectValue> queryObjects(byte[] pageUrl) {
        List<ObjectValue> list = new ArrayList<>();
        // The bytes are decoded as UTF-8 so they can be compared with the stored text.
        for (DownloadItem item : query("page = ?", new String(pageUrl, StandardCharsets.UTF_8))) {
            list.add(toObject(item));
        }
        return list;
    }

    /** The video whose address is given as UTF-8 bytes, or null. */
    @Override
    public ObjectValue findObject(byte[] url) {
        List<DownloadItem> items = query("url = ?", new String(url, StandardCharsets.UTF_8));
        // When several rows share one URL, the lowest id wins.
        return items.isEmpty() ? null : toObject(items.get(0));
    }

    @Override
    public TypedValue insert(TypedValue videoInfo) {
        // insertOrThrow throws SQLException instead of returning -1, so the id set here is always
        // a real row id. The same object is changed in place and returned.
        videoInfo.id = getWritableDatabase().insertOrThrow(TABLE, null, values(videoInfo));
        return videoInfo;
    }

    @Override
    public TypedValue update(TypedValue videoInfo) {
        // Matches by id only; with no such row, nothing is written and no error is raised.
        getWritableDatabase().update(TABLE, values(videoInfo), "id = ?",
                new String[]{String.valueOf(videoInfo.id)});
        return videoInfo;
    }

    public void delete(long id) {
        // Deleting an id that does not exist does nothing.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
