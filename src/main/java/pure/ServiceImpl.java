/*
 * Holds the four collaborators of a service, fixed at construction. It takes them as given and
 * adds no logic of its own.
 */
package pure;

/** A service built from its data source, network client, cache and repository. */
public final class ServiceImpl {
    public final DataSource dataSource;
    public final NetworkClient networkClient;
    public final Cache2 cache;
    public final Repository repository;

    public ServiceImpl(DataSource dataSource, NetworkClient networkClient, Cache2 cache, Repository repository) {
        this.dataSource = dataSource;
        this.networkClient = networkClient;
        this.cache = cache;
        this.repository = repository;
    }
}
