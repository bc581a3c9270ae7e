/*
 * Factory whose get builds a one-element immutable set holding a binding of the provider's item
 * with default options.
 */
package pure;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetFactory implements FactoryProvider {
  public final LazyProvider<Item> provider;

  public SingletonSetFactory(LazyProvider<Item> provider) {
    this.provider = provider;
  }

  public static SingletonSetFactory create(LazyProvider<Item> provider) {
    return new SingletonSetFactory(provider);
  }

  @Override
  public final Object get() {
    // The provider is asked for its item on every get call, so each new set wraps the item
    // returned at that time.
    Set set = Collections.singleton(ItemBinding.of(this.provider.get(), BindingOptions.DEFAULT));
    Preconditions.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
    return set;
  }
}
