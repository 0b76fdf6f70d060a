/*
 * A Page holding a FlowContainer of labels, links and form inputs. It tracks which child has
 * focus, scrolls to keep that child on screen, and routes keys to the focused child, then to
 * shortcut keys, then to focus movement. As a ValueProvider it answers AhangePishvaz.evaluate with
 * the values of its InputField children.
 */
package core;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A page of widgets laid out top to bottom, scrolled to keep the focused one in sight.
 */
public class FlowPanel extends Page implements ValueProvider {

    private final FlowContainer container = new FlowContainer();
    private final boolean background;
    private boolean editable;
    private final Hashtable shortcuts;
    /**
     * -1 means no child is focused; it stays -1 until a visible, focusable child exists.
     */
    private int focus = -1;
    /**
     * Pixels the content is shifted up when painted; it changes only when focus moves.
     */
    private int scroll;

    public FlowPanel(boolean background, boolean editable, Hashtable shortcuts) {
        this.background = background;
        this.editable = editable;
        this.shortcuts = shortcuts;
    }

    public Label addText(String text, String styleClass) {
        Label w = new Label(text, styleClass);
        container.add(w);
        return w;
    }

    public Link addLink(String text, String styleClass) {
        Link w = new Link(text, styleClass);
        container.add(w);
        return w;
    }

    public FlowContainer getContainer() {
        return container;
    }

    public boolean isReadOnly() {
        return !editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void refresh() {
        // Runs the same layout as the Desktop's first layout, using the current size.
        onEvent(8, size);
        repaint();
    }

    public void onEvent(int event, Object data) {
        if (event == 8) {
            container.setBounds(offset, size);
            // Retried on every layout while nothing has focus, so focus lands on the first
            // focusable child once one becomes visible.
            if (focus < 0) {
                moveFocus(1);
            }
        }
    }

    public void paint(Graphics g) {
        if (background) {
            g.setColor(0xEEEEFF);
            g.fillRect(offset.x, offset.y, size.width, size.height);
        }
        // clipRect only narrows the clip; Desktop resets it before the next page.
        g.clipRect(offset.x, offset.y, size.width, size.height);
        g.translate(0, -scroll);
        container.paint(g);
        // The translation is undone so later painting is not shifted.
        g.translate(0, scroll);
    }

    /**
     * The focused widget first, then the shortcuts, then up and down.
     */
    public boolean keyPressed(int keyCode, int gameAction) {
        // The focused child gets the key first; Link, Combo and CheckButton return false for keys
        // they don't use, so arrows still reach the code below.
        if (focus >= 0 && container.getChild(focus).keyPressed(keyCode, gameAction)) {
            return true;
        }
        // A shortcut is found by the key code taken as a one-character string, and the widget
        // found gets a FIRE, whatever the key was.
        Widget link = (Widget) shortcuts.get(String.valueOf((char) keyCode));
        if (link != null) {
            return link.keyPressed(keyCode, Canvas.FIRE);
        }
        // At the first or last focusable child the focus stays put, but the key is still consumed.
        if (gameAction == Canvas.UP || gameAction == Canvas.DOWN) {
            moveFocus(gameAction == Canvas.DOWN ? 1 : -1);
            return true;
        }
        return false;
    }

    private void moveFocus(int step) {
        // Starting from -1 with step 1 begins the search at child 0.
        for (int i = focus + step; i >= 0 && i < container.getCount(); i += step) {
            Widget w = container.getChild(i);
            if (w.visible && w.isFocusable()) {
                if (focus >= 0) {
                    container.getChild(focus).setFocused(false);
                }
                focus = i;
                w.setFocused(true);
                // The first step scrolls down far enough to show the bottom of the widget. For
                // example, a panel 100 high at y 0 and a widget at y 120 and 20 high give scroll
                // 40.
                scroll = Math.max(scroll, w.offset.y + w.size.height - offset.y - size.height);
                // The second step wins over the first, so the top of a widget taller than the
                // panel stays visible. Moving back to a widget at y 10 lowers the scroll from 40
                // to 10.
                scroll = Math.min(scroll, w.offset.y - offset.y);
                return;
            }
        }
    }

    /**
     * The value of the first input of that name that has one.
     */
    public String getValue(Object ID) {
        for (int i = 0; i < container.getCount(); i++) {
            Widget w = container.getChild(i);
            // Non-input children are ignored, and inputs with a null value are passed over, so an
            // unchecked button does not hide a checked one of the same name.
            if (w instanceof InputField && ID.equals(((InputField) w).name) && w.getValue() != null) {
                return w.getValue();
            }
        }
        return null;
    }

    public String getText() {
        return null;
    }

    public String getLabel(Object ID) {
        return null;
    }
}
