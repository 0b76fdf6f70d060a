/*
 * Wraps a MIDP Image so that ImageView and Marker can draw it and size it through the Graphic
 * interface.
 */
package core;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image as a Graphic.
 */
public class ImageGraphic implements Graphic {

    private final Image image;

    public ImageGraphic(Image image) {
        this.image = image;
    }

    public void paint(Graphics g, int x, int y) {
        // The image is anchored with Widget.DEFAULT_ALIGN, so the meaning of x and y follows that
        // anchor.
        g.drawImage(image, x, y, Widget.DEFAULT_ALIGN);
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }
}
