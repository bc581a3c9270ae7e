/*
 * Provider that builds a new ServiceImpl on each get, using four dependencies that are supplied
 * lazily.
 */
package pure;

public final class ServiceFactory implements FactoryProvider {
  public final LazyProvider<DataSource> dataSourceProvider;
  public final LazyProvider<NetworkClient> networkClientProvider;
  public final LazyProvider<Repository> repositoryProvider;
  public final LazyProvider<Cache2> cacheProvider;

  public ServiceFactory(LazyProvider<DataSource> dataSourceProvider, LazyProvider<NetworkClient> networkClientProvider, LazyProvider<Repository> repositoryProvider, LazyProvider<Cache2> cacheProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.networkClientProvider = networkClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // Pulls each dependency from its provider in field order before construction; whether each
    // call yields a shared or a fresh object depends on that LazyProvider.
    DataSource dataSource = dataSourceProvider.get();
    NetworkClient networkClient = networkClientProvider.get();
    Repository repository = repositoryProvider.get();
    Cache2 cache = cacheProvider.get();

    // The constructor's argument order differs from the field order, with cache third and
    // repository fourth, so keep this order if the signature changes.
    ServiceImpl instance = new ServiceImpl(dataSource, networkClient, cache, repository);
    Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    return instance;
  }
}
