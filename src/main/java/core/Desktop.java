/*
 * The single Canvas of the application. It holds pages as a stack, lays each page out to the full
 * screen when it is pushed, paints the top page (and the page under a dialog), and forwards keys
 * and the Back command to the top. AhangePishvaz pushes pages through show, and Back pops them.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The application's one canvas: a stack of pages, the top one painted and given the keys.
 */
public class Desktop extends Canvas implements CommandListener {

    /**
     * The last element is the top page.
     */
    private final Vector pages = new Vector();

    public Desktop() {
        addCommand(new Command(TextResources.getInstance().getText("back"), Command.BACK, 1));
        setCommandListener(this);
    }

    /**
     * Lays the page out to the screen and puts it on top.
     */
    public void show(Page page) {
        // Every page, a DialogBox included, gets the full canvas; a dialog then insets itself by
        // its margin.
        page.setBounds(new Offset(0, 0), new Size(getWidth(), getHeight()));
        pages.addElement(page);
        repaint();
    }

    /**
     * Takes the top page off, never the last one.
     */
    public void back() {
        // Keeps at least one page, so Back on the first page only repaints.
        if (pages.size() > 1) {
            pages.removeElementAt(pages.size() - 1);
        }
        repaint();
    }

    public Page getTop() {
        return pages.isEmpty() ? null : (Page) pages.lastElement();
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        // A dialog is painted over the page below it.
        int n = pages.size();
        // Math.max keeps the start at 0 when the stack holds only a dialog, or nothing at all, in
        // which case the loop does not run. For example, with 3 pages and a dialog on top, pages 1
        // and 2 are painted.
        for (int i = Math.max(0, getTop() instanceof DialogBox ? n - 2 : n - 1); i < n; i++) {
            // The clip is reset for each page because pages narrow it, as FlowPanel does with
            // clipRect.
            g.setClip(0, 0, getWidth(), getHeight());
            ((Page) pages.elementAt(i)).paint(g);
        }
    }

    protected void keyPressed(int keyCode) {
        if (getTop() != null) {
            // Every key is followed by a repaint, whether or not the page used it.
            getTop().keyPressed(keyCode, getGameAction(keyCode));
            repaint();
        }
    }

    /**
     * Back goes to the top dialog's handler where it has one.
     */
    public void commandAction(Command c, Displayable d) {
        // Back is the only command added, so a dialog with a handler takes over Back; without one,
        // the top page is popped.
        if (getTop() instanceof DialogBox && ((DialogBox) getTop()).handler != null) {
            ((DialogBox) getTop()).handler.commandAction(c, d);
        } else {
            back();
        }
    }
}
