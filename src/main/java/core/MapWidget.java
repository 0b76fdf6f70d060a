/*
 * A map view. It keeps a centre as latitude and longitude, stacks MapOverlay layers that share its
 * bounds, and converts positions to screen pixels with a ZoomLevel from its TileSource. Layers are
 * painted first-added first, so later ones draw on top, and keys go to the top layer first. Arrow
 * keys that no layer takes pan the centre by a quarter of the screen.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A map: layers painted in order around a centre. Keys go to the layers, top first; the arrow
 * keys pan a quarter screen.
 */
public class MapWidget extends Widget {

    final Vector layers = new Vector();
    /**
     * Taken from the last TileLayer added; without one, panning is disabled.
     */
    private TileSource source;
    double latitude;
    double longitude;

    public void addLayer(MapOverlay layer) {
        layers.addElement(layer);
        // Set here so that a layer can reach the map, as MarkerLayer does for toScreen.
        layer.map = this;
        if (layer instanceof TileLayer) {
            // A later TileLayer replaces the source of an earlier one.
            source = ((TileLayer) layer).source;
        }
    }

    public void setCenter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Where a place falls on the screen at a level.
     */
    Offset toScreen(ZoomLevel level, double lat, double lng) {
        // The map centre is drawn at the middle of the widget, and other places are offset by
        // their pixel distance from it at that level. For example, in a 240-pixel-wide widget at x
        // 0, a place 30 pixels east of the centre lands at x 150.
        return new Offset(offset.x + size.width / 2 + level.getX(lng) - level.getX(longitude),
                offset.y + size.height / 2 + level.getY(lat) - level.getY(latitude));
    }

    public void onEvent(int event, Object data) {
        for (int i = 0; event == 8 && i < layers.size(); i++) {
            ((Widget) layers.elementAt(i)).setBounds(offset, size);
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < layers.size(); i++) {
            // The clip is reset for each layer so one layer cannot narrow it for the next.
            g.setClip(offset.x, offset.y, size.width, size.height);
            ((Widget) layers.elementAt(i)).paint(g);
        }
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        // The top layer gets the key first, so a MarkerLayer added after the tiles handles FIRE
        // before anything else.
        for (int i = layers.size() - 1; i >= 0; i--) {
            if (((Widget) layers.elementAt(i)).keyPressed(keyCode, gameAction)) {
                return true;
            }
        }
        int dx = gameAction == Canvas.LEFT ? -1 : gameAction == Canvas.RIGHT ? 1 : 0;
        int dy = gameAction == Canvas.UP ? -1 : gameAction == Canvas.DOWN ? 1 : 0;
        // Keys other than the arrows, FIRE included, are left unhandled, and so is every key when
        // there is no tile source.
        if (dx == 0 && dy == 0 || source == null) {
            return false;
        }
        ZoomLevel level = source.getLevel();
        // The centre is moved in pixels at the current level and converted back. For example,
        // RIGHT on a 240-pixel-wide map moves it 60 pixels east. Multiplying before dividing keeps
        // the sign of the step.
        setCenter(level.getLatitude(level.getY(latitude) + dy * size.height / 4),
                level.getLongitude(level.getX(longitude) + dx * size.width / 4));
        return true;
    }
}
