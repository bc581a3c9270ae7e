package pure;

import java.util.function.Consumer;

/** Event: passes the task to the listeners' c(task). */
public final class Xua implements Consumer<ava> {
    public final Dua<Sua, ?> task;

    public Xua(Dua<Sua, ?> task) {
        this.task = task;
    }

    @Override
    public void accept(ava listener) {
        listener.c(task);
    }
}
