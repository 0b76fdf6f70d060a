/*
 * The map layer for markers. It draws each marker from the provider at its screen position on the
 * current zoom level and, on FIRE, picks the marker closest to the centre of the layer and hands
 * it to the click listener. It relies on map being set by MapWidget.addLayer and on the source
 * being the map's tile source, so positions match the tiles.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the markers at their places on the current level; FIRE hands the marker nearest the
 * centre, within a few pixels, to the listener.
 */
public class MarkerLayer extends MapOverlay {

    final MarkerProvider provider;
    private final TileSource source;
    private MarkerClickHandler listener;

    public MarkerLayer(MarkerProvider provider, TileSource source) {
        this.provider = provider;
        this.source = source;
    }

    public void setMarkerListener(MarkerClickHandler listener) {
        this.listener = listener;
    }

    public void paint(Graphics g) {
        Vector markers = provider.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker m = (Marker) markers.elementAt(i);
            // The level is read on every paint, so markers follow zoom changes.
            Offset p = map.toScreen(source.getLevel(), m.getLatitude(), m.getLongitude());
            m.paint(g, p.x, p.y);
        }
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE || listener == null) {
            return false;
        }
        Marker nearest = null;
        // Only markers within 8 pixels, measured as the sum of the horizontal and vertical
        // distances, can be picked.
        int distance = 8;
        Vector markers = provider.getMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker m = (Marker) markers.elementAt(i);
            Offset p = map.toScreen(source.getLevel(), m.getLatitude(), m.getLongitude());
            // The distance is measured from the middle of the layer, where MapWidget draws the map
            // centre when the layer has the map's bounds. For example, a marker 3 pixels right and
            // 4 pixels below the middle gives 7.
            int d = Math.abs(p.x - offset.x - size.width / 2) + Math.abs(p.y - offset.y - size.height / 2);
            // Because the test is <=, a later marker at an equal distance replaces an earlier one.
            if (d <= distance) {
                distance = d;
                nearest = m;
            }
        }
        if (nearest != null) {
            listener.markerClicked(nearest);
        }
        // With no marker in range FIRE is not handled, and MapWidget does not pan on FIRE, so the
        // key goes unused.
        return nearest != null;
    }
}
