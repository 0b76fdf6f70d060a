/*
 * The base text widget. It wraps getText() to its width, measures its height as lines times font
 * height, and paints each line. When focused it paints a highlight bar with white text. Subclasses
 * such as Link, CheckButton and Combo change getText or the key handling but reuse this wrapping
 * and painting.
 */
package core;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text with a style class, wrapped to its width; bold for class title, right-aligned for
 * direction 1, highlighted when focused.
 */
public class Label extends Widget {

    /**
     * Protected so subclasses can replace it; CheckButton and Combo override getText instead.
     */
    protected String text;
    private final String styleClass;

    public Label(String text, String styleClass) {
        this.text = text;
        this.styleClass = styleClass;
    }

    /**
     * The text shown.
     */
    protected String getText() {
        return text;
    }

    /**
     * A new Font is requested on every call, so every line measured or drawn asks for it again.
     */
    Font font() {
        return Font.getFont(Font.FACE_SYSTEM, "title".equals(styleClass) ? Font.STYLE_BOLD : Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    }

    /**
     * The lines of the text at the given width: broken at new lines, and at the last space that
     * fits (or anywhere in a word wider than the width).
     */
    Vector lines(int width) {
        Vector lines = new Vector();
        // A null text wraps as an empty one, giving one empty line and a height of one font
        // height.
        String t = getText() == null ? "" : getText();
        int start = 0;
        int space = -1;
        // The loop runs to t.length() inclusive, so the last line is added at the end of the text;
        // a text ending in a newline therefore ends with an empty line.
        for (int i = 0; i <= t.length(); i++) {
            if (i == t.length() || t.charAt(i) == '\n') {
                lines.addElement(t.substring(start, i));
                start = i + 1;
            } else if (i > start && font().substringWidth(t, start, i - start + 1) > width) {
                // The line breaks at the last space inside it, and the space is dropped. For
                // example, "ab cd ef" at a width of five characters gives "ab" and "cd ef".
                int end = space > start ? space : i;
                lines.addElement(t.substring(start, end));
                // Without a space, the word is cut at i, and character i starts the next line. For
                // example, "abcdef" at three characters gives "abc" and "def".
                start = space > start ? space + 1 : i;
            }
            // The space is recorded after the width check, so a space that causes an overflow is
            // not used as the break point for its own line.
            if (i < t.length() && t.charAt(i) == ' ') {
                space = i;
            }
        }
        return lines;
    }

    public Size getPreferredSize() {
        // The height depends on size.width, so the width must be set before this is called, as
        // FlowContainer and InputField do.
        return new Size(size.width, lines(size.width).size() * font().getHeight());
    }

    public void paint(Graphics g) {
        if (focused) {
            g.setColor(0x3366CC);
            g.fillRect(offset.x, offset.y, size.width, size.height);
        }
        g.setColor(focused ? 0xFFFFFF : 0);
        g.setFont(font());
        Vector lines = lines(size.width);
        for (int i = 0; i < lines.size(); i++) {
            // For direction 1 each line is anchored at the right edge; otherwise it is anchored at
            // the left.
            g.drawString((String) lines.elementAt(i), direction == 1 ? offset.x + size.width : offset.x,
                    offset.y + i * font().getHeight(), Graphics.TOP | (direction == 1 ? Graphics.RIGHT : Graphics.LEFT));
        }
    }
}
