package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' a(task). */
public final class Yua implements Consumer<ava> {
    public final Dua<Sua, ?> task;

    public Yua(Dua<Sua, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(ava listener) {
        listener.a(task);
    }
}
