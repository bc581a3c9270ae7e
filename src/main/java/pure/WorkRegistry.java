/*
 * One app-wide list of WorkerFactory objects. A worker name is resolved by asking each registered
 * factory in turn.
 */
package pure;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The worker factories registered by the app. */
public class WorkRegistry {
    private static WorkRegistry instance;

    private final List<WorkerFactory> factories = new ArrayList<>();

    /**
     * Created on the first call while the class lock is held, so concurrent first calls all get
     * one instance.
     */
    public static synchronized WorkRegistry get(Context context) {
        if (instance == null) {
            instance = new WorkRegistry();
        }
        return instance;
    }

    public synchronized void register(WorkerFactory factory) {
        factories.add(factory);
    }

    public synchronized Runnable createWorker(String name) {
        for (WorkerFactory factory : factories) {
            // The first factory in registration order that returns a worker wins; null comes back
            // when none knows the name.
            Runnable worker = factory.createWorker(name);
            if (worker != null) {
                return worker;
            }
        }
        return null;
    }
}
