package pure;

/** A dependency factory: get() builds what it provides. */
public interface FactoryProvider<T> extends LazyProvider<T> {
}
