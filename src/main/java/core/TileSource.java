/*
 * Holds a map's zoom levels and an index into them; ZoomControl changes the index and TileLayer
 * reads it.
 */
package core;

/**
 * The zoom levels of a map and the current one.
 */
public class TileSource {

    private final ZoomLevel[] levels;
    private int zoom;

    public TileSource(ZoomLevel[] levels) {
        this.levels = levels;
    }

    public int size() {
        return levels.length;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        // Callers must keep zoom within 0..size()-1, because getLevel indexes the array directly.
        this.zoom = zoom;
    }

    public ZoomLevel getLevel() {
        return levels[zoom];
    }

    /**
     * The current level's marker file, or null.
     */
    public String getMarkerSource() {
        return getLevel().markers;
    }
}
