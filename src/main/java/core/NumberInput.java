/*
 * Focusable label holding an integer that the LEFT and RIGHT game actions decrease and increase,
 * clamped to min and max, and shown between angle brackets.
 */
package core;

import javax.microedition.lcdui.Canvas;

/**
 * A number that left and right step within min and max; it starts at min.
 */
public class NumberInput extends Label {

    private int min;
    private int max;
    private int value;

    public NumberInput() {
        super(null, null);
    }

    public void setMin(int min) {
        this.min = min;
        value = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isFocusable() {
        return true;
    }

    protected String getText() {
        return "< " + value + " >";
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction == Canvas.LEFT) {
            // At min, LEFT leaves the value unchanged but still reports the key as used.
            value = Math.max(min, value - 1);
        } else if (gameAction == Canvas.RIGHT) {
            value = Math.min(max, value + 1);
        } else {
            // Other keys are not consumed, so the caller may handle them.
            return false;
        }
        return true;
    }

    public String getValue() {
        return String.valueOf(value);
    }
}
