/*
 * A Page that draws a white box with a one-pixel black frame, inset by margin from its bounds, and
 * gives one content widget the space inside the frame. Desktop paints it over the page below. Keys
 * go to the content, and Desktop routes Back to the handler when one is set.
 */
package core;

import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * A page drawn as a framed box, margin pixels inside the screen, over the page below it.
 */
public class DialogBox extends Page {

    private final int margin;
    Widget content;
    CommandListener handler;

    /**
     * Only margin is kept; the title, modal and closable arguments are not stored.
     */
    public DialogBox(String title, boolean modal, boolean closable, int margin) {
        this.margin = margin;
    }

    public void setContent(Widget content) {
        this.content = content;
    }

    public void setHandler(CommandListener handler) {
        this.handler = handler;
    }

    public void onEvent(int event, Object data) {
        // Content must be set before event 8 arrives, and before painting or keys. The content is
        // inset one pixel past the margin so that it sits inside the frame. For example, with
        // 240x320 bounds and margin 10, the content gets 11,11 and a size of 218x298.
        if (event == 8) {
            content.setBounds(new Offset(offset.x + margin + 1, offset.y + margin + 1),
                    new Size(size.width - 2 * margin - 2, size.height - 2 * margin - 2));
        }
    }

    public void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(offset.x + margin, offset.y + margin, size.width - 2 * margin, size.height - 2 * margin);
        g.setColor(0);
        // drawRect covers one pixel more than its width and height, hence the -1 to match the
        // filled area. With margin 10 on 240 pixels, the fill and the frame both span x 10 to 229.
        g.drawRect(offset.x + margin, offset.y + margin, size.width - 2 * margin - 1, size.height - 2 * margin - 1);
        content.paint(g);
    }

    public boolean keyPressed(int keyCode, int gameAction) {
        return content.keyPressed(keyCode, gameAction);
    }
}
