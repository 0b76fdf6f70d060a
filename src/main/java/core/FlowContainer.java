/*
 * Stacks its visible children vertically at its own width, gives each the height it prefers, and
 * shrinks or grows its own height to the total. It paints only the visible children.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Lays its visible children out top to bottom at its width.
 */
public class FlowContainer extends Widget {

    private final Vector children = new Vector();

    public void add(Widget w) {
        children.addElement(w);
    }

    public int getCount() {
        return children.size();
    }

    public Widget getChild(int i) {
        return (Widget) children.elementAt(i);
    }

    /**
     * Lays the children out; the height becomes the height they take.
     */
    public void onEvent(int event, Object data) {
        // On event 8, each visible child is placed below the previous one. For example, at
        // offset.y 10, children of height 20 and 30 land at 10 and 30, and the container becomes
        // 50 high.
        if (event == 8) {
            int y = offset.y;
            for (int i = 0; i < getCount(); i++) {
                Widget w = getChild(i);
                if (w.visible) {
                    // The width is set first because Label.getPreferredSize wraps its text at the
                    // current size.width.
                    w.size = new Size(size.width, 0);
                    // Invisible children keep their old bounds and take no space.
                    w.setBounds(new Offset(offset.x, y), new Size(size.width, w.getPreferredSize().height));
                    y += w.size.height;
                }
            }
            // The container keeps its width but takes the summed height, so an empty container
            // becomes 0 high.
            size = new Size(size.width, y - offset.y);
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < getCount(); i++) {
            // Matches the layout: hidden children are skipped in painting too.
            if (getChild(i).visible) {
                getChild(i).paint(g);
            }
        }
    }
}
