/*
 * The operations a node store offers: lookup by node or by id, add, remove, replace and clear.
 */
package pure;

public interface TreeNodeStore {
    NodeResult findChild(Node node);

    void add(NodeId nodeId);

    void remove(NodeRef nodeRef);

    void replace(Node oldNode, Node newNode);

    Node getNode(NodeId nodeId);

    void clear();
}
