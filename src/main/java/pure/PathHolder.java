/*
 * Two fixed-size arrays, sized at construction, with one slot per corner and one per edge. The
 * static accessors return the arrays themselves, so writes through them change the holder.
 */
package pure;

import android.graphics.Path;

/** Keeps a shape's corner and edge pieces placed in shape coordinates, one slot per piece. */
public class PathHolder {
    public final Path[] corners;
    public final Path[] edges;

    public PathHolder(int corners, int edges) {
        // Slots stay null until a piece is stored.
        this.corners = new Path[corners];
        this.edges = new Path[edges];
    }

    public static Path[] cornerSlots(PathHolder holder) {
        return holder.corners;
    }

    public static Path[] edgeSlots(PathHolder holder) {
        return holder.edges;
    }
}
