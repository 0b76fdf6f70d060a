/*
 * Substring replace and split for CLDC. Both scan left to right with indexOf and resume after each
 * match.
 */
package core;

import java.util.Vector;

/**
 * String helpers that CLDC lacks. Empty parts are kept.
 */
public class StringUtil {

    public static String replace(String text, String from, String to) {
        StringBuffer out = new StringBuffer();
        int start = 0;
        // Matches don't overlap: replacing "aa" in "aaa" handles the first two characters and
        // keeps the trailing 'a'.
        for (int i; (i = text.indexOf(from, start)) >= 0; start = i + from.length()) {
            out.append(text.substring(start, i)).append(to);
        }
        return out.append(text.substring(start)).toString();
    }

    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        for (int i; (i = text.indexOf(separator, start)) >= 0; start = i + separator.length()) {
            parts.addElement(text.substring(start, i));
        }
        // The tail after the last separator is always added, so "a,,b," splits into a, "", b and
        // "".
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    public static String[] splitChar(String text, char c) {
        return split(text, String.valueOf(c));
    }
}
