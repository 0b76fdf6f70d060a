/*
 * Wraps one input widget under a form name so that FlowPanel.getValue can find it by name. Sizing,
 * layout, painting, keys, focus and value all pass straight through to the wrapped widget.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * An input of a form under its name: it paints the input and passes keys and focus to it.
 */
public class InputField extends Widget {

    private final Widget input;
    /**
     * Package-private so FlowPanel can match it against the requested ID.
     */
    final String name;

    /**
     * The root panel and the layout are not stored.
     */
    public InputField(Widget input, String name, FlowPanel root, String layout) {
        this.input = input;
        this.name = name;
    }

    public Widget getWidget() {
        return input;
    }

    public Size getPreferredSize() {
        // The field's width is passed to the input first, so a Label-based input wraps at the
        // width FlowContainer assigned.
        input.size = size;
        return input.getPreferredSize();
    }

    public void onEvent(int event, Object data) {
        if (event == 8) {
            // The input always takes exactly the field's bounds.
            input.setBounds(offset, size);
        }
    }

    public void paint(Graphics g) {
        input.paint(g);
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        return input.keyPressed(keyCode, gameAction);
    }

    public boolean isFocusable() {
        return input.isFocusable();
    }

    public void setFocused(boolean focused) {
        input.setFocused(focused);
    }

    public String getValue() {
        return input.getValue();
    }
}
