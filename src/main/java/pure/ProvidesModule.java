package pure;

/** A module of provided dependencies. */
public interface ProvidesModule {
}
