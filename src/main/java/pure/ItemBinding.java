/*
 * Subscription subtype that adds only a static factory; of(item, executor) is the same as calling
 * the constructor.
 */
package pure;

import java.util.concurrent.Executor;

/** An item bound into a set, with the executor its calls run on. */
public final class ItemBinding<T> extends Subscription<T> {
    public ItemBinding(T item, Executor executor) {
        super(item, executor);
    }

    public static <T> ItemBinding<T> of(T item, Executor executor) {
        return new ItemBinding<>(item, executor);
    }
}
