package pure;

/** A dependency factory: get() builds what it provides. */
public interface FactoryProvider<T> extends LazyProvider<T> {
    /** Factories that only offer a static create(...) build nothing through get(). */
    @Override
    default T get() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " builds through create(...)");
    }
}
