/*
 * Passes each command of a widget to AhangePishvaz.execute with show set, discarding the result.
 */
package core;

import belvovik.AhangePishvaz;

/**
 * Runs the commands of a page's widgets.
 */
public class EventDispatcher {

    public void execute(String command) {
        AhangePishvaz.instance.execute(command, true);
    }
}
