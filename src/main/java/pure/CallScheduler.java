/*
 * Limits concurrent async calls by a total cap and a per-host cap. enqueue starts a call at once
 * when both caps allow and otherwise parks it in readyAsyncCalls; finishAsync removes the call and
 * promotes waiting ones in queue order. Synchronous calls are only recorded, through executedSync
 * and finishSync, so they count toward the idle check but not toward either cap.
 */
package pure;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class CallScheduler {


    public int maxRequests = 64;


    public int maxRequestsPerHost = 5;


    public Runnable idleCallback;

    public ExecutorService executorService;


    public final Deque<Call.AsyncCall> readyAsyncCalls = new ArrayDeque<>();


    public final Deque<Call.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    public final Deque<Call> runningSyncCalls = new ArrayDeque<>();


    public synchronized ExecutorService executorService() {
        if (executorService == null) {
            // Created lazily with zero core threads, no practical upper bound and a
            // SynchronousQueue that holds no tasks, so each execute hands the call to an idle or
            // new thread; idle threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(), ThreadFactories.create("OkHttp Dispatcher", false));
        }
        return executorService;
    }


    public final void promoteCalls() {

        if (runningAsyncCalls.size() >= maxRequests) return; // Already running max capacity.
        if (readyAsyncCalls.isEmpty()) return; // No ready calls to promote.

        for (Iterator<Call.AsyncCall> i = readyAsyncCalls.iterator(); i.hasNext(); ) {
            Call.AsyncCall call = i.next();

            // A call whose host is at the cap is skipped and stays queued without blocking later
            // calls; with maxRequestsPerHost 5 and five calls running for host A, a queued A call
            // waits while a B call behind it starts.
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                executorService().execute(call);
            }

            if (runningAsyncCalls.size() >= maxRequests) return; // Reached max capacity.
        }
    }

    public final int runningCallsForHost(Call.AsyncCall call) {
        int result = 0;
        for (Call.AsyncCall c : runningAsyncCalls) {
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }

    
    public synchronized int runningCallsCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    public synchronized void enqueue(Call.AsyncCall call) {
        if (runningAsyncCalls.size() < maxRequests && runningCallsForHost(call) < maxRequestsPerHost) {
            runningAsyncCalls.add(call);
            executorService().execute(call);
        } else {
            readyAsyncCalls.add(call);
        }
    }


    public synchronized void executedSync(Call call) {
        runningSyncCalls.add(call);
    }

    public void finishAsync(Call.AsyncCall call) {
        finish(runningAsyncCalls, call, true);
    }


    public void finishSync(Call call) {
        finish(runningSyncCalls, call, false);
    }

    public final <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        // Promotion happens inside the lock so freed slots are refilled before the count is read,
        // and removing a call twice throws; the idle callback is copied here and run after the
        // lock is released.
        synchronized (this) {
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            if (promoteCalls) promoteCalls();
            runningCallsCount = runningCallsCount();
            idleCallback = this.idleCallback;
        }

        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }


}
