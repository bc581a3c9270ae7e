package pure;

/** Where an Item's content comes from. */
public interface ItemSource {
}
