/*
 * Declares only the callback a shape reports its outline to. Each corner or edge piece arrives
 * with the matrix that places it and its index among pieces of that kind.
 */
package pure;

import android.graphics.Matrix;

/** Builds a shape's outline piece by piece; a PathSink is told of each piece and where it goes. */
public interface PathProvider {
    interface PathSink {
        /** A corner piece; i counts the corners. */
        void putCorner(PathElement pathElement, Matrix matrix, int i);

        /** An edge piece; i counts the edges. */
        void putEdge(PathElement pathElement, Matrix matrix, int i);
    }
}
