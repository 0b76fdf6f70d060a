/*
 * Widget that draws a grey bar of the given thickness across its full width, with 2 pixels of
 * space above and below.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * A horizontal line.
 */
public class Separator extends Widget {

    private final int height;

    public Separator(int height) {
        this.height = height;
    }

    public Size getPreferredSize() {
        return new Size(size.width, height + 4);
    }

    public void paint(Graphics g) {
        g.setColor(0x888888);
        g.fillRect(offset.x, offset.y + 2, size.width, height);
    }
}
