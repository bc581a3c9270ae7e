/*
 * Keeps log records both in memory and in an append-only file, so records survive a restart: init
 * loads the file back, log adds to both, and flush uploads a snapshot on a new thread. Only after
 * a 2xx reply does sent remove that snapshot and rewrite the file with what is left. Every access
 * to records is synchronized on the module.
 */
package pure;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The app module that keeps log records (one JSON object per line, also in files/NAME.log) and
 * uploads them to its configured URL on flush; records are dropped once the server took them.
 */
public class LoggerModule {
    public static class Config {
        /**
         * While the upload URL is null or empty, flush does nothing and records keep piling up.
         */
        public String uploadUrl;

        public void setUploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
        }
    }

    public final ModelHolder app;
    public final String name;
    private final Config config = new Config();
    private final File file;
    /**
     * Records are kept oldest first, matching the order of lines in the file.
     */
    private final List<String> records = new ArrayList<>();

    public LoggerModule(ModelHolder app, String name) {
        this.app = app;
        this.name = name;
        file = new File(app.getFilesDir(), name + ".log");
    }

    public Config getConfig() {
        return config;
    }

    /** Takes in the records a previous run left unsent. */
    public synchronized void init() throws IOException {
        if (!file.exists()) {
            return;
        }
        List<String> saved = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            for (String line; (line = in.readLine()) != null; ) {
                // Blank lines are skipped, as are lines already logged in this run before init, so
                // nothing is added twice.
                if (!line.isEmpty() && !records.contains(line)) {
                    saved.add(line);
                }
            }
        }
        // Saved lines go in front because they are older than anything logged since start-up.
        records.addAll(0, saved);
    }

    public synchronized void log(String kind, String category, String action, String label) {
        String record;
        try {
            record = new JSONObject()
                    .put("time", System.currentTimeMillis())
                    .put("session", app.getSession().getId())
                    .put("kind", kind)
                    .put("category", category)
                    .put("action", action)
                    .put("label", label)
                    .toString();
        } catch (JSONException e) {
            // A record that cannot be built is dropped without a trace.
            return;
        }
        records.add(record);
        DebugLog.d(name, record);
        // The file is appended to, one line per record. If the write fails, the record stays in
        // memory and is still uploaded.
        try (Writer out = new FileWriter(file, true)) {
            out.write(record + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Uploads the records kept so far on a background thread. */
    public void flush() {
        final List<String> batch;
        synchronized (this) {
            // The snapshot is taken under the lock. Records logged while the upload runs aren't in
            // it, so they stay for the next flush.
            batch = new ArrayList<>(records);
        }
        // The URL is read when flush is called, so a later setUploadUrl only affects later
        // flushes.
        final String url = config.uploadUrl;
        if (batch.isEmpty() || url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            // On failure nothing is removed, and the same records go out again on the next flush.
            if (upload(url, batch)) {
                sent(batch);
            }
        }, name + "-upload").start();
    }

    private boolean upload(String url, List<String> batch) {
        Transport.tagThread();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            connection.setRequestProperty("Content-Type", "application/x-ndjson; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The body is newline-delimited JSON with a trailing newline; two records a and b
                // send "a\nb\n".
                out.write((String.join("\n", batch) + "\n").getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only a 2xx code counts as received; redirects and errors keep the records.
            return code >= 200 && code < 300;
        } catch (IOException e) {
            // Network errors and bad URLs count as a failed upload.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private synchronized void sent(List<String> batch) {
        // Records are removed by string equality, so only the uploaded records leave and newer
        // ones stay.
        records.removeAll(batch);
        // The file is overwritten, not appended to, so it again matches the records still in
        // memory.
        try (Writer out = new FileWriter(file, false)) {
            for (String record : records) {
                out.write(record + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
