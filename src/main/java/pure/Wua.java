package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' b(task). */
public final class Wua implements Consumer<ava> {
    public final Dua<Sua, ?> task;

    public Wua(Dua<Sua, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(ava listener) {
        listener.b(task);
    }
}
