/*
 * Supplies a layer's markers as a Vector; TileMarkerProvider fills one from a marker file.
 */
package core;

import java.util.Vector;

/**
 * Gives the markers of a layer.
 */
public interface MarkerProvider {

    Vector getMarkers();
}
