package pure;

/** Told of the stages of tasks. */
public interface Tua<S> {
    /** The task failed. */
    void a(Dua<S, ?> task, Throwable error);

    void b(Dua<S, ?> task);

    void c(Dua<S, ?> task);

    void a(Dua<S, ?> task);
}
