package pure;

/** A child lookup result of TreeNodeStore; the store declares all it needs. */
public class NodeResult {
}
