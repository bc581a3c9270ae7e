/*
 * Factory that builds a new Item on each get(), wrapping whatever the ItemSource provider returns
 * at that moment; create is a static shortcut to the constructor.
 */
package pure;

public final class ProviderFactory implements FactoryProvider {
    public final LazyProvider<ItemSource> provider;

    public ProviderFactory(LazyProvider<ItemSource> provider) {
        this.provider = provider;
    }

    public static ProviderFactory create(LazyProvider<ItemSource> provider) {
        return new ProviderFactory(provider);
    }

    @Override
    public final Object get() {
        return new Item(provider.get());
    }
}
