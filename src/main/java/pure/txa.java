package pure;

import java.util.concurrent.Future;

/** A result that may arrive later. */
public interface txa<V> extends Future<V> {
}
