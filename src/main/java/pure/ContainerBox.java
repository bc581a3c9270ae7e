/*
 * Lets a box take in other boxes, each a TypedBox, one at a time.
 */
package pure;

/**
 * A box that holds other boxes.
 */
public interface ContainerBox {
    void addBox(TypedBox box);
}
