/*
 * Builds thread factories that give every thread the same name and daemon flag.
 */
package pure;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
    private ThreadFactories() {
    }

    /** Threads all named name, daemon or not as given. */
    public static ThreadFactory create(String name, boolean daemon) {
        // Thread names are not numbered, so threads from one factory can't be told apart by name.
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(daemon);
            return thread;
        };
    }
}
