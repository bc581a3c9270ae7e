package pure;

/** A node id of TreeNodeStore; the store declares all it needs. */
public class NodeId {
}
