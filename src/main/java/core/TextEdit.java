/*
 * Focusable label edited in a full-screen TextBox. FIRE builds the box from the current text, adds
 * OK and a back command labelled from the "back" text, and shows it; commandAction decides what to
 * keep and then puts the desktop back on screen. In password mode the label shows one star per
 * character instead of the text.
 */
package core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import belvovik.AhangePishvaz;

/**
 * A text field, edited in a TextBox; OK keeps the text only where the filter accepts it.
 */
public class TextEdit extends Label implements CommandListener {

    /**
     * This is a single shared instance, so commandAction can recognise OK by identity; any other
     * command keeps the old text.
     */
    static final Command OK = new Command("OK", Command.OK, 1);
    private boolean password;
    private InputFilter filter;
    /**
     * Holds the box from the last FIRE; commandAction reads its string, so it must come after
     * keyPressed.
     */
    TextBox box;

    public TextEdit() {
        super("", null);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPassword(boolean password) {
        this.password = password;
    }

    public void setFilter(InputFilter filter) {
        this.filter = filter;
    }

    public boolean isFocusable() {
        return true;
    }

    protected String getText() {
        StringBuffer stars = new StringBuffer();
        for (int i = 0; password && i < text.length(); i++) {
            stars.append('*');
        }
        return password ? stars.toString() : text;
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE) {
            return false;
        }
        // Starts from the current text and is limited to 256 characters.
        box = new TextBox(null, text, 256, password ? TextField.PASSWORD : TextField.ANY);
        box.addCommand(OK);
        box.addCommand(new Command(getResources().getText("back"), Command.BACK, 1));
        box.setCommandListener(this);
        Display.getDisplay(AhangePishvaz.instance).setCurrent(box);
        return true;
    }

    /**
     * Either command comes back to the desktop.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == OK && (filter == null || filter.accept(box.getString()))) {
            text = box.getString();
        }
        Display.getDisplay(AhangePishvaz.instance).setCurrent(AhangePishvaz.instance.getDisplay());
    }

    public String getValue() {
        return text;
    }
}
