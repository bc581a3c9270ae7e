package pure;

import java.util.function.Consumer;

/** Event: a task failed. */
public final class Zua implements Consumer<ava> {
    public final Dua<Sua, ?> task;
    public final Throwable error;

    public Zua(Dua<Sua, ?> task, Throwable error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void accept(ava listener) {
        listener.a(task, error);
    }
}
