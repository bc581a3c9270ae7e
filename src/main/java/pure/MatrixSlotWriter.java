/*
 * Path sink that stores each corner or edge element it receives, transformed by the given matrix,
 * into the owner's corner or edge slot array at index i, which must be within that array's bounds.
 */
package pure;

import android.graphics.Matrix;

public class MatrixSlotWriter implements PathProvider.PathSink {
    public final PathHolder owner;

    public MatrixSlotWriter(PathHolder pathHolder) {
        this.owner = pathHolder;
    }

    @Override
    public void putCorner(PathElement pathElement, Matrix matrix, int i) {
        PathHolder.cornerSlots(this.owner)[i] = pathElement.transform(matrix);
    }

    @Override
    public void putEdge(PathElement pathElement, Matrix matrix, int i) {
        PathHolder.edgeSlots(this.owner)[i] = pathElement.transform(matrix);
    }
}
