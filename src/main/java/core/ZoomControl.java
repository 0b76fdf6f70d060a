/*
 * Map overlay that changes the tile source's zoom index on key presses, notifies registered
 * listeners and repaints. It draws the current level's zoom number in the top-right corner.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Sets the level of a tile source: '#' zooms in, '*' out. Each change is told to the listeners
 * as property "Zoom".
 */
public class ZoomControl extends MapOverlay {

    private final TileSource source;
    private final Vector listeners = new Vector();

    public ZoomControl(TileSource source, int zoom) {
        this.source = source;
        // Applies the starting zoom at once, before any listener is registered.
        source.setZoom(zoom);
    }

    public void addPropertyListener(PropertyListener listener) {
        listeners.addElement(listener);
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        int zoom = source.getZoom() + (keyCode == Canvas.KEY_POUND ? 1 : keyCode == Canvas.KEY_STAR ? -1 : 0);
        // An unused key or a step past either end returns false, so the key can go elsewhere; at
        // the last level, '#' is refused.
        if (zoom == source.getZoom() || zoom < 0 || zoom >= source.size()) {
            return false;
        }
        source.setZoom(zoom);
        for (int i = 0; i < listeners.size(); i++) {
            ((PropertyListener) listeners.elementAt(i)).propertyChanged(this, "Zoom");
        }
        repaint();
        return true;
    }

    public void paint(Graphics g) {
        g.setColor(0);
        g.drawString("Zoom " + source.getLevel().zoom, offset.x + size.width - 2, offset.y + 2, Graphics.TOP | Graphics.RIGHT);
    }
}
