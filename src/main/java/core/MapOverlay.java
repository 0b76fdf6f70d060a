/*
 * A layer of a MapWidget that gives its children its own bounds on layout, unless layout mode 2 is
 * set, and paints the children in order. MarkerLayer and TileLayer extend it, and MapWidget fills
 * in map when the layer is added.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A layer of a map. Its children take its bounds, or keep the bounds they are given in layout
 * mode 2.
 */
public class MapOverlay extends Widget {

    private final Vector children = new Vector();
    private int layoutMode;
    /**
     * Null until MapWidget.addLayer sets it; MarkerLayer needs it for toScreen.
     */
    MapWidget map;

    public void add(Widget w) {
        children.addElement(w);
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void onEvent(int event, Object data) {
        // Only event 8 lays the children out, and in layout mode 2 they keep their own bounds. The
        // default mode, 0, passes the bounds on.
        for (int i = 0; event == 8 && layoutMode != 2 && i < children.size(); i++) {
            ((Widget) children.elementAt(i)).setBounds(offset, size);
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < children.size(); i++) {
            ((Widget) children.elementAt(i)).paint(g);
        }
    }
}
