/*
 * A Link that paints a checkbox or radio marker before its value and flips its checked state on
 * FIRE. A radio button with a group lets the group set its state, while a standalone button
 * toggles itself. After the state changes, it sends its command. A form reads the button's value
 * only while it is checked.
 */
package core;

import javax.microedition.lcdui.Canvas;

/**
 * A checkbox (style 1) or a radio button (style 2) showing its value; fired, it toggles (a radio
 * is checked and its group unchecks the others), then sends its command.
 */
public class CheckButton extends Link {

    private final String value;
    private final int style;
    private boolean checked;
    /**
     * Package-private so that RadioGroup can link the button to its group; it is null for a
     * standalone checkbox.
     */
    RadioGroup group;

    public CheckButton(String value, int style) {
        super(value, null);
        this.value = value;
        this.style = style;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    protected String getText() {
        // Overrides the Label text, so line wrapping and painting include the marker. For example,
        // a checked radio button with value "Yes" shows "(o) Yes".
        return (style == 2 ? (checked ? "(o) " : "( ) ") : (checked ? "[x] " : "[ ] ")) + value;
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE) {
            return false;
        }
        // With a group, pressing FIRE on a radio button hands the choice to the group instead of
        // flipping the state here.
        if (group != null) {
            group.select(this);
        } else {
            checked = !checked;
        }
        // The command is sent only after the state has changed.
        send();
        return true;
    }

    /**
     * The value when checked, else null.
     */
    public String getValue() {
        // FlowPanel.getValue skips null values, so among several buttons with the same input name,
        // only the checked one supplies the value.
        return checked ? value : null;
    }
}
