/*
 * Handles the soft commands while a dictionary dialog is on top. Desktop routes Back here, and
 * Back pops the top page, the dialog itself.
 */
package core;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import belvovik.AhangePishvaz;

/**
 * The soft commands of a dictionary dialog: Back closes it.
 */
public class DictionaryCommandHandler implements CommandListener {

    /**
     * None of the arguments is stored.
     */
    public DictionaryCommandHandler(DialogBox dialog, ActionHandler action, IndexItem item) {
    }

    public void commandAction(Command c, Displayable d) {
        // Commands of any other type are ignored.
        if (c.getCommandType() == Command.BACK) {
            AhangePishvaz.instance.getDisplay().back();
        }
    }
}
