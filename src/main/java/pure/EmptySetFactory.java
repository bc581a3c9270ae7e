/*
 * Factory whose get returns an immutable empty set, null-checked and then returned as a plain
 * Object.
 */
package pure;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements FactoryProvider {
  public final ProvidesModule provider;

  public EmptySetFactory(ProvidesModule module) {
    this.provider = module;
  }

  public static EmptySetFactory create(ProvidesModule module) {
    return new EmptySetFactory(module);
  }

  @Override
  public final Object get() {
    Set set = Collections.emptySet();
    // This check cannot fail here, since emptySet never returns null.
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
