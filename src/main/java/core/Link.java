/*
 * A focusable Label that, on FIRE, passes its command string to its EventDispatcher, which runs it
 * as an application command. Other keys are left to the enclosing panel.
 */
package core;

import javax.microedition.lcdui.Canvas;

/**
 * A label that sends its command to its listener when fired.
 */
public class Link extends Label {

    /**
     * A Link with a command must have a listener set, because send calls it without a check.
     */
    private EventDispatcher listener;
    private String command;

    public Link(String text, String styleClass) {
        super(text, styleClass);
    }

    public void setListener(EventDispatcher listener) {
        this.listener = listener;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    /**
     * Focusable, so FlowPanel can move focus to it with the arrow keys.
     */
    public boolean isFocusable() {
        return true;
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        if (gameAction != Canvas.FIRE) {
            return false;
        }
        send();
        return true;
    }

    protected void send() {
        // A Link without a command swallows FIRE and does nothing.
        if (command != null) {
            listener.execute(command);
        }
    }
}
