/*
 * Groups CheckButtons so that selecting one leaves the others unchecked.
 */
package core;

import java.util.Vector;

/**
 * Radio buttons of which one is checked.
 */
public class RadioGroup {

    private final Vector buttons = new Vector();

    public void add(CheckButton button) {
        buttons.addElement(button);
        button.group = this;
    }

    void select(CheckButton button) {
        // Checks the given button and unchecks every other member; passing a button that is not in
        // the group unchecks all of them.
        for (int i = 0; i < buttons.size(); i++) {
            ((CheckButton) buttons.elementAt(i)).setChecked(buttons.elementAt(i) == button);
        }
    }
}
