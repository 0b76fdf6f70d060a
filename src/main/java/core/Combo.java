/*
 * A focusable Link that shows the selected ListItem between arrows and cycles through the items
 * with the left, right and FIRE keys. Each change of selection sends the command. A form reads the
 * value of the selected item.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A choice of items: left, right and FIRE change the selection and send the command.
 */
public class Combo extends Link {

    private final Vector items = new Vector();
    /**
     * No bounds check here; callers must pass an index below size().
     */
    private int selected;

    public Combo() {
        super(null, null);
    }

    public void addItem(ListItem item) {
        items.addElement(item);
    }

    public void setSelectedIndex(int index) {
        selected = index;
    }

    public int size() {
        return items.size();
    }

    protected String getText() {
        // With no items the text is empty, so the Label still lays out one blank line.
        return size() == 0 ? "" : "< " + ((ListItem) items.elementAt(selected)).text + " >";
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        // Up and down give a step of 0 and return false, so the enclosing panel can still move
        // focus away.
        int step = gameAction == Canvas.LEFT ? -1 : gameAction == Canvas.RIGHT || gameAction == Canvas.FIRE ? 1 : 0;
        if (step == 0 || size() == 0) {
            return false;
        }
        // Adding size() before the modulo keeps the result non-negative. For example, with 3 items
        // and selection 0, LEFT gives (0-1+3)%3 = 2.
        selected = (selected + step + size()) % size();
        send();
        return true;
    }

    public String getValue() {
        return size() == 0 ? null : ((ListItem) items.elementAt(selected)).value;
    }
}
