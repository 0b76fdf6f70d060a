/*
 * A place on the map with an optional icon, caption and command. MarkerLayer finds the screen
 * position and calls paint; MarkerClickHandler runs the command.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * A place on a map, drawn as its icon or a dot, with its caption.
 */
public class Marker {

    private final double latitude;
    private final double longitude;
    private final Bitmap icon;
    private final String caption;
    private final String command;

    /**
     * The id is not stored.
     */
    public Marker(int id, double latitude, double longitude, String icon, String caption, String command) {
        this.latitude = latitude;
        this.longitude = longitude;
        // The icon name is resolved to a Bitmap through TextResources once, when the marker is
        // built.
        this.icon = TextResources.getInstance().getImage(icon);
        this.caption = caption;
        this.command = command;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCommand() {
        return command;
    }

    void paint(Graphics g, int x, int y) {
        g.setColor(0xCC0000);
        if (icon != null) {
            // The icon is offset by half its width and height so it is centred on the point.
            icon.paint(g, x - icon.getWidth() / 2, y - icon.getHeight() / 2);
        } else {
            // Without an icon, a red dot 8 pixels across is drawn centred on the point.
            g.fillArc(x - 4, y - 4, 8, 8, 0, 360);
        }
        if (caption != null) {
            // The caption starts 6 pixels right of the point and is drawn in red too, since the
            // colour was set before the icon.
            g.drawString(caption, x + 6, y, Widget.DEFAULT_ALIGN);
        }
    }
}
