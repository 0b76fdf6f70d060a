/*
 * Reader that hands out a String's characters in order; it is used to feed markup to
 * DefaultXmlReader.
 */
package core;

import java.io.Reader;

/**
 * A Reader over a String.
 */
public class StringSource extends Reader {

    private final String text;
    private int position;

    public StringSource(String text) {
        this.text = text;
    }

    public int read(char[] cbuf, int off, int len) {
        if (position >= text.length()) {
            return -1;
        }
        // Copies at most len characters; once the text is used up, every call returns -1.
        int n = Math.min(len, text.length() - position);
        text.getChars(position, position + n, cbuf, off);
        position += n;
        return n;
    }

    public void close() {
    }
}
