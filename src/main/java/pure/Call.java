package pure;

import android.net.Uri;

/** One request to a URL, run through a CallScheduler either on this thread or asynchronously. */
public class Call {
    public final CallScheduler scheduler;
    public final String url;

    public Call(CallScheduler scheduler, String url) {
        this.scheduler = scheduler;
        this.url = url;
    }

    /** Runs the work on the calling thread, counted as a running sync call meanwhile. */
    public void execute(Runnable work) {
        scheduler.executedSync(this);
        try {
            work.run();
        } finally {
            scheduler.finishSync(this);
        }
    }

    /** Hands the work to the scheduler, which runs it when the limits allow. */
    public void enqueue(Runnable work) {
        scheduler.enqueue(new AsyncCall(work));
    }

    /** The call's work as a Runnable for the scheduler's executor; it frees its slot when done. */
    public final class AsyncCall implements Runnable {
        public final Runnable work;

        public AsyncCall(Runnable work) {
            this.work = work;
        }

        public String host() {
            return Uri.parse(url).getHost();
        }

        @Override
        public void run() {
            try {
                work.run();
            } finally {
                scheduler.finishAsync(this);
            }
        }
    }
}
