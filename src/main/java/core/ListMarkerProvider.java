/*
 * Gives MarkerLayer a fixed Vector of markers.
 */
package core;

import java.util.Vector;

/**
 * Gives a Vector of markers.
 */
public class ListMarkerProvider implements MarkerProvider {

    private final Vector markers;

    /**
     * The parser is not stored. The Vector is kept as given, not copied, so markers added to it
     * later appear on the next paint.
     */
    public ListMarkerProvider(MarkupParser parser, Vector markers) {
        this.markers = markers;
    }

    public Vector getMarkers() {
        return markers;
    }
}
