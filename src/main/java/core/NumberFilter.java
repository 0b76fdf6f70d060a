/*
 * Input filter that accepts a string when every character is an allowed digit.
 */
package core;

/**
 * Digits: Latin only, or Latin and Persian.
 */
public class NumberFilter implements InputFilter {

    private final boolean latinOnly;

    public NumberFilter(boolean latinOnly) {
        this.latinOnly = latinOnly;
    }

    public boolean accept(String text) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Persian digits U+06F0..U+06F9 pass only when latinOnly is false; an empty string
            // passes.
            if (!(c >= '0' && c <= '9' || !latinOnly && c >= '\u06F0' && c <= '\u06F9')) {
                return false;
            }
        }
        return true;
    }
}
