/*
 * An enum with a single constant that serves as an Executor running each command at once on the
 * calling thread.
 */
package pure;

import java.util.concurrent.Executor;

/** How a bound item is called: DEFAULT calls it on the thread that publishes. */
public enum BindingOptions implements Executor {
    DEFAULT;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
