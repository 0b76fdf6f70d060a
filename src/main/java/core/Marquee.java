/*
 * Single-line label that scrolls. A timer started in the constructor advances the shift field
 * every 200 ms and repaints, and paint draws the text moved left by that shift.
 */
package core;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;

/**
 * One line of text that scrolls when it is wider than its place.
 */
public class Marquee extends Label {

    private int shift;

    public Marquee(String text) {
        super(text, null);
        new Timer().schedule(new TimerTask() {
            public void run() {
                int width = font().stringWidth(getText());
                if (visible && width > size.width) {
                    // Steps 4 pixels per tick and wraps at the text width; with a width of 100, a
                    // shift of 96 becomes 0.
                    shift = (shift + 4) % width;
                    repaint();
                }
            }
        }, 200, 200);
    }

    public Size getPreferredSize() {
        return new Size(size.width, font().getHeight());
    }

    public void paint(Graphics g) {
        g.setColor(0);
        g.setFont(font());
        g.drawString(getText(), offset.x - shift, offset.y, DEFAULT_ALIGN);
    }
}
