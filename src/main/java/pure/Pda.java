package pure;

import java.util.concurrent.Executor;

/** A task listener's subscription. */
public class Pda<L> extends Subscription<L> {
    public Pda(L listener, Executor executor) {
        super(listener, executor);
    }
}
