/*
 * Crash writer installed as the default uncaught-exception handler in front of any earlier one.
 * Each crash becomes a file in files/traces named by the crash time in milliseconds. The file
 * holds a header line with the app id, channel, time and thread name, then the stack trace.
 * Afterwards the earlier handler, if any, gets the same thread and exception.
 */
package pure;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Crash tracer: writes each uncaught exception to files/traces, then hands it on. */
public final class Tracer implements Thread.UncaughtExceptionHandler {
    private final TracerConfig config;
    private final File dir;
    private final Thread.UncaughtExceptionHandler next;

    private Tracer(TracerConfig config, File dir, Thread.UncaughtExceptionHandler next) {
        this.config = config;
        this.dir = dir;
        this.next = next;
    }

    /**
     * Captures the current default handler before replacing it, so crashes still reach it.
     */
    public static void install(TracerConfig config) {
        File dir = new File(ModelHolder.getInstance().getFilesDir(), "traces");
        Thread.setDefaultUncaughtExceptionHandler(
                new Tracer(config, dir, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        long now = System.currentTimeMillis();
        // Creates the directory on the first crash. Its result isn't checked, and a failure shows
        // up as the writer's IOException.
        dir.mkdirs();
        // One file per crash, for example 1700000000000.txt. Two crashes in the same millisecond
        // write to the same name.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, now + ".txt")))) {
            out.println(config.appId + " " + config.channel + " " + now + " " + thread.getName());
            e.printStackTrace(out);
        } catch (IOException ignore) {
        }
        // Runs after the file is closed, even when writing failed, because the IOException is
        // swallowed.
        if (next != null) {
            next.uncaughtException(thread, e);
        }
    }
}
