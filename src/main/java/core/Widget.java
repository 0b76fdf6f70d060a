/*
 * Base of everything painted on the desktop canvas. Subclasses paint within offset and size,
 * override keyPressed and isFocusable to take input, and react in onEvent. Repaints go to the
 * shared display, and texts come from the TextResources singleton.
 */
package core;

import javax.microedition.lcdui.Graphics;

import belvovik.AhangePishvaz;

/**
 * What is drawn on the desktop's canvas: bounds in screen pixels, visibility, direction and
 * focus.
 */
public abstract class Widget {

    /**
     * Anchor for drawString and drawImage, so coordinates name the top-left corner.
     */
    public static final int DEFAULT_ALIGN = Graphics.TOP | Graphics.LEFT;

    protected Offset offset = new Offset(0, 0);
    protected Size size = new Size(0, 0);
    protected boolean visible = true;
    protected boolean focused;
    /** 0 left-to-right, 1 right-to-left. */
    protected int direction;

    /**
     * Stores the bounds, then sends event 8: the bounds changed.
     */
    public void setBounds(Offset offset, Size size) {
        this.offset = offset;
        this.size = size;
        // The new size goes along as data so an onEvent override can read it.
        onEvent(8, size);
    }

    public Size getPreferredSize() {
        // Returns the current size; widgets with a natural size override this.
        return size;
    }

    public abstract void paint(Graphics g);

    /**
     * False where the key is not used.
     */
    public boolean keyPressed(int keyCode, int gameAction) {
        return false;
    }

    public boolean isFocusable() {
        return false;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void onEvent(int event, Object data) {
    }

    public TextResources getResources() {
        return TextResources.getInstance();
    }

    /**
     * Null; inputs give their value.
     */
    public String getValue() {
        return null;
    }

    public void repaint() {
        // Repaints the whole desktop, not just this widget.
        AhangePishvaz.instance.getDisplay().repaint();
    }
}
