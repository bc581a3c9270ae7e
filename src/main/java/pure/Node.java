package pure;

/** A node of TreeNodeStore; the store declares all it needs. */
public class Node {
}
