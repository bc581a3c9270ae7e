/*
 * Pairs a URL with the CallScheduler that runs it. The inner AsyncCall wraps the actual work and
 * reports back to that scheduler when the work ends.
 */
package pure;

import android.net.Uri;

/** One request to a URL, counted by its CallScheduler while it runs. */
public class Call {
    public final CallScheduler scheduler;
    public final String url;

    public Call(CallScheduler scheduler, String url) {
        this.scheduler = scheduler;
        this.url = url;
    }

    /** The call's work as a Runnable for the scheduler's executor; it frees its slot when done. */
    public final class AsyncCall implements Runnable {
        public final Runnable work;

        public AsyncCall(Runnable work) {
            this.work = work;
        }

        /**
         * Parses the outer call's url on every call, and a URL without a host gives null.
         */
        public String host() {
            return Uri.parse(url).getHost();
        }

        @Override
        public void run() {
            // finally makes finishAsync run even when the work throws, so the scheduler's slot is
            // released on failure too.
            try {
                work.run();
            } finally {
                scheduler.finishAsync(this);
            }
        }
    }
}
