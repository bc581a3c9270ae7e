/*
 * Runnable that, when run, sets the state of the StateHolder given at construction to 0.
 */
package pure;

public class DeferredTask implements Runnable {
    public final StateHolder owner;

    public DeferredTask(StateHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setState(0);
    }
}
