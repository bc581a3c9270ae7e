package pure;

/** A node reference of TreeNodeStore; the store declares all it needs. */
public class NodeRef {
}
