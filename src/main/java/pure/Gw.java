package pure;

/**
 * Makes new extractors.
 */
public interface Gw {
    Dw[] a();
}
