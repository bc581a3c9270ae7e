/*
 * An abstract base holding the fields shared by playlist types. Subclasses supply copy for a
 * subset of tracks.
 */
package pure;

import java.util.Collections;
import java.util.List;

/**
 * A playlist file: the URL it came from, its tags and whether its segments decode on their own.
 */
public abstract class Playlist {
    public final String baseUrl;
    public final List<String> tags;
    public final boolean hasIndependentSegments;

    public Playlist(String baseUrl, List<String> tags, boolean hasIndependentSegments) {
        this.baseUrl = baseUrl;
        // The tag list is wrapped read-only. The wrapper is a view, so later changes to the list
        // passed in still show through.
        this.tags = Collections.unmodifiableList(tags);
        this.hasIndependentSegments = hasIndependentSegments;
    }

    /**
     * A copy holding only the given tracks.
     */
    public abstract Object copy(List<TrackKey> trackKeys);
}
