/*
 * Holds one outline piece and makes placed copies of it. The stored path is left untouched, so one
 * piece can be placed many times.
 */
package pure;

import android.graphics.Matrix;
import android.graphics.Path;

/** One piece of a shape's outline (a corner or an edge) in its own coordinates. */
public class PathElement {
    public final Path path;

    public PathElement(Path path) {
        this.path = path;
    }

    /** A copy of the piece placed by the matrix. */
    public Path transform(Matrix matrix) {
        // Writing into a fresh Path keeps the source untransformed for later calls.
        Path placed = new Path();
        path.transform(matrix, placed);
        return placed;
    }
}
